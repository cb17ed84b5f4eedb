/*
 * Shows a publish button for a mask room that fetches publish info from SmallTeamApi, stores it on
 * the bound MaskRoomDetail and redraws itself from that info. bindingData must run first, because
 * the click handler, the request and the redraw all read mMaskRoom. Each response goes to
 * notifyViewWithData, which chooses between a running countdown, an idle enabled button and a
 * hidden button. While the countdown runs, a CountDownTimer writes the remaining seconds back into
 * publishInfo, so reattaching to a window can resume from them. Detaching cancels the timer.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cn.com.cydanix.feature.maskedball.maskedball_api.LiveMaskActivity
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.SmallTeamHotRecommend
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskViewPublishBinding
import cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog.MaskPublishDialog
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.ui.live.mask.bean.MaskRoomDetail
import feature.mask.ball.common.data.remote.api.SmallTeamApi
import base.common.core.log.Logger
import base.common.core.app.utils.ActivityUtil
import base.common.core.network.service.ApiService
import app.net.request.ApiErrorHandler as ErrorHandler
import app.net.request.request
import app.coroutine2.Globals.ToastUtils as ToastUtil
/**
 *  发主推布局
 */
class LiveMaskPublishView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val TAG: String = LiveMaskPublishView::class.java.simpleName

    private var mBinding: LiveMaskViewPublishBinding? = null

    /** 房间信息 */
    private var mMaskRoom: MaskRoomDetail? = null

    /** 计时器 */
    private var mTimer: CountDownTimer? = null

    init {

        // Passing this with attachToParent true puts the inflated layout inside this LinearLayout,
        // so no addView call is needed.
        mBinding = LiveMaskViewPublishBinding.inflate(LayoutInflater.from(context), this, true)

        initView()

    }

    private fun initListener() {
        mBinding?.rootLayout?.setOnClickListener(object : NoDoubleClickListener() {

            override fun onNoDoubleClick(v: View?) {

                // While a publish is already running, the click only shows a toast and sends no
                // request.
                mMaskRoom?.let {
                    if (it.publishInfo?.checkModeStatus(SmallTeamHotRecommend.ModeStatus.REC_ING) == true) {
                        //发布中
                        ToastUtil.showRes(R.string.live_mask_toast_publishing)
                        return
                    }
                }

                // With no publish info yet, the click fetches it again as an initial load (type
                // 0), which shows no click toasts.
                if (mMaskRoom?.publishInfo == null) {

                    //重新请求
                    requestPublishInfo(type = 0)

                } else if(mMaskRoom?.publishInfo?.auth == 4) {
                    // auth 4 sends the publish request at once with the default extra of -1,
                    // without opening the dialog.
                    requestPublishInfo(1)
                } else if(mMaskRoom?.publishInfo?.auth == 5) {
                    //没有打开权限
                    ToastUtil.show("您没有权限发布房间")

                } else {
                    // Any other auth value opens the dialog, whose callback starts the type 1
                    // request.
                    showPublishDialog()
                }
            }
        })
    }

    private fun initView() {
        initListener()
    }

    /**
     * Replaces the room and fetches its publish info at once, so the button reflects the new room.
     */
    fun bindingData(maskRoom: MaskRoomDetail?) {
        this.mMaskRoom = maskRoom

        requestPublishInfo(type = 0)
    }

    /**
     *  请求发布信息接口
     *  @param  type : Int  0 : 页面初始化  1 : 点击按钮
     */
    private fun requestPublishInfo(type: Int, extra: Int = -1) {

        Logger.d(TAG, "requestPublishInfo :: type = $type")

        // If getPublishInfo returns null, no request is made and the view keeps its current state.
        ApiService.create(SmallTeamApi::class.java).getPublishInfo(mMaskRoom?.id, type, extra)?.let { call ->
            call.request {

                onResponse {api, body: SmallTeamHotRecommend? ->
                    if (!ActivityUtil.isContextValid(context)) {
                        return@onResponse
                    }

                    Logger.d(TAG, "requestPublishInfo :: onResponse ::\nbody = $body")

                    body?.let { hotRecommend ->

                        mMaskRoom?.publishInfo = hotRecommend

                        //点击按钮的提示文案
                        when (type) {
                            // Only a click request (type 1) confirms success, and only when the
                            // room is not FULL. For example, total_num 5 and cur_counter 2 give a
                            // toast of 3 remaining.
                            1 -> {
                                mMaskRoom?.publishInfo?.let {
                                    if (!it.checkModeStatus(SmallTeamHotRecommend.ModeStatus.FULL)) {
                                        val remaining =
                                            mMaskRoom?.publishInfo?.let { it.total_num - (mMaskRoom?.publishInfo?.cur_counter ?: 0) }
                                                ?: 0
                                        ToastUtil.show("已发布，今日剩余${remaining}次")
                                    }

                                }
                            }
                        }

                        notifyViewWithData(type)
                    } ?: run {
                        // An empty body on a click request leaves the view as it is; an initial
                        // load still redraws from whatever info the room holds.
                        when (type) {
                            0 -> notifyViewWithData(0)
                        }
                    }
                }

                onError { api, result: ApiResult? ->
                    if (!ActivityUtil.isContextValid(context)) {
                        return@onError
                    }

                    val error = result?.error
                    Logger.d(TAG, "requestPublishInfo :: onResponse :: error = $error")

                    // Server errors are shown as a toast only for click requests, but every error
                    // redraws the view.
                    when (type) {
                        1 -> ToastUtil.show(error)
                    }

                    notifyViewWithData(0)
                }

                onFailure { api, throwable: Throwable? ->

                    throwable?.let {
                        val errorMessage = ErrorHandler.getErrorMessage(context, it)
                        Logger.d(TAG, "requestPublishInfo :: onFailure :: message = $errorMessage")
                    }

                    // A network failure redraws only for the initial load; a failed click leaves
                    // the button unchanged.
                    when (type) {
                        0 -> notifyViewWithData()
                    }
                }
            }
        }
    }

    /**
     *  通知界面刷新数据
     * @param  type : Int 请求接口类型
     */
    internal fun notifyViewWithData(type: Int = 0) {

        // The type only decides whether the FULL case shows a toast; the display itself comes from
        // mMaskRoom.publishInfo.
        mBinding?.apply {
            val publishInfo = mMaskRoom?.publishInfo
            when {
                // A running publish shows the countdown. CAN_HOT cancels any timer and shows the
                // default label. Both keep the button visible and clickable.
                publishInfo != null && (publishInfo.checkModeStatus(SmallTeamHotRecommend.ModeStatus.CAN_HOT) ||
                        publishInfo.checkModeStatus(SmallTeamHotRecommend.ModeStatus.REC_ING)) -> {
                    if (publishInfo.checkModeStatus(SmallTeamHotRecommend.ModeStatus.REC_ING)) {
                        setPublishTimerView(publishInfo.time_remaining)
                        startTimer(publishInfo.time_remaining)
                    } else {
                        stopTimer()
                        setPublishTimerView(0)
                    }
                    setButtonEnabled(true)
                }

                // FULL leaves the timer, label and visibility as they were, and only click
                // requests get a toast.
                publishInfo != null && publishInfo.checkModeStatus(SmallTeamHotRecommend.ModeStatus.FULL) -> {
                    when(type) {
                        1 -> ToastUtil.show("被推荐房间已满，请稍后发布")
                    }
                }
                else -> {
                    // Null info or any other status, LIMIT included, resets the label and hides
                    // the button.
                    stopTimer()

                    liveMaskPublishTv.text =
                        context.getString(R.string.live_mask_publish_button_default)
                    setButtonEnabled(false)
                }
            }

        }
    }

    /**
     *  发布设置按钮点击状态
     */
    private fun setButtonEnabled(enabled: Boolean) {

        Logger.d(TAG, "setButtonEnabled :: enabled = $enabled")
        mBinding?.rootLayout?.apply {

            // Disabling hides the whole root layout, so the pressed background is only set on a
            // view that is gone.
            visibility = if (enabled) View.VISIBLE else View.GONE
            setBackgroundResource(
                if (enabled) R.drawable.live_mask_gradient_publish_n else R.drawable.live_mask_gradient_publish_p
            )
            setClickable(enabled)
        }
    }

    /**
     *  展示发布按钮
     */
    private fun setPublishTimerView(duration: Int) {

        Logger.d(TAG, "setPublishTimerView :: duration = $duration")
        mBinding?.liveMaskPublishTv?.apply {

            // A duration under one second shows the default label. Otherwise, for example, 125
            // seconds splits into 2 minutes and 5 seconds and is shown as "2:05".
            val text =
                if (duration < 1) {
                    context.getString(R.string.live_mask_publish_button_default)
                } else {

                    val minute = duration / 60 //分
                    val second = duration % 60 //秒

                    Logger.d(
                        TAG,
                        "setPublishTimerView :: minute = $minute, second = $second"
                    )
                    //x:10  x:09
                    val second2 = if (second < 10) "0$second" else second.toString()

                    context.getString(
                        R.string.live_mask_publish_button_ing,
                        "$minute:$second2"
                    )
                }

            setText(text)
        }

    }

    private fun showPublishDialog() {
        mMaskRoom?.publishInfo?.let {
            if (context is LiveMaskActivity) {
                // The it inside this lambda is the value the dialog passes back, which is sent as
                // extra. It is not the publish info.
                MaskPublishDialog.newInstance(it) {
                    requestPublishInfo(1, it)
                }
                    .show((context as LiveMaskActivity).supportFragmentManager, "")
            }
        }
    }

    private fun startTimer(duration: Int) {
        Logger.d(TAG, "startTimer :: duration = $duration")

        // Cancels any earlier timer first, so only one countdown updates the label at a time.
        stopTimer()
        if (duration < 1) {
            return
        }
        // The label counts down from this local value, not from millisUntilFinished. Each tick
        // shows it and then stores it, one lower, in publishInfo.time_remaining.
        var remaining = duration
        mTimer = object : CountDownTimer(duration * 1000L, 1000L) {

            override fun onTick(millisUntilFinished: Long) {
                Logger.d(TAG, "startTimer :: onTick :: millisUntilFinished = $millisUntilFinished")

                setPublishTimerView(remaining)
                remaining--
                mMaskRoom?.publishInfo?.time_remaining = remaining
            }

            override fun onFinish() {
                Logger.d(TAG, "startTimer :: onFinish ::")
                mMaskRoom?.publishInfo?.apply {

                    // When the countdown ends, the status becomes LIMIT if cur_counter equals
                    // total_num, which hides the button on redraw. Otherwise it becomes CAN_HOT,
                    // which restores the idle button.
                    mode_status = when (mMaskRoom?.publishInfo?.let { it.cur_counter == it.total_num }) {
                        true -> SmallTeamHotRecommend.ModeStatus.LIMIT
                        else -> SmallTeamHotRecommend.ModeStatus.CAN_HOT
                    }
                    time_remaining = 0
                }

                notifyViewWithData()

            }

        }.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After a detach has cancelled the timer, reattaching restarts it from the stored
        // time_remaining when a publish is still running.
        if (mTimer == null && mMaskRoom?.publishInfo?.checkModeStatus(SmallTeamHotRecommend.ModeStatus.REC_ING) == true) {
            notifyViewWithData()
        }
    }

    /**
     * Cancelling here stops tick callbacks from updating views that are no longer attached.
     */
    override fun onDetachedFromWindow() {
        stopTimer()
        super.onDetachedFromWindow()
    }

    private fun stopTimer() {

        mTimer?.cancel()
        mTimer = null
    }

}
