/*
 * Queues live-room broadcast messages and shows each one as an animated banner inside a container,
 * limiting how many are on screen at once. addMsg and its add* wrappers hand a message to a small
 * thread pool, which puts it into a bounded queue shared by every instance, and they start a
 * consumer thread the first time. That thread takes messages while the container has room (one
 * slot in single mode, three otherwise), at most one per second, and passes them to dealMsg
 * through MainDispatcher. dealMsg picks a show* method by message type, and each of those adds a
 * view, runs its enter animation and removes the view afterwards, which frees a slot for the loop.
 */
package com.cydanix.dranolor.dranolor_api.view

import msg.MsgTypes
import app.services.ServiceLocator
import popup.Alignment
import app.scheduling.MainDispatcher
import app.log4.Logger2
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.coroutine2.Globals.AppContext
import app.live.cpgift.NavManager
import app.live.room.DranoLorState
import app.moment.tracking.MomentTracker
import app.tracking3.PopupExposeEvent
import app.tracking3.TrackEvent
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveEnterViewContainerBinding
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class PublicLiveEnterViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    companion object {

        /**
         * Only supplies a rising number for the pool's thread names, so workers are named
         * LiveEnterView#0, LiveEnterView#1 and so on.
         */
        internal val mAtomicCount = AtomicInteger(0)
        // Used only to put messages into the queue without blocking the caller
        private val mExecutor: ExecutorService by lazy {
            // The pool runs 1 to 5 threads with a 10-task backlog and DiscardPolicy. If the shared
            // queue is full and the consumer stalls, the core thread blocks on put, the next 10
            // tasks wait in the deque, 4 more threads start and block, and the 16th task is
            // dropped silently. When several workers are blocked, the order in which their
            // messages enter the queue is not fixed.
            ThreadPoolExecutor(1, 5, 10L, TimeUnit.SECONDS,
                LinkedBlockingDeque<Runnable>(10),
                { r ->
                    Thread(r, "LiveEnterView#${mAtomicCount.getAndIncrement()}")
                }, ThreadPoolExecutor.DiscardPolicy()).apply {
                // Lets even the single core thread exit after 10 seconds idle, so the pool holds
                // no threads while nothing is arriving.
                allowCoreThreadTimeOut(true)
            }
        }

        /**
         * Holds 5 messages and lives in the companion, so every container instance puts into and
         * takes from this same queue. put blocks while it is full, and take blocks while it is
         * empty.
         */
        private var mMsgQueue = ArrayBlockingQueue<DranoLorRoomMsg>(5)
        private val lock = Object()
    }

    private val TAG = "PublicLiveEnterViewContainer"

    private var mEnterQueue = ArrayList<DranoLorRoomMsg>()
    /**
     * The consumer loop reads this on every pass to check that it is still the current consumer,
     * while start() and stop() replace or clear it from the caller's thread.
     */
    @Volatile
    private var mThread: Thread? = null
    /**
     * stop() clears this so the loop exits on its next check.
     */
    private var isRun = false
    /**
     * The loop reads this on each pass, so a change takes effect on the next iteration.
     */
    private var isSingleMode = false

    private var mBinding: PublicLiveEnterViewContainerBinding? = null

    /**
     * The layout is inflated into this view itself, and banners go into the binding's
     * containerLayout, whose child count drives the consumer loop.
     */
    init {
        mBinding =
            PublicLiveEnterViewContainerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setSingleMode(isSingleMode: Boolean) {
        this.isSingleMode = isSingleMode
    }

    /**
     * Runs on whatever thread MainDispatcher posts to, and a message of any type not listed here
     * is ignored with no view shown.
     */
    internal fun dealMsg(msg: DranoLorRoomMsg) {
        Logger2.info(TAG, "::hashCode:${hashCode()} dealMsg  ::hashCode:${this.hashCode()}")
        val msgType = msg.msgType
        when (msgType) {
            MsgTypes.BLIND_BOX_GIFT_BROADCAST -> showBlindBoxEnterView(msg)
            MsgTypes.SEND_RING_WORLD_MSG -> showSendRingEnterView(msg)
            MsgTypes.SMASHING_GOLDEN_PIG -> showHitPigEnterView(msg)
            MsgTypes.ENTER_ROOM_EFFECT -> showEnterView(msg)
            MsgTypes.RED_PACKET_RAIN_BOSS -> showPacketRainStartView(msg)
            MsgTypes.MAGIC_CAT_LOTTERY_BROADCAST -> showMagicCatRewardEnterView(msg)
        }
    }

    /**
     * All add* entry points just call addMsg, and dealMsg chooses the type-specific view later
     * from msg.msgType.
     */
    fun addBlindBoxEnterView(roomMsg: DranoLorRoomMsg) {
        addMsg(roomMsg)
    }

    fun addSendRingEnterView(roomMsg: DranoLorRoomMsg) {
        addMsg(roomMsg)
    }

    fun addHitPigEnterView(roomMsg: DranoLorRoomMsg) {
        addMsg(roomMsg)
    }

    fun addEnterView(roleEnterMessage: DranoLorRoomMsg) {
        addMsg(roleEnterMessage)
    }

    fun addPacketRainStartEnterView(msg:DranoLorRoomMsg){
        addMsg(msg)
    }

    fun addMagicCatEnterView(msg:DranoLorRoomMsg){
        addMsg(msg)
    }

    private fun notifyNext() {

    }

    /**
     * Once the enter animation finishes, removal is posted to the container so it runs after the
     * callback returns. Removal lowers the child count and lets the loop take the next message.
     * This also reports a popup-expose event of type wish_angel_post when a MomentTracker is
     * registered.
     */
    private fun showBlindBoxEnterView(msg: DranoLorRoomMsg) {
        val blindBoxEnterView = PublicLiveBlindBoxEnterView(context)
        blindBoxEnterView.bindData(msg)
        mBinding?.containerLayout?.addView(blindBoxEnterView)
        blindBoxEnterView.startEnterAnimation {
            mBinding?.containerLayout?.post {
                mBinding?.containerLayout?.removeView(blindBoxEnterView)
                notifyNext()
            }
        }
        var event = TrackEvent("common_popup_expose")
        event.put("\$title", DranoLorState.instance.getLiveRoom()?.sensorRoomType)
        event.put("popup_type", "wish_angel_post")
        val service = ServiceLocator.get(MomentTracker::class.java)
        service?.track(event)
    }

    /**
     * The message is dropped unless AppContext is initialized and the current fragment is a
     * PublicLiveFragment. The put runs on the pool, so a full queue does not block the caller. The
     * consumer thread is started only when none exists yet.
     */
    fun addMsg(msg: DranoLorRoomMsg) {
        if (AppContext.instance.isInitialized()){
            val currentFragment = NavManager.instance.getCurrentFragment()
            if (currentFragment is PublicLiveFragment){
                visibility = View.VISIBLE
                mExecutor.execute {
                    mMsgQueue.put(msg)
                }
                Logger2.info(TAG,"ThreadState::${mThread?.state},mExecutor::${mExecutor.hashCode()} addMsf")
                if (mThread == null) {
                    start()
                }
            }
        }
    }

    /**
     * On each pass, single mode takes a message only when the container is empty, and normal mode
     * only when it has fewer than 3 children; the pass then sleeps 1 second. For example, with 2
     * banners showing in normal mode one more is taken, but with 3 the pass only sleeps.
     */
    private fun start() {
        Logger2.info(TAG, "start, isRun=${isRun}")
        isRun = true
        mThread = Thread {
            // The identity check lets an old loop end once stop() nulls mThread or start()
            // installs a newer thread.
            while (isRun && mThread === Thread.currentThread()) {
                try {
                    // Single mode shows one view at a time, otherwise up to three at once
                    if (isSingleMode) {
                        if (mBinding?.containerLayout?.childCount == 0) {
                            val msg = mMsgQueue.take()
                            MainDispatcher.postDelayed {
                                msg?.apply {
                                    dealMsg(this)
                                }
                            }
                        }
                    } else {
                        if ((mBinding?.containerLayout?.childCount ?: 0) < 3) {
                            val msg = mMsgQueue.take()
                            MainDispatcher.postDelayed {
                                msg?.apply {
                                    dealMsg(this)
                                }
                            }
                        }
                    }

                    Thread.sleep(1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        mThread!!.start()
    }

    /**
     * Clearing the shared queue discards pending messages for every instance, though messages
     * already handed to MainDispatcher are still shown.
     */
    fun stop() {
        Logger2.info(TAG, "stop")
        mMsgQueue.clear()
        isRun = false
        mThread?.apply {
            try {
                interrupt()
            } catch (e: Exception) {
            } finally {
                mThread = null
            }
        }
    }

    /**
     * Returns without showing anything when the live room's mode is 24 (isOnVR). Otherwise the
     * view's onDestroy runs before it is removed after the animation.
     */
    private fun showEnterView(msg: DranoLorRoomMsg) {
        val liveRoom = DranoLorState.instance.getLiveRoom()
        val isOnVR = liveRoom != null && liveRoom.mode == 24
        if (isOnVR) {
            return
        }
        val enterView = PublicLiveEnterView(context)
        enterView.bindData(msg.member, msg.intimacy_score_icon, msg.has_mount, msg.mount_data)
        mBinding?.containerLayout?.addView(enterView)
        enterView.startEnterAnimation {
            mBinding?.containerLayout?.post {
                enterView.onDestroy()
                mBinding?.containerLayout?.removeView(enterView)
                notifyNext()
            }
        }
    }

    /**
     * Follows the same add, animate and remove flow, then reports a PopupExposeEvent of type
     * gold_pig_show at center position.
     */
    private fun showHitPigEnterView(msg: DranoLorRoomMsg) {
        val enterView = PublicLiveHitGoldPigEnterView(context)
        enterView.bindData(msg)
        mBinding?.containerLayout?.addView(enterView)
        enterView.startEnterAnimation {
            mBinding?.containerLayout?.post {
                mBinding?.containerLayout?.removeView(enterView)
                notifyNext()
            }
        }
        val event = PopupExposeEvent()
            .setTitle(DranoLorState.instance.getLiveRoom()?.sensorRoomType)
            .setPosition(Alignment.CENTER)
            .setType("gold_pig_show")

        val service = ServiceLocator.get(MomentTracker::class.java)
        service?.track(event)

    }

    private fun showMagicCatRewardEnterView(msg: DranoLorRoomMsg) {
        val enterView = PublicLiveMagicCatEnterView(context)
        enterView.bindData(msg)
        mBinding?.containerLayout?.addView(enterView)
        enterView.startEnterAnimation {
            mBinding?.containerLayout?.post {
                mBinding?.containerLayout?.removeView(enterView)
                notifyNext()
            }
        }
    }

    private fun showPacketRainStartView(msg: DranoLorRoomMsg) {
        val enterView=PublicLivePacketRainStartNotifyView(context)
        enterView.bindData(msg)
        mBinding?.containerLayout?.addView(enterView)
        enterView.startEnterAnimation {
            mBinding?.containerLayout?.post {
                mBinding?.containerLayout?.removeView(enterView)
                notifyNext()
            }
        }
    }

    /**
     * Follows the same flow and reports a common_popup_expose event of type ring_show.
     */
    private fun showSendRingEnterView(roomMsg: DranoLorRoomMsg) {
        val enterView = PublicSendRingBoxEnterView(context)
        enterView.bindData(roomMsg)
        mBinding?.containerLayout?.addView(enterView)
        enterView.startEnterAnimation {
            mBinding?.containerLayout?.post {
                mBinding?.containerLayout?.removeView(enterView)
                notifyNext()
            }
        }

        var event = TrackEvent("common_popup_expose")
        event.put("\$title", DranoLorState.instance.getLiveRoom()?.sensorRoomType)
        event.put("popup_type", "ring_show")
        val service = ServiceLocator.get(MomentTracker::class.java)
        service?.track(event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Drops any banners still showing, while the consumer thread and the shared queue keep running
     * until stop() is called.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mBinding?.containerLayout?.removeAllViews()
    }
}
