/*
 * Shows a family join invite and sends the user's accept or reject answer. A caller must call
 * bindData before the view is created, because initView reads mData only once, when the binding is
 * first inflated. Both answer buttons call answerJoin, then dismiss the dialog and toast the
 * outcome.
 */
package com.cydanix.dranolor.dranolor_api.family.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.coroutine2.Globals.ToastUtils
import app.gift2.FenraRiaUtil
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.databinding.DialogFamilyInviteBinding
import family.api.SelvoFenHolder
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

/**接受家族邀请提示*/
class FamilyInviteDialog : BaseDialogFragment() {
    private var mBinding: DialogFamilyInviteBinding? = null
    /**
     * Stays null until bindData is called; every read uses safe calls, so unbound fields leave the
     * views blank.
     */
    private var mData: InviteData? = null

    class InviteData() {
        var status: Int? = null                 //审批状态
        var title: String? = null
        var message: String? = null
        var name: String? = null
        var note: String? = null
        var count: Int? = null
        var member: Member? = null             //邀请人数据
        var hint: String? = null                //邀请信
        var avatarUrl: String? = null
        var roomId: Int? = null
        var roomType: String? = null
        var inviteId: Int? = null
        var titleTheme: String? = null
    }

    /**
     * Only stores the data; calling it after the view exists does not refresh what is shown.
     */
    fun bindData(data: InviteData) {
        mData = data
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating only once keeps the same view and listeners if onCreateView runs again.
        if (mBinding == null) {
            mBinding = DialogFamilyInviteBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        // Makes the dialog full width, with its height fitted to the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val ctx = context
        val path = FenraRiaUtil.resolveSvgaPath(ctx, mData?.member?.brand?.svga_name)
        mBinding?.inviterAvatar?.showAvatarWithPath(mData?.member?.avatar_url, path)
        mBinding?.inviteContent?.text = mData?.member?.nickname
        mBinding?.inviteTitle?.text = mData?.name
        // The close icon dismisses without sending any answer.
        mBinding?.inviteIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        mBinding?.acceptButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Status and count are passed as text, so a null Int becomes "null". The
                // callback's message is ignored, and the dialog closes before the toast appears.
                SelvoFenHolder.selvoFen.answerJoin(mData?.status.toString(),mData?.count.toString() , true,mData?.hint) { success, message ->
                    dismissAllowingStateLoss()
                    ToastUtils.showToast(if (success) "处理成功" else "处理失败")
                }
            }
        })
        mBinding?.rejectButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Makes the same call as accept, but with false to decline.
                SelvoFenHolder.selvoFen.answerJoin(mData?.status.toString(),mData?.count.toString(), false , mData?.hint){ success, message ->
                    dismissAllowingStateLoss()
                    ToastUtils.showToast(if (success) "处理成功" else "处理失败")
                }
            }
        })

    }
}
