/*
 * Runs a matching queue screen that keeps asking the server to match the current member and waits
 * for a result over the websocket. onCreateView starts a main-thread handler loop: mMatchRunnable
 * re-sends the queue request every 30 s, and for members with anchor_role 0, mTimeOutRunnable
 * stops that loop and offers a continue-waiting dialog. Two websocket paths, a raw byte-array
 * callback and a typed message handler, both end in onHandleMsg, which cancels both runnables,
 * closes dialogs and reports success. Leaving goes through a confirm dialog that sends request
 * type 1, and error codes 8500 or 8600 reveal a paid speed-up card.
 */
package com.cydanix.dranolor.dranolor_api.match

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import api.ApiService
import app.base2.EventBus
import app.wss.model.EventCallback
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.wss.msg.WssMsgWrapper
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.FindCpMatchResult
import com.cydanix.dranolor.dranolor_api.databinding.FragmentFindCpMatchBinding
import com.cydanix.dranolor.dranolor_api.dialog.doublegame.PublicLiveDoubleGameCommonDialog
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.component.UiKitCommonDialogFragment
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.core.wss.bean.WssResponseMessage
import app.config6.ConfigManager
import app.event.OrderMemberEvent
import app.api.service.DranoLorApi
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import app.util.JsonUtils
import wss.WssMessageHandler
import liveevent.FindCpPageClosedEvent
import app.moment.tracking.MomentTracker
import app.live.cpgift.NavManager as Navigator
import app.net.request.request
import app.router.RouteBuilder
import scheduling.DelayedTaskRunner
import app.services.ServiceLocator
import session.UserSession
import app.text.isNullish
import app.tracking3.TrackEvent
import app.listener2.WssClient

class FindCpMatchingFragment : BaseImmersiveFragment() {

    /**
     * Shared by every instance and readable from outside; onCreate fills them from arguments and
     * onDestroy resets them only after a 200 ms delay, so they stay set briefly after the page
     * closes.
     */
    companion object {
        var isShowing: Boolean = false

        var mGameTy: Int? = 0


        var mClickTopItemTimestamp: Long? = 0
    }

    /**
     * Created lazily by showWaitTimeOutDialog and reused; onHandleMsg and onDestroyView set it
     * back to null.
     */
    private var mWaitTimeOutDialog: PublicLiveDoubleGameCommonDialog? = null
    private val TAG = "FindCpMatchingFragment"
    /**
     * Kept so a match result or a server error can close the quit confirmation still on screen.
     */
    private var closePageDialog: UiKitCommonDialogFragment? = null

    /**
     * Inflated once; onCreateView reuses it so setup, matching and observer registration happen
     * only on the first view creation.
     */
    private var mBinding: FragmentFindCpMatchBinding? = null
    private var mMember: Member? = null

    @JvmField
    var mEventSource = ""

    @JvmField
    var mRequestType = 0

    @JvmField
    var mStartMatchTime: Long = 0

    /**
     * True while a speedUpMatch request is in flight; together with mHasSpeed it blocks a second
     * purchase tap.
     */
    @JvmField
    var mIsPaying = false

    /**
     * Set only after a successful speed-up, so the speed-up can be bought once per fragment.
     */
    @JvmField
    var mHasSpeed = false
    /**
     * Main-looper handler for both runnables; removeCallbacks calls match on these exact runnable
     * instances.
     */
    var mHandler = Handler(Looper.getMainLooper())

