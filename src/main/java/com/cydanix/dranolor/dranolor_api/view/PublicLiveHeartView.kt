/*
 * A live-room widget that shows either a heart level with a running elapsed-time clock or, while a
 * CP target is pending, a CP application button with its price. All of its inputs are read from
 * the shared DranoLorState singleton. updateState hides the widget unless the room mode matches,
 * then lets tryUpdate2CpApplyView take over the layout if it can; otherwise it stores the level,
 * restarts a one-second java.util.Timer and redraws the heart through updateHeartView. The timer
 * thread increments timingUsedSecond and posts text updates to the main thread, and detaching from
 * the window cancels it. A CP application sends a JSON request whose CpApplyCallback writes the
 * new status back into the shared component map and then redraws the button.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.charset.StringUtils4
import app.scheduling.MainDispatcher
import image.loadUrl
import app.live.room.DranoLorState
import app.live.track.LiveEventReporter
import app.log4.Logger2
import app.net.request.ApiErrorHandler
import app.network.ApiClient
import app.router.Router2
import app.text.span.BaselineImageSpan
import app.api.service.DranoLorApi
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveHeartViewBinding
import com.cydanix.dpToPx
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import io.reactivex.Observer
import scheduler.SchedulerSet
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

class PublicLiveHeartView : ConstraintLayout {
    private var TAG = "PublicLiveHeartView"
    var mBinding: PublicLiveHeartViewBinding? = null
    private var mState: Int = STATE_INIT
    private var heatFullClickListener: (() -> Unit)? = null
    /**
     * Written by the timer thread and by updateTimeUsed under a lock on this view, and read on the
     * main thread by showTimingText.
     */
    @Volatile
    private var timingUsedSecond = 0 // 经过的时长

    /**
     * Both are replaced on every startTiming call, because a cancelled java.util.Timer cannot
     * accept new tasks.
     */
    private var timeTask: TimerTask? = null
    private var timer: Timer? = null


    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    /**
     * Taps on both the animation view and the clock text go to onHeartClick. The initial
     * STATE_INIT update runs the room-mode and CP checks immediately, so the widget starts either
     * gone, in its CP layout, or hidden at the init level.
     */
    init {
        mBinding = PublicLiveHeartViewBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding?.svgaImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onHeartClick()
            }
        })
        mBinding?.textView2?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onHeartClick()
            }
        })
        updateState(STATE_INIT)
    }

    /**
     * The levels are ordered from -1 to 5, and fixIllegalState relies on STATE_INIT and
     * STATE_FINISH being the lowest and highest of them.
     */
    companion object {
        const val STATE_INIT = -1
        const val STATE_PERCENT_0 = 0
        const val STATE_PERCENT_20 = 1
        const val STATE_PERCENT_40 = 2
        const val STATE_PERCENT_60 = 3
        const val STATE_PERCENT_80 = 4
        const val STATE_FINISH = 5

    }

    /**
     * Taps do nothing unless the current user is on the mic. Otherwise the click is reported with
     * the room title, or an empty title if there is no room, before the external listener runs, if
     * one has been set.
     */
    private fun onHeartClick() {
        if (!isSelfInMic()) {
            return
        }

        val roomTitle = DranoLorState.instance.getLiveRoom()?.getLiveTitle() ?: ""
        LiveEventReporter.reportAppClick(roomTitle, "heart")
        heatFullClickListener?.invoke()
    }

    private fun isSelfInMic() = DranoLorState.instance.getRoomManager()?.isSelfOnMic() ?: false

    private fun allResponse() = DranoLorState.instance.isGameRunning()

    private fun isSelfResponse() = DranoLorState.instance.isTipShown()

    private fun isPeerResponse() = DranoLorState.instance.isMicEnabled()

    /**
     * Clamps mState into STATE_INIT..STATE_FINISH; for example, 7 becomes 5 and -3 becomes -1.
     */
    private fun fixIllegalState() {
        if (mState < STATE_INIT) {
            mState = STATE_INIT
        } else if (mState > STATE_FINISH) {
            mState = STATE_FINISH
        }
    }

    private fun updateHeartView() {
        fixIllegalState()

        // Levels 1 to 4 each pick an animation asset. At STATE_FINISH an asset is picked only
        // while the user is on the mic and isTipShown() is false. Every other case yields an empty
        // name, which stops the running effect below.
        val svgaResId: String = when (mState) {
            STATE_PERCENT_20 -> {
                "lwy_s_heart_1.svga"
            }
            STATE_PERCENT_40 -> {
                "lwy_s_heart_2.svga"
            }
            STATE_PERCENT_60 -> {
                "lwy_s_heart_3.svga"
            }
            STATE_PERCENT_80 -> {
                "lwy_s_heart_4.svga"
            }
            STATE_FINISH -> {
                if (!isSelfResponse() && isSelfInMic()) {
                    "lwy_s_heart_5.svga"
                } else {
                    ""
                }
            }
            else -> {
                ""
            }
        }
        mBinding?.let { view ->

            if (!StringUtils4.isEmpty(svgaResId)) {
                view.svgaImage.background = null
                view.svgaImage.setmLoops(-1)
                view.svgaImage.showEffect(svgaResId)
            } else {
                view.svgaImage.stopEffect()
            }

            // States -1 and 0 set the static empty-heart drawable. At STATE_FINISH the static
            // finish drawable is set in exactly the cases where no animation was chosen above, so
            // the finish state always shows one of the two.
            when (mState) {
                STATE_INIT -> {
                    view.svgaImage.setImageResource(R.drawable.lwy_s_heart_0)
                }
                STATE_PERCENT_0 -> {
                    view.svgaImage.setImageResource(R.drawable.lwy_s_heart_0)
                }
                STATE_FINISH -> {
                    view.image2.hide()
                    if (isSelfResponse() || !isSelfInMic()) {
                        view.svgaImage.setImageResource(R.drawable.lwy_s_heart_finish)
                    }
                }
                else -> {
                    view.root.show()
                }
            }

            // The widget itself is hidden only at STATE_INIT, so a heart that has not started
            // never appears.
            if (mState == STATE_INIT) {
                this.hide()
            } else {
                this.show()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateState(mState: Int = this.mState) {
        val liveRoom = DranoLorState.instance.getLiveRoom()
        if (liveRoom?.mode != 21) {
            visibility = View.GONE
            return
        }
        if (tryUpdate2CpApplyView()){
            Logger2.info(TAG, "DranoLorManager updateState:$mState， show cp apply view")
            return
        }else{
            mBinding?.linearLayout1?.hide()
            mBinding?.linearLayout2?.show()
        }
        Logger2.info(TAG, "DranoLorManager updateState:$mState")
        this.mState = mState
        fixIllegalState()
        // Any level other than STATE_INIT recomputes the base seconds and restarts the one-second
        // timer.
        if (mState != STATE_INIT) {
            startTiming()
        }
        updateHeartView()
        // Going back to STATE_INIT stops the counting and resets the clock text to 00:00:00.
        if (this.mState == STATE_INIT) {
            cancelTimer()
            mBinding?.textView2.let { view ->
                view?.text = parseTimeText(0)
            }
        }
    }

    private fun getStartTime() = DranoLorState.instance.getMinIntervalMs()

    /**
     * The value from getMinIntervalMs() is used as a start mark on the elapsedRealtime clock, and
     * a negative mark counts as zero seconds. For example, 600 seconds per round, round 3,
     * progress 45 and 12 seconds since the mark give 600*2+45+12 = 1257.
     */
    private fun updateTimeUsed() {
        val usedSeconds =
            if (getStartTime() < 0) 0 else ((SystemClock.elapsedRealtime() - getStartTime()) / 1000L).toInt()
        val total = getFullPerRound() * (getCurrentRound() - 1) + getCurProgress() + usedSeconds
        synchronized(this) { timingUsedSecond = total }
    }

    /**
     * The base total is computed first. Any earlier timer is then cancelled, so only one task
     * increments the counter. Scheduling with Date() fires the first tick at once, so the first
     * text shown is one second above the computed base.
     */
    private fun startTiming() {
        updateTimeUsed()
        cancelTimer()
        timer = Timer()
        timeTask = object : TimerTask() {
            override fun run() {
                synchronized(this@PublicLiveHeartView) { timingUsedSecond++ }
                // 显示字符设置
                showTimingText()
            }
        }
        if (timer != null) {
            timer!!.schedule(timeTask!!, Date(), 1000L)
        }
    }

    private fun cancelTimer() {
        try {
            if (timeTask != null) {
                timeTask!!.cancel()
            }
            if (timer != null) {
                timer!!.cancel()
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * This runs on the timer thread, so the text change is posted through MainDispatcher.
     * canShowTimer is checked inside the posted block, so a tick queued just before a reset to
     * STATE_INIT does not overwrite 00:00:00.
     */
    private fun showTimingText() {
        MainDispatcher.postDelayed {
            mBinding?.let { view ->
                if (canShowTimer()) {
                    view.textView2.text = parseTimeText(timingUsedSecond)
                }
            }
        }
    }

    /**
     * For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as "01:02:05". Hours
     * are not capped, so 360000 seconds prints "100:00:00".
     */
    private fun parseTimeText(second: Int): CharSequence {
        // 获取总的小时
        val hour = second / 3600
        // 余下秒数除以60 得到分钟
        val minute = second % 3600 / 60
        // 余下的秒数就是本分钟内的秒数
        val sec = second % 3600 % 60

        return String.format("%02d:%02d:%02d", hour, minute, sec)
    }

    private fun canShowTimer() = mState != STATE_INIT

    private fun isWaitAffirm(): Boolean {
        val taskInfo = DranoLorState.instance.getTaskInfo()
        return taskInfo?.is_wait_affirm ?: false
    }

    /**
     * Without task info, the defaults are 600 seconds per round, round 1 and zero progress, so the
     * base total becomes just the seconds since the start mark.
     */
    private fun getFullPerRound() = DranoLorState.instance.getTaskInfo()?.full_per_round ?: 600
    private fun getCurrentRound() = DranoLorState.instance.getTaskInfo()?.cur_round ?: 1
    private fun getCurProgress() = DranoLorState.instance.getTaskInfo()?.cur_progress ?: 0

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroy()
    }

    /**
     * The fields are not cleared here, and a later startTiming call replaces them with fresh
     * instances.
     */
    fun onDestroy() {
        timeTask?.cancel()
        timer?.cancel()
        timer?.purge()
    }

    /**
     * 心动值满时的点击
     */
    fun setOnHeartViewClickListener(clickListener: () -> Unit) {
        heatFullClickListener = clickListener
    }

    /*CP更新start*/
    fun tryUpdate2CpApplyView():Boolean{
        val targetId: String = DranoLorState.instance.getCpTargetId() ?: return false
        val component = DranoLorState.instance.getComponentMap()[targetId]
        if (component == null || component.getBean() == null
            || component.getBean()?.status == 2) {
            return false
        }

        //status =0(可以申请) 1（申请中）2（已接受）
        if (component.getBean()?.show == true
            && component.getAgreed() == true
            && component.getReady() == true) {
            if(mBinding?.linearLayout1 != null)mBinding?.linearLayout1?.show()
            if(mBinding?.linearLayout2 != null)mBinding?.linearLayout2?.hide()

            loadUrl(mBinding?.image1, component.getBean()?.gift?.icon_url)
            if (component.getBean()?.status == 1) {//申请中
                mBinding?.textView1?.text = "申请中"
                mBinding?.textView1?.setBackgroundResource(R.drawable.bg_rectangle)

            }else{
                // The label is built as "申请CP(", then a coin image when cost_type is 0, then the
                // price, then "小猪券" when cost_type is 1, then ")". For example, cost_type 0 with
                // price 52 puts the coin image and 52 inside the brackets.
                val builder = SpannableStringBuilder()
                builder.append("申请CP(")
                val isCoin = component.getBean()?.gift?.cost_type == 0
                if (isCoin) {
                    builder.append(drawCoin())
                }
                builder.append(component.getBean()?.gift?.price.toString())
                val isXiaoZhu = component.getBean()?.gift?.cost_type == 1
                if (isXiaoZhu) {
                    builder.append("小猪券")
                }
                builder.append(")")
                mBinding?.textView1?.let { tv ->
                    tv.setText(builder, TextView.BufferType.SPANNABLE)
                }
                mBinding?.textView1?.setBackgroundResource(R.drawable.bg_rectangle_15)
                mBinding?.textView1?.gravity = Gravity.CENTER
            }

            // The listener captures this component. Only status 0, or a missing status, sends the
            // request. The label switches to pending before any response arrives, while the shared
            // status is changed only by CpApplyCallback on success.
            mBinding?.textView1?.let { tv ->
                tv.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        if ((component.getBean()?.status ?: 0) == 0) {//未申请
                            mBinding?.textView1?.setText("申请中")
                            mBinding?.textView1?.setBackgroundResource(R.drawable.bg_rectangle)
                            httpInviteBecomeRelation(targetId)
                        }
                    }
                })
            }
            return true
        }
        return false
    }

    /**
     * Returns without a request if the gift or the room id is missing. cost_type 0 maps to "rose",
     * 1 to "piglet", and any other value to an empty sku_type.
     */
    fun httpInviteBecomeRelation(targetId: String) {
        val giftBean = DranoLorState.instance.getComponentMap()[targetId]?.getBean()?.gift ?: return
        val roomId = DranoLorState.instance.getComponentMap()[targetId]?.getBean()?.roomId ?: return
        val giftType = when (giftBean.cost_type) {
            0 -> "rose"
            1 -> "piglet"
            else -> {"" }
        }
        // Only targetId is escaped with JSONObject.quote; the gift id and room id are concatenated
        // as their plain toString() text.
        val reqData =
            "{\"target_id\":" + JSONObject.quote(targetId) + ", \"action\":1, \"type\":1, \"gift_id\":" + giftBean.id + ", \"gift_count\":1, \"sku_type\":\"" + giftType + "\"" + ", \"scene_type\":\"AudioTrystDouble\"" + ", \"room_id\":" + roomId + ", \"source\":" + 1 + "}"
        val reqBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            reqData
        )
        // The callback holds this view so that it can redraw the CP layout once the call ends.
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .applyIntimacy(reqBody)
            .compose(SchedulerSet.ioMain())
            .subscribe(CpApplyCallback(targetId,this@PublicLiveHeartView))
    }

    /**
     * Draws the coin drawable into a 13dp square bitmap and attaches it as a BaselineImageSpan
     * over the five-character "<img>" placeholder, range 0 to 5. If the width is not positive or
     * the context is null, the result is empty.
     */
    private fun drawCoin(): SpannableStringBuilder {
        val span = SpannableStringBuilder()
        val height = 13.dpToPx()
        val width = 13.dpToPx()
        if (width > 0) {
            val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) as Bitmap
            val canvas = Canvas(bitmap)

            this.context?.let {
                val drawable: Drawable? = ContextCompat.getDrawable(it, R.drawable.coin_ic)
                val bounds = Rect(0, 0, width, height)
                drawable?.bounds = bounds
                drawable?.draw(canvas)
                val span2 = BaselineImageSpan(it, bitmap)
                span.append("<img>")
                span.setSpan(span2, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return span
    }
    /*CP更新end*/
    class CpApplyCallback(private val targetId: String, private val view: PublicLiveHeartView) :
        Observer<ResponseBaseBean<Any?>> {
        override fun onNext(response: ResponseBaseBean<Any?>) {
            if (response.isSuccess) {
                // Only success writes status 1 into the shared bean. On failure the status stays
                // as it was, so the redraw brings back the apply label that the click had
                // replaced.
                val entry = DranoLorState.instance.getComponentMap()[targetId]
                // 更新entity状态
                entry?.getBean()?.status = 1
             }else {
                val errCode = response.code
                // 钻石不足
                if (errCode == 50101) {
                    // This failure code opens the buy dialog route, passing the code as "from";
                    // every other failure code shows the server's error text.
                    Router2
                        .build3("/pay/buy_rose_dialog")
                        .addParameter("from", response.code.toString())
                        .addParameter("has_toast",  true)
                        .execute()
                } else {
                    ToastUtils.showToast( response.error)
                }
            }
            view.tryUpdate2CpApplyView()
        }

        override fun onError(t: Throwable) {
            ToastUtils.showToast(
                ApiErrorHandler.getErrorMessage(
                    AppContext.getApplicationContext(),
                    t
                )
            )
            view.tryUpdate2CpApplyView()
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onComplete() {
        }
    }
}
