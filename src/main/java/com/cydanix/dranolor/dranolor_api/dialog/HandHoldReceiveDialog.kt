/*
 * Shows a centered, fixed-width dialog where the current user accepts or rejects another member's
 * hand-hold invitation, with a 60-second countdown that closes the dialog when it runs out.
 * newInstance puts the sender, gift, apply id and benefit text into the arguments and keeps the
 * callback on the instance. onCreate reads those arguments back, and onCreateView builds the views
 * once, starts the countdown and records an exposure event. Either button sends a HandHoldRequest.
 * Only a successful response stops the countdown, passes the choice to the callback and dismisses
 * the dialog, while an error leaves the dialog open with a toast.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.net.request.request

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import session.UserSession
import app.api.service.DranoLorApi
import app.util.dpToPx as dp2pxInt
import app.live.room.DranoLorState
import app.image2.loadAny
import app.services.ServiceLocator.get
import app.moment.tracking.MomentTracker
import app.net.request.enqueueCall
import app.network.ApiClient
import app.text.isNullish
import app.tracking3.TrackEvent
import app.coroutine2.Globals.ToastUtils
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.bean.HandHoldRequest
import com.cydanix.dranolor.dranolor_api.databinding.DialogHandHoldReceiveBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class HandHoldReceiveDialog : BaseDialogFragment() {
    private lateinit var binding: DialogHandHoldReceiveBinding

    /**
     * The handler runs on the main looper, so countdown ticks can update views directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The callback lives only on the instance, not in the arguments, so a dialog the system
     * recreates from saved state has a null callback and skips it.
     */
    private var callback: ((agreeState: Boolean) -> Unit)? = null
    private var senderMember: Member? = null
    private var self: Member? = null
    private var gift: Gift? = null
    /**
     * This is 0 when the argument is missing, and it is sent as the request's apply_id.
     */
    private var applyId: Int = 0
    private var benefitText: String = ""

    /**
     * Seconds left. countDownRunnable takes one off per tick and shows the value on nameText.
     */
    private var countDown = 60

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        self = UserSession.getInstance().getMember()
        // as? gives null for a missing or wrongly typed argument instead of throwing.
        senderMember = arguments?.getSerializable(BUNDLE_KEY_SENDER_MEMBER) as? Member
        gift = arguments?.getSerializable(BUNDLE_KEY_GIFT_INFO) as? Gift
        applyId = arguments?.getInt(BUNDLE_KEY_APPLY_ID, 0) ?: 0
        benefitText = arguments?.getString(BUNDLE_KEY_BENEFIT_TEXT, "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Because the binding survives later onCreateView calls, initView and the exposure event
        // run only once per fragment instance.
        if (!this::binding.isInitialized) {
            binding = DialogHandHoldReceiveBinding.inflate(inflater, container, false)
            initView()

            sensorsCommonPopupExpose()
        }
        return binding.root
    }

    private fun initView() {
        // Uses avatar_url when avatar is nullish.
        binding.cancelIcon.loadAny(if (isNullish(senderMember?.avatar)) senderMember?.avatar_url else senderMember?.avatar, circle = true)
        binding.countText.text = senderMember?.nickname ?: ""
        binding.giftIcon.loadAny(self?.avatar, circle = true)
        binding.tipText.text = self?.nickname ?: ""
        binding.priceText.text = "${senderMember?.nickname ?: ""}向你发来牵手邀请"

        // When the benefit text is empty, timeText keeps whatever the layout sets.
        if (benefitText.isNotEmpty()) {
            binding.timeText.text = benefitText
        }

        binding.nameText.text = "同意牵手(${countDown}s)"

        // The first tick comes one second after setup, and the label already reads 60s before it.
        handler.postDelayed(countDownRunnable, 1000)

        binding.bottomContainer.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                respondHandHold(true)
                sensorsCommonPopupClick("accept")
            }
        })

        binding.coinIcon.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                respondHandHold(false)
                sensorsCommonPopupClick("reject")
            }
        })
    }

    private fun respondHandHold(agreeState: Boolean) {
        // With no sender id there is no target, so the tap does nothing and the dialog stays open.
        val senderMemberId = senderMember?.id ?: return

        val request = HandHoldRequest(
            target_id = senderMemberId,
            // 2 accepts the invitation, 3 rejects it
            action = if (agreeState) {
                2
            } else {
                3
            },
            apply_id = applyId.toLong(),
            room_id = DranoLorState.instance.liveRoom?.id?.toLongOrNull() ?: 0L,
            scene_type = "mic",
        )

        ApiClient.getDefaultService(DranoLorApi::class.java).handHold(request).request {
            onResponse { _, _ ->
                handler.removeCallbacks(countDownRunnable)
                callback?.invoke(agreeState)
                dismissAllowingStateLoss()
            }
            // On failure the dialog stays open and the countdown goes on, so the user can tap
            // again.
            onError { _, _ -> ToastUtils.showToast("操作失败，请重试") }
        }
    }

    /**
     * Each run takes one off the count and reposts itself. Starting at 60, the label goes from 59s
     * to 0s over 60 ticks, and the 61st tick, about 61 seconds after setup, dismisses the dialog.
     */
    private val countDownRunnable = object : Runnable {
        override fun run() {
            if (countDown > 0) {
                --countDown
                binding.nameText.text = "同意牵手(${countDown}s)"
                handler.postDelayed(this, 1000)
            } else {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * from becomes popup_button_content, and the buttons pass "accept" or "reject".
     */
    private fun sensorsCommonPopupClick(from: String) {
        val event = TrackEvent("common_popup_click")
            .put("popup_type", "hold_hands_receive")
            .put("popup_button_content", from)
            .put("\$title", "")
            .put("attachment_id", senderMember?.member_id)
        get(MomentTracker::class.java)?.track(event)
    }

    private fun sensorsCommonPopupExpose() {
        val event = TrackEvent("common_popup_expose")
            .put("popup_type", "hold_hands_receive")
            .put("\$title", "")
            .put("attachment_id", senderMember?.member_id)
        get(MomentTracker::class.java)?.track(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending tick stops it from touching the binding after the fragment is
        // destroyed.
        handler.removeCallbacks(countDownRunnable)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                attributes?.gravity = Gravity.CENTER
                setBackgroundDrawableResource(android.R.color.transparent)
                decorView.setPadding(0, 0, 0, 0)
                // The width is 350 dp converted to pixels, and the height wraps the content.
                setLayout(350.dp2pxInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
        // A tap outside the dialog does not close it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    companion object {
        private const val BUNDLE_KEY_SENDER_MEMBER = "sender_member"
        private const val BUNDLE_KEY_GIFT_INFO = "gift_info"
        private const val BUNDLE_KEY_APPLY_ID = "apply_id"
        private const val BUNDLE_KEY_BENEFIT_TEXT = "benefit_text"

        /**
         * The callback gets true for accept and false for reject, and it is called only after a
         * successful response.
         */
        fun newInstance(
            senderMember: Member?,
            gift: Gift?,
            applyId: Int = 0,
            benefitText: String = "",
            callback: ((agreeState: Boolean) -> Unit)? = null,
        ): HandHoldReceiveDialog {
            return HandHoldReceiveDialog().apply {
                val bundle = Bundle()
                bundle.putSerializable(BUNDLE_KEY_SENDER_MEMBER, senderMember)
                bundle.putSerializable(BUNDLE_KEY_GIFT_INFO, gift)
                bundle.putInt(BUNDLE_KEY_APPLY_ID, applyId)
                bundle.putString(BUNDLE_KEY_BENEFIT_TEXT, benefitText)
                arguments = bundle
                this.callback = callback
            }
        }
    }
}