    /**
     * Sends the queue request with the current type and source, then reschedules itself, so
     * polling repeats every 30 s until some path removes it.
     */
    val mMatchRunnable: Runnable = object : Runnable {
        override fun run() {
            startOrQuitMatch(
                mRequestType, mEventSource
            )

            mHandler.postDelayed(this, 30000)
        }
    }
    /**
     * Stops polling and asks whether to keep waiting, then reschedules itself every 30 s;
     * showWaitTimeOutDialog returns early while the dialog is visible, so dialogs do not stack.
     */
    val mTimeOutRunnable: Runnable = object : Runnable {
        override fun run() {
            mHandler.removeCallbacks(mMatchRunnable)
            showWaitTimeOutDialog()
            mHandler.postDelayed(this, 30000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing keys fall back to 0 and an empty source; mGameTy and mClickTopItemTimestamp
        // become null only when arguments itself is null.
        mRequestType = arguments?.getInt("request_type", 0) ?: 0
        mEventSource = arguments?.getString("event_source") ?: ""
        mGameTy = arguments?.getInt("game_ty", 0)
        mClickTopItemTimestamp = arguments?.getLong("click_timestamp", 0)

        isShowing = true
    }

    /**
     * Handles only Intimate or IntimateRoom messages carrying a byte array: the bytes are parsed
     * as UTF-8 JSON on the io scheduler and delivered on the main thread, and only msgType
     * notify_match reaches onHandleMsg.
     */
    private val wssObserver = object : EventCallback<WssResponseMessage> {
        @SuppressLint("CheckResult")
        override fun onEvent(t: WssResponseMessage) {
            if ((t.type == "Intimate" || t.type == "IntimateRoom") && t.data is ByteArray) {
                Observable.create<FindCpMatchResult>(ObservableOnSubscribe {
                    var data: FindCpMatchResult? = null
                    try {
                        val decompressJson =
                            JsonUtils.fromJson(
                                String(t.data
                                        as ByteArray, Charsets.UTF_8),
                                FindCpMatchResult::class.java
                            )
                        if (decompressJson != null) {
                            data = decompressJson
                            it?.onNext(data)
                        }
                        // If parsing throws, the catch only logs it and emits neither onComplete
                        // nor onError, so nothing reaches the consumer.
                        it?.onComplete()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }).subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()
                )
                    .subscribe(Consumer { result ->
                        if (result.msgType == "notify_match") onHandleMsg(result)
                    })
            }
        }
    }

    /**
     * Typed path filtered by type and notify_match; a null parse result drops the message,
     * otherwise onHandleMsg is posted to the main thread.
     */
    private val wssMsgReceiver: WssMessageHandler = object : WssMessageHandler {
        private val eventName = "DranoLorManagerEvent"

        override fun matches(type: String?, msgType: String?): Boolean {
            return ((type == "Intimate" || type == "IntimateRoom") && (msgType == "notify_match"))
        }

        override fun getName(): String {
            return eventName
        }

        override fun onMessage(msgType: String?, wssMsgWrapper: WssMsgWrapper?) {
            val result = JsonUtils.fromJson<FindCpMatchResult?>(
                msgType,
                FindCpMatchResult::class.java
            )
                ?: return
            DelayedTaskRunner.runOnMainThread(task = { onHandleMsg(result) })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Guard so a view recreated from the back stack does not restart matching or register the
        // observers twice.
        if (mBinding == null) {
            mBinding = FragmentFindCpMatchBinding.inflate(inflater, container, false)
            EventBus.post(OrderMemberEvent(0, null, false))
            initLocalData()
            initView()
            initListener()
            startMatch()
            registerWssObserver()
            // Back press opens the quit confirmation instead of leaving directly.
            setOnBackListener { quitMatch() }
        }

        return mBinding?.root
    }

    private fun registerWssObserver() {
        WssClient.registerMessageObserver(wssObserver, wssMsgReceiver)
    }

    private fun unregisterWssObserver() {
        WssClient.unregisterMessageObserver(wssObserver, wssMsgReceiver)
    }

    @MainThread
    fun onHandleMsg(result: FindCpMatchResult) {
        // A result ends waiting: both loops stop and open dialogs close. The partner is the first
        // member whose id differs from the current user, and the duration is measured from
        // mStartMatchTime.
        mWaitTimeOutDialog?.dismissAllowingStateLoss()
        mWaitTimeOutDialog = null
        mHandler.removeCallbacks(mMatchRunnable) //获取到房间号
        mHandler.removeCallbacks(mTimeOutRunnable)
        dismissClosePageDialog()
        val mationed_object_id = UserSession.getMemberId()

        reportGameStatus(
            "match_success",
            result.room?.room_id,
            result.members?.find { it.id != mationed_object_id }?.id,
            getDurationFormat(mStartMatchTime))
    }

    /**
     * 取消匹配 直接弹窗
     */
    private fun quitMatch() {
        // Confirm cancels both loops before popping the page, then sends type 1 to leave the queue
        // and reports leave with the elapsed duration.
        closePageDialog = HintDialogFactory.showCommonDialog {
            setTitle("是否确定退出匹配？")
            setContent("否")
            setHint("是")
            setOnConfirmListener {
                mHandler.removeCallbacks(mMatchRunnable)
                mHandler.removeCallbacks(mTimeOutRunnable)
                Navigator.instance.popBackStack()
                startOrQuitMatch(1, mEventSource)
                reportGameStatus("leave",
                    null, null, getDurationFormat(mStartMatchTime))
            }
        }
    }

    private fun initLocalData() {
        mMember = UserSession.instance.getMember()
    }

    private fun initView() {
        mBinding?.apply {
            svgaImage?.setmLoops(-1)
            svgaImage?.showEffect("find_cp_match.svga")
        }
    }

    private fun initListener() {
        mBinding?.apply {
            firstImage?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    quitMatch()
                }
            })
        }
    }

