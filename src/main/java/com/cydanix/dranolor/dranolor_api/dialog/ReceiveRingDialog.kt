/*
 * Plays a ring gift effect and then shows a card about the gift, with a saying, an action button
 * that depends on the user's role and a 30-second auto-close countdown. onCreate takes the
 * DataWrapper from the arguments or from mGiftInfo and fills its bless_gift from the gift's extra
 * fields. initView picks an MP4 effect, else an SVGA effect, else the card at once. Each effect
 * reaches showDialogView through its end callback or a 10-second fallback runnable, and
 * hasShowDialogView lets only the first caller build the card. Room message buffering is turned on
 * before an effect and flushed when the card appears and again on dismissal.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.net.request.request

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.opensource.svgaplayer.SVGACallback
import com.cydanix.core.common.data.gift.DataWrapper
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.databinding.ReceiveRingDialogBinding
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import app.api.service.DranoLorApi
import app.util.dpToPx as dp2pxInt
import app.config6.ConfigManager
import app.coroutine2.Globals.AppContext.appContext
import app.gift.GiftRepo
import app.gift2.FenraRiaUtil
import image.loadImage
import app.live.room.DranoLorState
import app.live.track.RoomModeMapper as LiveTrackHelper
import app.log4.Logger2
import app.network.ApiClient
import app.roommode.AppFlavor
import app.roommode.BoxType
import app.router.Router2
import app.storage4.KvStoreManager
import apm.sdk.ApmSdk as StatisticsReporter
import dranolor.room2.RoomMsgDispatcher
import session.UserSession
import app.net.request.enqueueCall
import java.util.HashMap
import java.util.UUID

/**
 * 接收指环赠送后弹窗
 */
class ReceiveRingDialog : BaseDialogFragment() {

