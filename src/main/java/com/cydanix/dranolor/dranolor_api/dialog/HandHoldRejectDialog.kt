/*
 * Shows a centered dialog with two members' avatars and nicknames and a single confirm button.
 * newInstance puts both members into the arguments bundle and keeps the callback in a field.
 * onCreate reads the members back, onCreateView inflates the binding once and fills it through
 * initView, and onStart sizes the window. Pressing confirm runs the callback and then dismisses
 * the dialog.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.databinding.DialogHandHoldRejectBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.util.dpToPx as dp2pxInt
import imageloader.loadUrl
import app.text.isNullish

class HandHoldRejectDialog : BaseDialogFragment() {

    private var binding: DialogHandHoldRejectBinding? = null
    private var mInitiatorMember: Member? = null
    private var mReceiverMember: Member? = null
    /**
     * Kept only in this field and not in the arguments, so a fragment the system rebuilds from its
     * arguments has it null, and confirm then only dismisses.
     */
    private var mCallback: (() -> Unit)? = null

    companion object {
        private const val BUNDLE_KEY_INITIATOR = "initiator_member"
        private const val BUNDLE_KEY_RECEIVER = "receiver_member"

        fun newInstance(
            initiatorMember: Member?,
            receiverMember: Member?,
            callback: (() -> Unit)? = null
        ): HandHoldRejectDialog {
            val m = HandHoldRejectDialog()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_INITIATOR, initiatorMember)
            bundle.putSerializable(BUNDLE_KEY_RECEIVER, receiverMember)
            m.arguments = bundle
            m.mCallback = callback
            return m
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast leaves the field null when the key is missing or holds something that is
        // not a Member. initView then shows empty nicknames.
        mInitiatorMember = arguments?.getSerializable(BUNDLE_KEY_INITIATOR) as? Member
        mReceiverMember = arguments?.getSerializable(BUNDLE_KEY_RECEIVER) as? Member
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Because of this check, initView runs once per fragment instance, and a later
        // onCreateView returns the same root view.
        if (binding == null) {
            binding = DialogHandHoldRejectBinding.inflate(inflater, container, false)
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
            // Width is 350 passed through dp2pxInt and height wraps content. This is set in
            // onStart because the dialog window exists by then.
            setLayout(350.dp2pxInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun initView() {
        loadUrl(binding?.closeIcon, mInitiatorMember?.avatar_url, isCircle = true)

        binding?.tvInitiatorNickname?.text = mInitiatorMember?.nickname ?: ""

        // The receiver picture uses avatar, but falls back to avatar_url when isNullish reports
        // avatar. The initiator side reads avatar_url only.
        val avatarUrl = if (mReceiverMember?.avatar.isNullish()) {
            mReceiverMember?.avatar_url
        } else {
            mReceiverMember?.avatar
        }
        loadUrl(binding?.ivReceiverAvatar, avatarUrl, isCircle = true)

        binding?.tvReceiverNickname?.text = mReceiverMember?.nickname ?: ""

        binding?.btnConfirm?.run {
            setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // A null callback is skipped, and the dismiss still happens after it.
                    mCallback?.invoke()
                    dismissAllowingStateLoss()
                }
            })
        }
    }
}
