/*
 * Shows a centered, fixed-width prompt inviting the user onto the mic, with the inviter's circular
 * avatar and a message whose leading nickname is colored. newInstance puts the member into the
 * fragment arguments and stores the two callbacks in fields. onCreateView reads the member back,
 * inflates the binding once, then fills the views and wires the buttons. Either button dismisses
 * the dialog first and then runs its callback.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.databinding.DranoLorDialogInviteMicBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.image2.ImageLoader
import app.common.ScreenUtils2 as DisplayUtil

@NBSInstrumented
class DranoLorInviteMicDialog : BaseDialogFragment() {

    companion object {
        /**
         * Argument key under which newInstance stores the member and onCreateView reads it back.
         */
        const val BUNDLE_KEY_INVITE_MEMBER = "bundle_key_invite_member"
        /**
         * Only the member travels through the Bundle; the callbacks are set directly on the
         * instance and live only in its fields.
         */
        fun newInstance(
            member: DranoLorMember?,
            leftCallback: () -> Unit,
            rightCallback: () -> Unit
        ): DranoLorInviteMicDialog {
            val dialog = DranoLorInviteMicDialog()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_INVITE_MEMBER, member)
            dialog.arguments = bundle
            dialog.setLeftListener(leftCallback)
            dialog.setRightListener(rightCallback)
            return dialog
        }
    }

    private var mBinding: DranoLorDialogInviteMicBinding? = null
    private var mInviteMember: DranoLorMember? = null
    private var mLeftCallback: (() -> Unit)? = null
    private var mRightCallback: (() -> Unit)? = null

    private fun initView() {
        mBinding?.let { binding ->
            ImageLoader.load(binding.avatar, mInviteMember?.avatar_url, isCircle = true)
            // A null member or nickname gives an empty prefix, so the text starts with the space
            // before the fixed message.
            val content = "${mInviteMember?.nickname ?: ""} 邀请你上麦一起聊"
            // The span covers indices 0 up to the nickname length, so a 4-character nickname
            // colors characters 0 to 3, while a null nickname gives an end of 0 and colors
            // nothing.
            val spannable = SpannableString(content)
            // Highlight the inviter's nickname
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#0091FF")),
                0,
                mInviteMember?.nickname?.length ?: 0,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.content.text = spannable
        }
    }

    override fun onStart() {
        super.onStart()
        // Centers the window and drops its default background and padding. Its width is fixed at
        // 288dp and its height follows the content, and touches outside do not cancel it.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        val width = DisplayUtil.dp2px(288)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Read on every onCreateView call; a missing argument, or one that is not a
        // DranoLorMember, gives null.
        mInviteMember =
            arguments?.getSerializable(BUNDLE_KEY_INVITE_MEMBER) as? DranoLorMember
        // Views are inflated, filled and wired only the first time. Later calls return the same
        // root without refreshing it from the member just read.
        if (mBinding == null) {
            mBinding =
                DranoLorDialogInviteMicBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return mBinding?.root
    }

    private fun initListener() {
        // Dismissal comes before the callback and uses the state-loss variant, so it does not
        // throw if the fragment state was already saved.
        mBinding?.cancelButton?.setOnClickListener {
            dismissAllowingStateLoss()
            mLeftCallback?.invoke()
        }

        mBinding?.confirmButton?.setOnClickListener {
            dismissAllowingStateLoss()
            mRightCallback?.invoke()
        }
    }

    /**
     * Returns this so the setters can be chained; passing null leaves that button only dismissing
     * the dialog.
     */
    fun setLeftListener(callback: (() -> Unit)?): DranoLorInviteMicDialog {
        mLeftCallback = callback
        return this
    }

    fun setRightListener(callback: (() -> Unit)?): DranoLorInviteMicDialog {
        mRightCallback = callback
        return this
    }
}