    /**
     * Reached from startOrQuitMatch on codes 8500 or 8600; the price comes from the active config
     * and falls back to 9 when the config or its field is null.
     */
    private fun showSpeedCard() {
        mBinding?.contentLayout?.visibility = View.VISIBLE
        mBinding?.timeText?.run {
            val speedPrice =
                ConfigManager.getActiveConfigPref().get()?.pay_speed_match_price
                    ?: 9
            this.text = "($speedPrice)"
        }
        mBinding?.matchIconImage?.setImageResource(R.drawable.fl_api_icon_speed_match)
        mBinding?.matchIconImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Ignored while a purchase is pending or already done.
                if (!mIsPaying && !mHasSpeed) {
                    speedMatch {
                        if (it) {
                            mHandler.removeCallbacks(mMatchRunnable)
                            mHandler.removeCallbacks(mTimeOutRunnable)
                            // After a successful speed-up both timers restart: the timeout fires
                            // in 30 s and a poll is sent immediately.
                            mHandler.postDelayed(mTimeOutRunnable, 30000)
                            mHandler.post(mMatchRunnable)
                            mBinding?.matchIconImage?.setImageResource(R.drawable.fl_api_icon_speed_match_using)
                        }
                    }
                }
            }
        })
    }

    /**
     * 开始匹配 定时请求
     */
    private fun startMatch() {
        // First poll after 1 s. Only anchor_role 0 members get the timeout dialog; others keep
        // polling until a match arrives or they quit.
        mHandler.postDelayed(mMatchRunnable, 1 * 1000)

        if (UserSession.instance.getMember().anchor_role == 0) {
            mHandler.postDelayed(mTimeOutRunnable, 30 * 1000)
        }
        // Set before the first delayed poll runs; getDurationFormat treats 0 as never started.
        mStartMatchTime = System.currentTimeMillis()
        reportGameStatus("wait",
            null, null, "")
    }

    /**
     * 开始排队 点击退出
     */
    private fun startOrQuitMatch(type: Int, eventSource: String) {
        // Polling uses mRequestType from arguments and quitting uses 1; the speed card is offered
        // only for types 0 and 3.
        DranoLorApi.getInstance()
            .requestTryst2Cp(type, eventSource)
            .request {
                onSuccess { _, _ -> }
                onError { _, result ->
                    if ((result?.code ?: 0) > 10000) {
                        dismissClosePageDialog()
                        safePopBack()
                    }

                    if ((type == 0 || type == 3) && (result?.code == 8500 || result?.code == 8600)) {
                        showSpeedCard()
                    }
                }
            }
    }

    /**
     * Deferred to the main thread and skipped once the fragment is detached or its state is saved,
     * so the pop never runs after onSaveInstanceState.
     */
    fun safePopBack() {
        DelayedTaskRunner.runOnMainThread(task = {
            if (isAdded && !isStateSaved && activity != null) {
                Navigator.instance.popBackStack()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses only a dialog that is attached and visible; the reference is cleared either
        // way so a new view builds a fresh dialog.
        if (mWaitTimeOutDialog?.isAdded == true && mWaitTimeOutDialog?.dialog?.isShowing == true) {
            mWaitTimeOutDialog?.dismissAllowingStateLoss()
        }
        mWaitTimeOutDialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The runnables post themselves again every time they run, so they must be removed here or
        // they would keep firing on the main looper after the fragment is gone.
        mHandler.removeCallbacks(mMatchRunnable)
        mHandler.removeCallbacks(mTimeOutRunnable)
        unregisterWssObserver()
        EventBus.post(FindCpPageClosedEvent())
        // After 200 ms the companion state returns to its defaults.
        DelayedTaskRunner.runDelayed(
            delay = 200,
            block = {
                isShowing = false
                mGameTy = 0
                mClickTopItemTimestamp = 0
            }
        )
    }

    fun showWaitTimeOutDialog() {
        if (mWaitTimeOutDialog?.dialog?.isShowing == true) {
            return
        }
        if (mWaitTimeOutDialog == null) {
            mWaitTimeOutDialog = PublicLiveDoubleGameCommonDialog().apply {
                setTitle("是否继续等待CP？")
                // Rejecting cancels both loops and pops the page; unlike quitMatch it sends no
                // type 1 request.
                setNegativeBtn("残忍拒绝") {
                    mHandler.removeCallbacks(mMatchRunnable)
                    mHandler.removeCallbacks(mTimeOutRunnable)
                    Navigator.instance.popBackStack()
                }
                // The timeout runnable already removed polling, so continuing restarts it after 1
                // s and arms a new 30 s timeout.
                setPositiveBtn("继续等待", "") {
                    mHandler.removeCallbacks(mTimeOutRunnable)
                    mHandler.postDelayed(mTimeOutRunnable, 30 * 1000)
                    mHandler.postDelayed(mMatchRunnable, 1 * 1000)
                }
                // Only the timeout is cancelled, because polling was already stopped; it then
                // navigates to the room route with room_mode 24.
                setMiddleBtn("去组CP") {
                    mHandler.removeCallbacks(mTimeOutRunnable)

                    RouteBuilder.build(
                        "/match/room"
                    ).withParam("room_mode", 24)
                        .withParam("enter_type", "from_Trystcp")
                        .navigate()
                }

                // Not cancelable, so the user must pick one of the three buttons.
                isCancelable = false
            }
        }
        mWaitTimeOutDialog?.let {

            Navigator.instance.showDialog(
                it,
            )
        }
    }

    /**
     * Builds a game_status event: room_id is added only when non-null, and the partner id and
     * duration only when not nullish.
     */
    fun reportGameStatus(
        status: String?,
        room_id: Int? = null,
        mutual_object_id: String?,
        durationFormat: String? = "",
    ) {
        var event = TrackEvent("game_status").apply {
            put("\$title","ActivityTryst2CP")
            put("status",status)
            room_id?.run { put("room_id", this) }
            if (!mutual_object_id.isNullish()) {
                put("mutual_object_id", mutual_object_id)
            }
            if (!durationFormat.isNullish()) {
                put("duration", durationFormat)
            }
        }
        // If no MomentTracker service is registered, the event is dropped.
        ServiceLocator.getService(
            MomentTracker::class.java)?.track(event)
    }

    fun dismissClosePageDialog() {
        // Dismisses only when the dialog is attached to a fragment manager, so a dialog that was
        // never shown is left alone.
        if (closePageDialog?.fragmentManager != null)
            closePageDialog?.dismissAllowingStateLoss()
    }

    /**
     * Elapsed minutes with up to two decimals: a start 90,000 ms ago gives 90000/1000/60 = 1.5, so
     * "1.5"; 45 s gives "0.75". A start of 0 yields an empty string.
     */
    fun getDurationFormat(startTime: Long): String? {
        var durationFormatStr =
            DecimalFormat("0.##").format((System.currentTimeMillis() - startTime) / 1000f / 60)
        if (startTime == 0L) {
            durationFormatStr = ""
        }
        return durationFormatStr
    }

    /**
     *  加速匹配接口
     */
    private fun speedMatch(callback: (Boolean) -> Unit) {
        // mIsPaying is cleared in every outcome; the callback gets true only on success, which
        // also sets mHasSpeed.
        mIsPaying = true
        DranoLorApi.getInstance().speedUpMatch()
            .request {
                onFailure { _, _ ->
                    callback.invoke(false)
                    mIsPaying = false
                }
                onSuccess { _, _ ->
                    callback.invoke(true)
                    mIsPaying = false
                    mHasSpeed = true
                }
                onError { _, _ ->
                    callback.invoke(false)
                    mIsPaying = false
                }

            }
    }
}
