/*
 * A bottom-sheet dialog that sends a hand-hold request to another member, showing both avatars,
 * the gift and its price, and an optional time-limited discount. createInstance puts the target
 * into the arguments, and onCreate reads the target and the current member back. onCreateView
 * inflates the layout once and fills the static views, then initView starts the popup fetch. When
 * the response arrives, updatePopupData stores gift, price and deadline and redraws the discount
 * area and submit button. DiscountCountDown ticks the remaining time and, at the end, falls back
 * to the original price; the dialog owns that timer and cancels it in onDestroyView.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.net.request.request

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.bean.DiscountInfo
import com.cydanix.dranolor.dranolor_api.bean.HandHoldPopupBean
import com.cydanix.dranolor.dranolor_api.bean.HandHoldRequest
import com.cydanix.dranolor.dranolor_api.databinding.DialogLayoutHandHoldBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.api.service.DranoLorApi
import app.base2.EventBus
import design.R
import event.FileUtils2
import app.image2.ImageLoader
import app.live.room.DranoLorState
import app.network.ApiClient
import app.services.ServiceLocator
import session.UserSession
import app.coroutine2.Globals.ToastUtils
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent
import app.text.isNullish

class HandHoldApplyDialog : BaseBottomDialogFragment() {
    /**
     * Called with true after a successful submit and with false on a request error.
     */
    var mCallback: ((Boolean) -> Unit)? = null
    private var mSelf: Member? = null
    private var mTargetMember: Member? = null
    var binding: DialogLayoutHandHoldBinding? = null
    private var mScene = ""
    private var mGiftId = 0L
    private var mBenefitText = ""
    private var mDiscountPrice = 0
    var mOriginalPrice = 0
    /**
     * Discount deadline as epoch milliseconds; 0 means no discount.
     */
    private var mDiscountExpireAt = 0L
    private var mCountDownTimer: CountDownTimer? = null

    /**
     * Formats the remaining time once per second into the countdown text; writes go through the
     * nullable binding.
     */
    class DiscountCountDown(
        countDownTime: Long, private val dialog: HandHoldApplyDialog
    ) : CountDownTimer(countDownTime, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Example: 3725000 ms gives 3725 s, which shows as 01:02:05.
            val time = millisUntilFinished / 1000
            val hours = time / 3600
            val minutes = (time % 3600) / 60
            val seconds = time % 60
            dialog.binding?.countText?.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }

        /**
         * At expiry, hides the discount rows and puts the original price back on the button.
         */
        override fun onFinish() {
            dialog.binding?.priceText?.visibility = View.GONE
            dialog.binding?.statusText?.visibility = View.GONE
            dialog.binding?.secondRow?.visibility = View.GONE
            dialog.binding?.actionText?.text = dialog.mOriginalPrice.toString()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSelf = UserSession.getInstance().getCurrentMember()
        // The target comes only from the arguments; callback and scene live only in fields set by
        // createInstance.
        mTargetMember = arguments?.getSerializable(BUNDLE_KEY_TARGET_MEMBER) as? Member
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept after the view is destroyed, so a later onCreateView reuses it and
        // skips setup and the expose event.
        if (binding == null) {
            binding = DialogLayoutHandHoldBinding.inflate(inflater, container, false)
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            initView()
            sensorsCommonPopupExpose()
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        // Expanded, with skipCollapsed set, so the sheet opens fully and does not stop at a
        // collapsed height on the way out.
        dialog?.findViewById<View>(R.id.bottomSheet)?.let { bottomSheet ->
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
    }

    private fun initView() {
        ImageLoader.loadImage(binding?.leftImage, mSelf?.avatar, isCircle = true)
        // Falls back to avatar_url when isNullish rejects avatar.
        val topAvatar = if (isNullish(mTargetMember?.avatar)) mTargetMember?.avatar_url else mTargetMember?.avatar
        ImageLoader.loadImage(binding?.topImage, topAvatar, isCircle = true)
        binding?.timeText?.text = mSelf?.nickname ?: ""
        binding?.targetNameText?.text = mTargetMember?.nickname ?: ""
        binding?.bottomRightImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) { dismissAllowingStateLoss() }
        })
        // The fetch is asynchronous, so unless its response has already been applied, the calls
        // below still see default fields: discount rows hidden and a price of 0. updatePopupData
        // repeats them with real data.
        fetchPopupData()
        if (mBenefitText.isNotEmpty()) binding?.titleText?.text = mBenefitText
        setupDiscountArea()
        setupSubmitButton()
    }

    private fun fetchPopupData() {
        // With no target id, nothing is fetched and the defaults stay.
        val targetId = mTargetMember?.id ?: return
        val call = ApiClient
            .getDefaultService(DranoLorApi::class.java)
            .getHandHoldPopup(targetId)
        call.request { onResponse { _, body -> body?.let { updatePopupData(it) } } }
    }

    private fun setupDiscountArea(discount: DiscountInfo? = null) {
        val now = System.currentTimeMillis()
        // A discount shows only when the deadline is in the future and the discounted price is
        // positive and lower than the original price. This same test is repeated in
        // setupSubmitButton.
        val hasDiscount = mDiscountExpireAt > now && mDiscountPrice > 0 && mDiscountPrice < mOriginalPrice
        if (hasDiscount) {
            val rate = discount?.rate ?: 0
            val secs = discount?.discount_window_s ?: 0L
            // Example: 7200 gives "2小时", 90 gives "1分钟" and 45 gives "45秒".
            val timeLabel = when {
                secs >= 3600 -> "${secs / 3600}小时"
                secs >= 60 -> "${secs / 60}分钟"
                else -> "${secs}秒"
            }
            binding?.priceText?.visibility = View.VISIBLE
            // The rate is divided with integers, so a rate of 85 shows as "8折".
            binding?.priceText?.text = "${timeLabel}限时${rate / 10}折"
            binding?.statusText?.visibility = View.VISIBLE
            binding?.statusText?.text = "原价$mOriginalPrice"
            // Adds the strike-through flag to the existing paint flags, so the other flags are
            // kept.
            binding?.statusText?.paintFlags = (binding?.statusText?.paintFlags ?: 0) or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
            binding?.secondRow?.visibility = View.VISIBLE
            startCountDown(mDiscountExpireAt - now)
        } else {
            binding?.priceText?.visibility = View.GONE
            binding?.statusText?.visibility = View.GONE
            binding?.secondRow?.visibility = View.GONE
        }
    }

    private fun setupSubmitButton() {
        val now = System.currentTimeMillis()
        val hasDiscount = mDiscountExpireAt > now && mDiscountPrice > 0 && mDiscountPrice < mOriginalPrice
        // The button shows the same price that the discount area advertises.
        val price = if (hasDiscount) mDiscountPrice else mOriginalPrice
        binding?.actionText?.text = price.toString()
        binding?.fifthRow?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) { submitHandHold(); sensorsCommonPopupClick() }
        })
    }

    private fun startCountDown(ms: Long) {
        // Cancelling first keeps repeated updates from running timers side by side.
        mCountDownTimer?.cancel()
        // No timer starts without a view, since ticks write into view text.
        if (view == null) return
        mCountDownTimer = DiscountCountDown(ms, this).apply { start() }
    }

    private fun submitHandHold() {
        val targetId = mTargetMember?.id ?: return
        val live = DranoLorState.getLiveRoom()
        // A missing live room or a non-numeric id gives 0, which selects the "cp_card" scene. Any
        // positive id selects "mic".
        val roomId = live?.id?.toLongOrNull() ?: 0L
        val type = if (roomId > 0) "mic" else "cp_card"
        val request = HandHoldRequest(
            target_id = targetId, action = 1, gift_id = mGiftId, gift_count = 1,
            sku_type = "gold", room_id = roomId, scene_type = type
        )
        val service = ApiClient.getDefaultService(DranoLorApi::class.java)
        val call = service.handHold(request)
        call.request {
            // On success, reports true, shows a toast, posts the event and closes the dialog. On
            // error, only reports false and leaves the dialog open.
            onResponse { _, _ ->
                mCallback?.invoke(true)
                ToastUtils.showToast("牵手申请已发出，正在等待对方同意")
                EventBus.post(FileUtils2(1))
                dismissAllowingStateLoss()
            }
            onError { _, _ -> mCallback?.invoke(false) }
        }
    }

    internal fun updatePopupData(data: HandHoldPopupBean) {
        mGiftId = data.gift_id
        mOriginalPrice = data.origin_price
        mDiscountPrice = data.real_price
        // deadline is given in seconds
        mDiscountExpireAt = (data.discount_info?.deadline ?: 0L) * 1000
        val secs = data.house_duration_s
        // Anything under an hour is shown in whole minutes, so 1800 gives "30分钟" and 30 gives
        // "0分钟".
        val duration = if (secs >= 3600) "${secs / 3600}小时" else "${secs / 60}分钟"
        mBenefitText = "牵手后获得${duration}CP小窝体验"
        if (data.gift_icon.isNotEmpty())
            ImageLoader.loadImage(binding?.bottomLeftImage, data.gift_icon)
        if (mBenefitText.isNotEmpty()) binding?.titleText?.text = mBenefitText
        // Passes discount_info so the label can show its rate and window. Calls from initView pass
        // null, which shows 0 for both.
        setupDiscountArea(data.discount_info)
        setupSubmitButton()
    }

    private fun sensorsCommonPopupClick() {
        val event = TrackEvent("common_popup_click")
            .put("popup_type", "hold_hands_send")
            .put("popup_button_content", "send")
            .put("\$title", mScene)
            .put("attachment_id", mTargetMember?.member_id)
        // Reports nothing when no MomentTracker is registered.
        ServiceLocator.getService(MomentTracker::class.java)?.track(event)
    }

    private fun sensorsCommonPopupExpose() {
        val event = TrackEvent("common_popup_expose")
            .put("popup_type", "hold_hands_send")
            .put("\$title", mScene)
            .put("attachment_id", mTargetMember?.member_id)
        ServiceLocator.getService(MomentTracker::class.java)?.track(event)
    }

    companion object {
        private const val TAG = "HandHoldApplyDialog"
        private const val BUNDLE_KEY_TARGET_MEMBER = "target_member"
        /**
         * Builds the dialog. The target goes into the arguments Bundle, while callback and scene
         * are set straight on the instance.
         */
        fun createInstance(
            targetMember: Member?,
            scene: String,
            callback: ((Boolean) -> Unit)? = null,
        ): HandHoldApplyDialog {
            val args = Bundle()
            args.putSerializable(BUNDLE_KEY_TARGET_MEMBER, targetMember)
            val fragment = HandHoldApplyDialog()
            fragment.arguments = args
            fragment.mCallback = callback
            fragment.mScene = scene
            return fragment
        }
    }
}
