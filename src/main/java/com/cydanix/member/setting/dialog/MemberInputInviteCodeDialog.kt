/*
 * Lets the user type an invite code, optionally followed by an underscore and a numeric source,
 * and looks up the inviter on the server. initView opens the soft keyboard once the view exists
 * and wires the buttons. Submitting parses the text and calls reportInvite with status 0. On a
 * response it closes this dialog and opens MemberBindInviterDialog with the returned member, code
 * and source, and that dialog confirms with status 1. onStart sizes the window and hides the
 * keyboard on dismiss.
 */
package com.cydanix.member.setting.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.cydanix.member.setting.databinding.DialogInputInviteCodeBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.util.dpToPx as dp2pxInt
import app.live.cpgift.NavManager
import app.network.ApiClient
import member.relation.MemberRelationApi
import app.net.request.request
import app.coroutine2.Globals.ToastUtils

/**
 * 添加邀请码
 *
 */
class MemberInputInviteCodeDialog : BaseDialogFragment() {

    private var mBinding: DialogInputInviteCodeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        if (mBinding == null) {
            mBinding = DialogInputInviteCodeBinding.inflate(inflater, container, false)
        }

        return mBinding?.root
    }

    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = 288.dp2pxInt()
        // Unlike the bind dialog, the height is fixed at 193 dp rather than wrapping the content.
        dialog?.window?.attributes?.height = 193.dp2pxInt()
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // The dismiss listener is set on every onStart, replacing the previous one. It clears
        // focus and hides the soft keyboard so it does not stay open after the dialog closes,
        // then passes the dismiss on to the fragment's own onDismiss, which removes it.
        dialog?.setOnDismissListener {
            // 关闭软键盘
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // The focused view is searched for under the content view because
            // hideSoftInputFromWindow needs the window token of a view that is still attached.
            dialog?.let {
                val focusView = it.window?.decorView?.findViewById<View>(android.R.id.content)?.findFocus()
                if (focusView != null) {
                    focusView.clearFocus()
                    imm?.hideSoftInputFromWindow(focusView.windowToken, 0)
                }
            }
            onDismiss(it)
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // 延迟 150 ms 再弹软键盘
        mBinding?.inviteCodeEdit?.run {
            // The delay gives the dialog window time to attach. showSoftInput only opens the
            // keyboard for a view that holds focus, so focus is requested first.
            postDelayed({
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                val inputManager = this@MemberInputInviteCodeDialog.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputManager?.showSoftInput(mBinding?.inviteCodeEdit, 0)
            }, 150)
        }

        mBinding?.scanImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                dismissAllowingStateLoss()
            }
        })

        mBinding?.closeImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Clears the typed text but leaves the dialog open.
                mBinding?.inviteCodeEdit?.setText("")
            }
        })

        mBinding?.submitButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                getInviteMemberInfo()
            }
        })
    }

    private fun getInviteMemberInfo() {
        // Leading and trailing whitespace is trimmed; a null binding or text becomes an empty
        // string and gets the empty-code toast.
        val textAll = mBinding?.inviteCodeEdit?.text?.trim() ?: ""

        if (textAll.isEmpty()) {
            ToastUtils.showToastCentered("验证码不能为空")
            return
        }

        // Example: "AB12_3" gives code "AB12" and source 3, while "AB12" or "AB12_x" give source
        // 0. Any parts after a second underscore are ignored.
        val textAllChars = textAll.split("_")
        val inviteCode = textAllChars.getOrNull(0)
        val source = textAllChars.getOrNull(1)?.toIntOrNull() ?: 0

        // split always returns at least one element, so this check in practice catches an empty
        // first part, as with "_3".
        if (inviteCode.isNullOrEmpty()) {
            ToastUtils.showToastCentered("验证码错误")
            return
        }

        // 根据邀请码查询邀请人id
        ApiClient.instance.getDefaultService(MemberRelationApi::class.java)
            .reportInvite(inviteCode = inviteCode, source = source, status = 0)
            .request {
                // body?.member may be null, and the bind dialog accepts a null inviter. This
                // dialog is dismissed before the bind dialog is requested.
                setOnResponse { _, body ->
                    dismissAllowingStateLoss()
                    // 弹出绑定提示弹窗
                    NavManager.showDialogWithDefaults(
                        MemberBindInviterDialog.newInstance(body?.member, inviteCode, source)
                    )
                }
            }
    }
}
