/*
 * Plays gift animations: ordinary gifts are put on a blocking queue from a background task, and
 * one worker thread takes them in order, builds an effect view, attaches it on the main thread and
 * calls showEffectSync before taking the next gift. Rose gifts skip the queue and reuse one shared
 * effect in a separate container. sendGift starts the worker when none exists, and stop clears the
 * queue, removes views and interrupts the worker, so a later sendGift starts a fresh one. Effect
 * callbacks are forwarded to whichever listener is set at the time they fire.
 */
package com.daltavia.business.gift.api.ui

import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.gift.effect.GiftEffectManager
import app.gift.effect2.GiftEffectFactory
import app.gift.util.BackgroundExecutor
import app.log4.Logger2
import app.logging2.LogWriter
import app.config6.ConfigManager
import app.scheduling.MainDispatcher
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.gift.MicPositionInfo
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.business.gift.common.bean.EffectGiftSameBean
import com.daltavia.business.gift.effect.view.GiftBaseEffect
import core.log.LogManager
import feature.gift.GiftModule
import gift.tracking.GiftTracker
import app.gift.mic.EffectListener
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.BlockingQueue
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit

class GiftEffectPresenter(
    private val mView: GiftEffectView,
    private val factory: GiftEffectFactory
) : GiftEffectController {

    private val tag = "GiftEffectPresenter"
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * 20 seconds gives 20000 ms, passed to showEffectSync for each queued effect.
     */
    private val timeoutMillis: Long = TimeUnit.SECONDS.toMillis(20)
    private var mThread: Thread? = null

    /**
     * Written by start and stop on the caller's thread and read by the worker loop, so it is
     * volatile.
     */
    @Volatile
    private var isRun = true
    /**
     * The loop compares itself with this reference, so a thread that is no longer the current
     * worker leaves its loop.
     */
    @Volatile
    private var mWorker: Thread? = null
    private var mCurrentEffect: GiftBaseEffect? = null
    private var mCurrentGiftSend: GiftSend? = null
    var mEmptyTextString = ""

    private var mRoseEffect: GiftBaseEffect? = null

    private val mQueue: BlockingQueue<GiftSend>

    /**
     * The queue type is chosen once here from the config switch. Both use 5000, but
     * ArrayBlockingQueue is bounded at 5000, while for PriorityBlockingQueue it is only the
     * initial capacity and the queue grows; with no comparator it orders by GiftSend's natural
     * ordering.
     */
    init {
        val t = ConfigManager.activeConfigPref.get() as AppConfiguration?

        if (t?.tt_gift_config?.gift_effect_priority_config?.switch_on == true) {
            Logger2.info(tag, "use PriorityBlockingQueue")
            mQueue = PriorityBlockingQueue(5000)
        } else {
            Logger2.info(tag, "use ArrayBlockingQueue")
            mQueue = ArrayBlockingQueue(5000)
        }
    }

    /**
     * A cancel event with the remaining count is tracked only when gifts are still waiting.
     */
    override fun stop() {
        if (mQueue.size > 0) {
            GiftTracker.trackGiftSend(
                "/gift/effect/cancel",
                null,
                null,
                mCurrentGiftSend,
                mQueue.size.toString(),
                null
            )
        }

        mQueue.clear()
        mCurrentEffect?.stopEffect()
        mView.getEffectContainer()?.removeAllViews()
        // isRun is cleared before the interrupt, so the worker's catch sees false and does not
        // track an error.
        isRun = false
        mThread?.interrupt()
        mThread = null
        mWorker = null
        mView.getRoseEffectContainer()?.removeAllViews()
        mRoseEffect = null
        mainHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Counts only waiting gifts; the one being shown has already been taken.
     */
    override val state: Int
        get() = mQueue.size

    private fun runQueueLoop() {
        //一直在处理队列中的任务
        while (isRun && mWorker === Thread.currentThread()) {
            try {
                // mCurrentGiftSend is also read by stop for the cancel event.
                mCurrentGiftSend = mQueue.take()
                GiftModule.giftModule.i(
                    tag,
                    "mQueue::Test::take:id=" + mCurrentGiftSend?.gift?.id + ",name=" + mCurrentGiftSend?.gift?.name + ",price=" + mCurrentGiftSend?.gift?.price + ","
                )

                GiftModule.giftModule.i(tag, "mTaskRunnable:: run mQueueCount=" + mQueue.size)
                realShow(mCurrentGiftSend)
            } catch (e: InterruptedException) {
                GiftModule.giftModule.e(
                    tag,
                    "mTaskRunnable:: InterruptedException, isRun = $isRun"
                )
                // An interrupt while isRun is still true is reported as an error, and the loop
                // keeps running.
                if (isRun) {
                    GiftTracker.trackGiftSend(
                        "/gift/effect/error",
                        timestamp(),
                        mCurrentGiftSend,
                        null,
                        null,
                        "mTaskRunnable:: InterruptedException,detail=$e",
                        tag
                    )
                }

            }


        }
    }

    private fun realShow(giftSend: GiftSend?) {
        // A gift with a null type gives no effect, yet its show and stop events are still tracked.
        mCurrentEffect = giftSend?.type?.let {
            GiftEffectFactory.createEffect(
                mView.getEffectContainer()?.context,
                it
            )
        }

        logInfo(
            tag,
            "realShow::id = ${giftSend?.gift?.id}, type= ${giftSend?.type?.name},view=${mCurrentEffect?.javaClass?.simpleName},context=${mView.getEffectContainer()?.context}"
        )

        if (mCurrentEffect != null) {
            // View changes run on the main thread while the worker goes on. The posted block may
            // run after the setData below, so setData is called in both places.
            MainDispatcher.postDelayed {
                mView.getEffectContainer()?.removeAllViews()
                mView.getEffectContainer()?.addView(mCurrentEffect)
                mCurrentEffect?.setData(giftSend)
            }

        }

        // The callbacks read the listener field when they fire, so a later setListener still
        // reaches this effect.
        mCurrentEffect?.setListener(object : EffectListener {
            override fun onEffectEnd() {
                listener?.onEffectEnd()
            }

            override fun getMicPositions(receivers: List<Member>?): List<MicPositionInfo>? {
                return listener?.getMicPositions(receivers)
            }

            override fun getMemberPosition(member: Member?): PointF? {
                return listener?.getMemberPosition(member)
            }

            override fun getMemberPositions(receivers: List<Member>?): List<PointF>? {
                return listener?.getMemberPositions(receivers)
            }
        })

        GiftEffectManager.fillAvatarFrameProperties(giftSend)
        GiftTracker.trackGiftSend("/gift/effect/show", timestamp(), giftSend)

        mCurrentEffect?.setData(giftSend)
        // The worker stays here until this call returns, which keeps queued effects one at a time.
        mCurrentEffect?.showEffectSync(timeoutMillis)

        GiftTracker.trackGiftSend("/gift/effect/stop", timestamp(), giftSend)

        logInfo(tag,"realShow::id = ${giftSend?.gift?.id}, stop effect")
    }

    private fun timestamp(): String {
        return System.currentTimeMillis().toString()
    }
    /**
     * Looks up the LogWriter service on each call and logs nothing if none is found.
     */
    fun logInfo(tag: String?, content: String?) {
        val writer = LogManager.instance.findService(LogWriter::class.java)
        writer?.i(tag, content)
    }

    override fun <T : GiftSend?> sendGift(send: T) {
        // A null gift is ignored and does not start the worker.
        if (send == null) return
        GiftModule.giftModule.i(tag, "showEffect:: show " + send.type?.name)

        when (send.type) {
            GiftSend.GiftType.ROSE,
            GiftSend.GiftType.ROSE_PK_SCORE ->
            {
                // The rose effect is created once, with the main container's context, and reused.
                // Its view is added to the rose container on the main thread.
                if(mRoseEffect == null) {
                    mRoseEffect = GiftEffectFactory.createEffect(mView.getEffectContainer()?.context,send.type)
                    MainDispatcher.postDelayed {
                        mRoseEffect?.let { mView.getRoseEffectContainer()?.addView(it) }
                    }
                }

                GiftModule.giftModule.i(tag, "ROSE::showEffect:: show " + send.type?.name + ",mRoseEffect?.isShow()=" + mRoseEffect?.isShow())


                // Each rose gift runs on the background executor with its own duration when it is
                // an EffectGiftSameBean, otherwise 5000 ms.
                BackgroundExecutor.execute {
                    mRoseEffect?.setData(send)
                    mRoseEffect?.showEffectSync((send  as? EffectGiftSameBean)?.duration ?: 5000)
                }


            }
            else -> {

                BackgroundExecutor.execute {
                    GiftModule.giftModule.i(tag, "showEffect:: put data")
                    // Elapsed-realtime stamp taken when the gift enters the queue.
                    send.addQueueTimeStamp = SystemClock.elapsedRealtime()
                    // On a full ArrayBlockingQueue this put waits inside the background task, not
                    // on the caller.
                    mQueue.put(send)
                    GiftModule.giftModule.i(
                        tag, "mQueue::Test::put:id=" + mCurrentGiftSend?.gift?.id + ",name=" + mCurrentGiftSend?.gift?.name
                                + ",price=" + mCurrentGiftSend?.gift?.price
                    )

                    GiftTracker.trackGiftSend(
                        "/gift/effect/addQueue",
                        timestamp(),
                        send
                    )
                }
            }

        }

        // The worker is started lazily on the first gift, and again on the next gift after stop().
        if (mThread == null) {
            start()
        }
    }

    private var listener: EffectListener? = null
    override fun setListener(listener: EffectListener?) {
        this.listener = listener
    }



    override fun start() {
        // The factory cache is cleared on every call, even when the worker is already running and
        // the method returns early.
        GiftEffectFactory.clearCache()
        GiftModule.giftModule.i(tag, "start")

        if (isRun && mThread?.isAlive == true) return
        isRun = true
        mThread = Thread({ runQueueLoop() }, "gift_effect_thread")
        // Setting mWorker to the new thread makes any earlier loop stop when it next checks.
        mWorker = mThread
        mThread?.start()

        GiftModule.giftModule.i(tag, "mThread == null " + (mThread == null))
    }
}
