/*
 * Shows a centered dialog with both members' avatars and nicknames, an optional benefit text and a
 * confirm button. newInstance writes the two members and the benefit text into the arguments and
 * stores the callback directly. onCreate restores those values, onCreateView inflates and fills
 * the view once through initView, and onStart sets the window size. Confirm invokes the callback,
 * then dismisses.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.databinding.DialogHandHoldSuccessBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.util.dpToPx as dp2pxInt
import imageloader.loadUrl
import app.text.isNullish

class HandHoldSuccessDialog : BaseDialogFragment() {

    private var binding: DialogHandHoldSuccessBinding? = null
    private var mInitiatorMember: Member? = null
    private var mReceiverMember: Member? = null
    private var mBenefitText: String = ""
    /**
     * Set only by newInstance and never saved to the arguments, so a fragment the system recreates
     * has it null and confirm just dismisses.
     */
    private var mCallback: (() -> Unit)? = null

    companion object {
        private const val BUNDLE_KEY_INITIATOR = "initiator_member"
        private const val BUNDLE_KEY_RECEIVER = "receiver_member"
        private const val BUNDLE_KEY_BENEFIT_TEXT = "benefit_text"

        fun newInstance(
            initiatorMember: Member?,
            receiverMember: Member?,
            benefitText: String = "",
            callback: (() -> Unit)? = null
        ): HandHoldSuccessDialog {
            val m = HandHoldSuccessDialog()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_INITIATOR, initiatorMember)
            bundle.putSerializable(BUNDLE_KEY_RECEIVER, receiverMember)
            bundle.putString(BUNDLE_KEY_BENEFIT_TEXT, benefitText)
            m.arguments = bundle
            m.mCallback = callback
            return m
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast yields null for a missing or non-Member value, which shows as empty
        // nicknames in initView.
        mInitiatorMember = arguments?.getSerializable(BUNDLE_KEY_INITIATOR) as? Member
        mReceiverMember = arguments?.getSerializable(BUNDLE_KEY_RECEIVER) as? Member
        // The getString default and the elvis together keep this field non-null, so a missing key
        // ends up as empty text.
        mBenefitText = arguments?.getString(BUNDLE_KEY_BENEFIT_TEXT, "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating only when binding is null makes initView run once per instance. Later calls
        // reuse the same root view.
        if (binding == null) {
            binding = DialogHandHoldSuccessBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes?.gravity = Gravity.CENTER
            setBackgroundDrawableResource(android.R.color.transparent)
            decorView?.setPadding(0, 0, 0, 0)
            // Width is 350 run through dp2pxInt and height wraps content. It is applied here
            // because the dialog window is available by onStart.
            setLayout(350.dp2pxInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun initView() {
        loadUrl(binding?.ivInitiatorAvatar, mInitiatorMember?.avatar_url, isCircle = true)

        binding?.tvInitiatorNickname?.text = mInitiatorMember?.nickname ?: ""

        // Prefers the receiver's avatar, and switches to avatar_url when isNullish reports avatar.
        // The initiator avatar comes from avatar_url alone.
        val avatarUrl = if (mReceiverMember?.avatar.isNullish()) {
            mReceiverMember?.avatar_url
        } else {
            mReceiverMember?.avatar
        }
        loadUrl(binding?.ivReceiverAvatar, avatarUrl, isCircle = true)

        binding?.tvReceiverNickname?.text = mReceiverMember?.nickname ?: ""

        // When the benefit text is empty, tvBenefit keeps whatever text its layout gives it.
        if (mBenefitText.isNotEmpty()) {
            binding?.tvBenefit?.text = mBenefitText
        }

        binding?.btnConfirm?.run {
            setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // The callback, if any, runs before the dialog is dismissed.
                    mCallback?.invoke()
                    dismissAllowingStateLoss()
                }
            })
        }
    }
}
