/*
 * Shows a centered, cancelable dialog that sends an invite to bind a relation with the target id
 * passed to newInstance. newInstance stores the id in the arguments, and onCreate reads it back;
 * the success callback is kept on the instance itself. Two text views send the invite with bind
 * type 1 or 2. A success response dismisses the dialog and reports that type to the callback,
 * while error and failure responses show a centered toast and leave the dialog open.
 */
package com.cydanix.msg.msg_api.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api4.ChatApiService
import app.network.ApiClient
import app.net.request.enqueueResponse
import app.coroutine2.Globals.ToastUtils.showToastCentered
import app.util.dpToPx as dp2pxInt
import com.cydanix.msg.msg_api.databinding.MsgDialogInviteBindRelationBinding
import com.cydanix.msg.msg_api.net.InviteBindRelationBody
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class InviteBindRelationDialog : BaseDialogFragment() {

    companion object {

        private const val BUNDLE_TARGET_ID = "bundle_target_id"

        fun newInstance(targetId: String, onInviteSuccess: ((Int) -> Unit)? = null): InviteBindRelationDialog {
            val dialog = InviteBindRelationDialog()
            val bundle = Bundle().apply {
                putString(BUNDLE_TARGET_ID, targetId)
            }
            dialog.arguments = bundle
            // The callback is held only in a field, not in the bundle, so a dialog the system
            // recreates from its arguments has no callback and does not report success.
            dialog.mOnInviteSuccess = onInviteSuccess
            return dialog
        }
    }

    private var mBinding: MsgDialogInviteBindRelationBinding? = null

    private var mTargetId: String? = null

    private var mOnInviteSuccess: ((Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTargetId = arguments?.getString(BUNDLE_TARGET_ID)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is kept when the view is recreated, so initView and its listeners are set up
        // once per instance, not on every onCreateView.
        if (mBinding == null) {
            mBinding = MsgDialogInviteBindRelationBinding.inflate(inflater, container, false)
            initView()
        }

        return mBinding?.root
    }

    override fun onStart() {
        // Window gravity, size and padding are set before super.onStart(), which for a
        // DialogFragment shows the dialog. The width is a fixed 270 dp converted to pixels, and
        // the height wraps the content.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = dp2pxInt(270)
        dialog?.window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        super.onStart()
    }

    private fun initView() {
        mBinding?.apply {
            // Tapping the avatar only closes the dialog; the two text views carry the invite
            // actions.
            avatarImage.setOnClickListener {
                dismissAllowingStateLoss()
            }
            descText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    inviteBindRelation(1)
                }
            })
            titleText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    inviteBindRelation(2)
                }
            })
        }
    }

    private fun inviteBindRelation(bindType: Int) {
        // Without a target id no request is sent and no feedback is shown.
        val targetId = mTargetId ?: return
        val body = InviteBindRelationBody(targetId, bindType)
        ApiClient.getDefaultService(ChatApiService::class.java).inviteBindIntimacy(body).enqueueResponse {
            onResponse { _, _ ->
                dismissAllowingStateLoss()
                mOnInviteSuccess?.invoke(bindType)
            }

            onError { _, err ->
                val errorMsg = err?.error ?: "请求失败"
                // The error body's message is shown when present; otherwise a fixed fallback text
                // is used.
                showToastCentered(errorMsg)
            }

            onFailure { _, _ ->
                showToastCentered("网络错误")
            }
        }
    }
}