    /**
     * Data the dialog works from: the argument wrapper, else mGiftInfo; onCreate attaches a
     * bless_gift to it.
     */
    private var mData: DataWrapper? = null
    /**
     * Read in onCreate only when the arguments hold no DataWrapper, so it has to be set before
     * onCreate runs to have any effect.
     */
    var mGiftInfo: DataWrapper? = null
    private var mHandler: Handler? = null
    /**
     * When false, initView skips both effects and shows the card at once; it also stops
     * recordHasShowEffect from writing msgId.
     */
    var needShowEffect = true
    /**
     * KvStore key that is set to true once an effect starts; a blank id stores nothing.
     */
    var msgId: String = ""
    private var mBinding: ReceiveRingDialogBinding? = null
    private var timer: CountDownTimer? = null
    /**
     * Guard so the card is built once, even when the end callback, the error callback and the
     * 10-second runnable all fire.
     */
    private var hasShowDialogView: Boolean = false
    /**
     * Builds "<sender> 向 <target> 赠送了一枚 <gift>". The current user shows as 我 when sender and as 你
     * when receiver; other users show by nickname.
     */
    private fun bindSendText(giftInfo: DataWrapper?) {
        val binding = mBinding ?: return
        val spannableStringBuilder = SpannableStringBuilder()

        if (giftInfo?.member?.id == UserSession.getSelfUid()) {
            val sendUserStr = "我"
            val sendUser = SpannableString(sendUserStr)
            // Tapping the sender's name posts a member_info event through SenderClickSpan; the
            // target's name does the same through TargetClickSpan.
            val span = SenderClickSpan(giftInfo, Color.parseColor("#743158"))
            sendUser.setSpan(span, 0, sendUserStr.length, 33)
            spannableStringBuilder.append(sendUser)
        } else {
            val sendUserStr = giftInfo?.member?.nickname ?: ""
            val sendUser = SpannableString(sendUserStr)
            val span = SenderClickSpan(giftInfo, Color.parseColor("#743158"))
            sendUser.setSpan(span, 0, sendUserStr.length, 33)
            spannableStringBuilder.append(sendUser)
        }
        spannableStringBuilder.append(" 向 ")
        if (giftInfo?.target?.id == UserSession.getSelfUid()) {
            val targetStr = "你"
            val target = SpannableString(targetStr)
            val span = TargetClickSpan(giftInfo, Color.parseColor("#743158"))
            target.setSpan(span, 0, targetStr.length, 33)
            spannableStringBuilder.append(target)
        } else {
            val targetStr = giftInfo?.target?.nickname ?: " "
            val target = SpannableString(targetStr)
            val span = TargetClickSpan(giftInfo, Color.parseColor("#743158"))
            target.setSpan(span, 0, targetStr.length, 33)
            spannableStringBuilder.append(target)
        }
        spannableStringBuilder.append(" 赠送了一枚 ")
        val giftName = giftInfo?.gift?.name ?: " "
        val gift = SpannableString(giftName)
        val giftSpan = HighlightSpan(Color.parseColor("#743158"))
        gift.setSpan(giftSpan, 0, giftName.length, 33)
        spannableStringBuilder.append(gift)
        // Without a link movement method, taps on the name spans never reach their onClick.
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
        binding.tvMessage.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Router2.inject3(this)
        // Arguments take priority over mGiftInfo; a stored value of another type counts as absent.
        val serializable = arguments?.getSerializable(BUNDLE_RECEIVE_RING_DATA)
        mData = serializable as? DataWrapper
        mHandler = Handler(Looper.getMainLooper())
        if (mData == null) {
            mData = mGiftInfo
        }
        // With no data at all these steps do nothing, and initView later dismisses. Without extra,
        // the bless gift id falls back to 0 and the icon and name to empty strings.
        if (mData?.bless_gift == null) {
            mData?.bless_gift = Gift()
        }
        mData?.bless_gift?.apply {
            id = mData?.gift?.extra?.bless_gift_id ?: 0
        }
        mData?.bless_gift?.apply {
            icon_url = mData?.gift?.extra?.bless_gift_icon ?: ""
        }
        mData?.bless_gift?.apply {
            name = mData?.gift?.extra?.bless_gift_name ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is inflated once and reused if the view is created again.
        if (mBinding == null) {
            mBinding = ReceiveRingDialogBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    private fun initListener() {
        val binding = mBinding ?: return
        binding.btnClose.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Full-screen window so the effects can cover the screen; onStart then centers it and
        // clears the background and padding.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // 播放特效
        val data = mData ?: let {
            // With no data there is nothing to show, so the dialog closes at once.
            dismissAllowingStateLoss()
            return
        }
        // The MP4 path comes from the gift downloader for this gift id, and the SVGA path from a
        // fixed asset name; either one may resolve blank, which the checks below handle.
        val mp4Path = FenraRiaUtil.resolveFilePath(
            appContext,
            GiftRepo.downloader().getFenraRiaPath(data.gift?.id.toString())
        )
        val svgPath = FenraRiaUtil.resolveFilePath(
            appContext,
            "svga_res/ring_gift_id_${data.gift?.id}.svga"
        )

        mBinding?.run {
            // Because run is inline, this return leaves initView itself, so the device margin
            // tweak at the end is skipped on this path.
            if (!needShowEffect) {
                showDialogView(data)
                trackEvent("/ring/onlyShowDialog", mData?.gift)
                return
            }
            // Buffering starts before any branch. showDialogView and onDismiss both flush, so the
            // fallback branch and the dismissals after a failure still release it.
            RoomMsgDispatcher.enableBuffering()
            // Order of choice: MP4, then SVGA, then the card alone. A synchronous throw while
            // starting an effect is tracked and closes the dialog.
            if (!mp4Path.isNullOrBlank()) {
                kotlin.runCatching { playRingMp4Effect(mp4Path, data) }
                    .onFailure {
                        trackEvent("/ring/playRingMp4EffectError", mData?.gift, it.message ?: "")
                        dismissAllowingStateLoss()
                    }
            } else if (!svgPath.isNullOrBlank()) {
                kotlin.runCatching { playRingSvgaEffect(svgPath, data) }
                    .onFailure {
                        trackEvent("/ring/playRingSvgEffectError", mData?.gift, it.message ?: "")
                        dismissAllowingStateLoss()
                    }
            } else {
                showDialogView(data) // 兜底直接显示
                trackEvent("/ring/noDownloadShowDialog", mData?.gift)
            }
        }

        // Reached by the effect and fallback branches, but not by the needShowEffect == false
        // return above.
        setMp4OffsetInSomeOppoDevices()
    }

    /**
     * Hides the card and shows the video view. The card appears when the video ends, or after 10
     * seconds if no end event arrives. Example: a video that ends at 6 s removes the runnable and
     * shows the card; a stalled one is stopped and released at 10 s and then the card shows.
     */
    private fun playRingMp4Effect(url: String, data: DataWrapper?) {
        mBinding?.let { binding ->
            val delayRunnable = Runnable {
                binding.screenGiftVideo.stop()
                binding.screenGiftVideo.release()
                trackEvent("/ring/delayShowDialog/mp4", mData?.gift)
                showDialogView(data)
            }
            binding.dialogView.hide()
            binding.screenGiftVideo.show()
            binding.screenGiftSvga.hide()
            // Running inside a coroutine means an error while setting the source is not thrown
            // here, so initView's runCatching cannot catch it; the 10-second runnable still shows
            // the card.
            lifecycleScope.launchSafe {
                binding.screenGiftVideo.setVideoFromUri(appContext, Uri.parse(url)) // 播放动画资源
            }
            binding.screenGiftVideo.setOnVideoEndedListener {
                trackEvent("/ring/endVideoShowDialog", mData?.gift)
                mHandler?.removeCallbacks(delayRunnable)
                showDialogView(data)
            }
            mHandler?.postDelayed(delayRunnable, 10 * 1000L) // 10秒获取不到播放完成
            trackEvent("/ring/playMp4Effect", mData?.gift)
        }
        // Runs even when mBinding is null.
        recordHasShowEffect()
    }

    /**
     * Same 10-second fallback as the MP4 path. The finish callback is attached only in onSuccess,
     * after the SVGA file has loaded.
     */
    private fun playRingSvgaEffect(url: String, data: DataWrapper?) {
        val delayRunnable = Runnable {
            mBinding?.screenGiftSvga?.stopEffect()
            trackEvent("/ring/delayShowDialog/svg", mData?.gift)
            showDialogView(data)
        }

        mBinding?.let { binding ->
            binding.dialogView.hide()
            binding.screenGiftVideo.hide()
            binding.screenGiftSvga.show()
            val svgCallback: SVGACallback = object : SVGACallback {
                override fun onFinished() {
                    trackEvent("/ring/endSvgShowDialog", mData?.gift)
                    mHandler?.removeCallbacks(delayRunnable)
                    showDialogView(data)
                }

                override fun onPause() {}
                override fun onRepeat() {}
                override fun onStep(frame: Int, percentage: Double) {}
            }
            // On a load error the card shows at once; the pending runnable later stops at the
            // hasShowDialogView guard.
            val svgCallback2 = object : UiKitSVGAImageView.Callback {
                override fun onError() {
                    trackEvent("/ring/svgShowError", mData?.gift)
                    showDialogView(data)
                }

                override fun onSuccess(view: UiKitSVGAImageView) {
                    view.callback = svgCallback
                }
            }
            // 播放SVGA
            binding.screenGiftSvga.showEffectWithPath(url, null, null, svgCallback2)
            mHandler?.postDelayed(delayRunnable, 10 * 1000L) // 10秒获取不到播放完成
            trackEvent("/ring/playSvgEffect", mData?.gift)
        }
        recordHasShowEffect()
    }

    /**
     * Writes msgId with the value true, and only when effects are enabled and msgId is not blank.
     */
    private fun recordHasShowEffect() {
        if (needShowEffect && !msgId.isBlank()) {
            KvStoreManager.store.put(msgId, true)
        }
    }

    @SuppressLint("CheckResult")
    private fun sendBlessings(blessGift: Gift?, member: DranoLorMember?, toMember: DranoLorMember?) {
        val pageType = LiveTrackHelper.mapRoomMode(DranoLorState.liveRoom?.mode)
        val splID = DranoLorState.liveRoom?.id
        val apiService = ApiClient.getDefaultService(DranoLorApi::class.java)
        blessGift?.apply {
            apiService.sendMultiGifts(
                id,
                1,
                AppFlavor.CYDANIX.value,
                pageType.value ?: "",
                splID ?: "",
                BoxType.CLASSIC_BLIND_BOX.value,
                "",
                "rose",
                UUID.randomUUID().toString(),
                "bless",
                listOf(member?.id.toString(), toMember?.id.toString())
            ).request {
                // Success closes the dialog. Error code 10004 opens /pay/buy_rose_dialog with
                // from=10004. Other errors and failures leave the dialog open, so the button can
                // be tapped again.
                onResponse { _, _ ->
                    dismissAllowingStateLoss()
                }
                onError { _, it ->
                    when (it?.code) {
                        10004 -> Router2.build3("/pay/buy_rose_dialog").addParameter("from", "10004")
                            .execute()
                    }
                }
                onFailure { _, _ -> }
            }
        }
    }

    /**
     * Sets the video view's end margin to -16 dp when Build.MODEL is in the config's
     * special_device_list_for_mp4. If the config or the list is missing, it returns before the
     * second log.
     */
    private fun setMp4OffsetInSomeOppoDevices() {
        val model = android.os.Build.MODEL
        Logger2.i(TAG, "setMp4OffsetInSomeOppoDevices::model:$model")
        val isNeed =
            ConfigManager.getConfigPref().get()?.tt_ab_switch?.special_device_list_for_mp4?.any { it == model } ?: return
        Logger2.i(
            TAG,
            "setMp4OffsetInSomeOppoDevices::isNeed:$isNeed,list=${ConfigManager.getConfigPref().get()?.tt_ab_switch?.special_device_list_for_mp4}"
        )
        if (isNeed) {
            val mp4ScreenGiftVideo = mBinding?.screenGiftVideo
            val marginLayoutParams = mp4ScreenGiftVideo?.layoutParams as? ViewGroup.MarginLayoutParams
            marginLayoutParams?.marginEnd = -16.dp2pxInt()
            mp4ScreenGiftVideo?.layoutParams = marginLayoutParams
        }
    }

    /**
     * Called by effect callbacks, by timeouts and directly; every call after the first returns at
     * once. It also returns, without setting the flag, when the binding is gone.
     */
    private fun showDialogView(data: DataWrapper?) {
        hasShowDialogView.run {
            if (this) return
        }
        val binding = mBinding ?: return
        RoomMsgDispatcher.flushBuffer()
        hasShowDialogView = true
        binding.dialogView.show()
        binding.screenGiftVideo.hide()
        binding.screenGiftSvga.hide()
        startCountDown()
        // Tapping the root closes the dialog.
        binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        // The role sets the button: the sender sees 确认, the receiver 开心收下, and anyone else 献上祝福
        // along with the bless gift icon and count. The sender check comes first when a user is
        // both.
        if (UserSession.getSelfUid() == data?.member?.id) {
            binding.tvAction.text = "确认"
            binding.ivSendGift.hide()
            binding.tvSendCount.hide()
        } else if (UserSession.getSelfUid() == data?.target?.id) {
            binding.tvAction.text = "开心收下"
            binding.ivSendGift.hide()
            binding.tvSendCount.hide()
        } else {
            binding.tvAction.text = "献上祝福"
            binding.ivSendGift.show()
            binding.tvSendCount.show()
        }

        // 加载大礼物SVG
        val giftFilePath = FenraRiaUtil.resolveFilePath(
            appContext,
            "svga_res/gift_id_${data?.gift?.id}.svga"
        )
        // Resets the view so an earlier drawable or effect does not remain before loading.
        binding.svgaGift.apply {
            stopEffect()
            setImageDrawable(null)
            background = null
            setmLoops(-1)
        }.apply {
            // A blank path falls back to the gift's static icon_url.
            if (giftFilePath.isBlank()) {
                // 加载大礼物静态图片
                loadImage(mData?.gift?.icon_url)
            } else if (giftFilePath != null) {
                showEffectWithPath(giftFilePath, null, null, null)
            }
        }

        // 填写赠送文案
        kotlin.runCatching { bindSendText(data) }
        binding.tvSaying.text = data?.gift?.extra?.saying ?: ""
        // 填写祝福礼物
        binding.ivSendGift.loadImage(data?.bless_gift?.icon_url)
        // Sender and receiver only close the dialog; anyone else sends the bless gift, and the
        // dialog then closes only when the request succeeds.
        binding.btnConfirm.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (UserSession.getSelfUid() == data?.member?.id ||
                    UserSession.getSelfUid() == data?.target?.id
                ) dismissAllowingStateLoss()
                else sendBlessings(data?.bless_gift, data?.member, data?.target)
            }
        })
    }

    /**
     * 30-second timer with one-second ticks. The label truncates to whole seconds, for example
     * 29999 ms shows as 29s, and the dialog closes when the timer finishes. Built only once,
     * because showDialogView runs once.
     */
    private fun startCountDown() {
        timer = object : CountDownTimer((COUNT_DOWN_TIME * 1000).toLong(), 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                mBinding?.tvCountDown?.text = ((millisUntilFinished / 1000).toString() + "s")
            }

            override fun onFinish() {
                dismissAllowingStateLoss()
            }
        }

        timer?.start()
    }

    companion object {
        const val TAG = "ReceiveRingDialog"
        const val BUNDLE_RECEIVE_RING_DATA = "BUNDLE_RECEIVE_RING_DATA"
        /**
         * Countdown length in seconds; startCountDown multiplies it by 1000.
         */
        const val COUNT_DOWN_TIME = 30

        /**
         * Puts the data into the fragment arguments, where onCreate reads it back, also after the
         * fragment is recreated.
         */
        fun newInstance(data: DataWrapper?) = ReceiveRingDialog().apply {
            arguments = Bundle().apply {
                putSerializable(BUNDLE_RECEIVE_RING_DATA, data)
            }
        }

        /**
         * Reports an event with the time, the gift id (-1 when there is no gift), the current user
         * id and, when not blank, msg cut to its first 100 characters; for example, a
         * 250-character error message is sent as its first 100.
         */
        fun trackEvent(event: String, data: Gift?, msg: String = "") {
            val params = HashMap<String, String>()
            params["operateTime"] = System.currentTimeMillis().toString()
            params["giftId"] = (data?.id ?: -1).toString()
            params["memberId"] = UserSession.getSelfUid().toString()
            if (!msg.isBlank()) params["msg"] = msg.take(100)
            StatisticsReporter.get().trackWithProps(event, params)
        }
    }

    /**
     * Removes pending 10-second runnables so the card cannot appear after dismissal, stops the
     * media and tracks the dismissal; if stopping throws, the dismissal is tracked with the error
     * message instead. Buffering is flushed in either case.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mHandler?.removeCallbacksAndMessages(null)
        kotlin.runCatching {
            mBinding?.screenGiftVideo?.stop()
            mBinding?.screenGiftVideo?.release()
            mBinding?.svgaGift?.stopEffect()
            trackEvent("/ring/ringDialogDismiss", mData?.gift)
        }.onFailure {
            trackEvent("/ring/ringDialogDismiss", mData?.gift, "${it.message}")
        }
        RoomMsgDispatcher.flushBuffer()
    }

    override fun onStart() {
        super.onStart()
        (dialog?.window?.attributes)?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null);
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0);
        // Outside taps do not cancel the dialog.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so that onFinish does not run after the fragment is destroyed.
        timer?.cancel()
    }
}
