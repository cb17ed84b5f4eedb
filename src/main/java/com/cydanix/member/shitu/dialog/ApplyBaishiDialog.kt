/*
 * Full-screen dialog that shows a target member's name, avatar and benefit list, and sends an
 * apply request for that member. newInstance stores the member and mentor status before the dialog
 * is shown. onCreateView then inflates the binding and fills it through initView. Confirm calls
 * sendApplyRequest, which dismisses the dialog and shows a toast once applyForMaster returns. The
 * close image only dismisses.
 */
package com.cydanix.member.shitu.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.MasterApplyApi
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberMentorStatus
import com.cydanix.member.shitu.adapter.BenefitsListAdapter
import com.cydanix.member.shitu.databinding.DialogShituApplyBaishiBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.coroutine2.launchCoroutine
import app.gift2.FenraRiaUtil
import app.resources.ids.StyleIds
import app.coroutine2.Globals.ToastUtils

class ApplyBaishiDialog : BaseDialogFragment() {

    private var mBinding: DialogShituApplyBaishiBinding? = null

    private var mTargetMember: Member? = null
    private var mMentorStatus: MemberMentorStatus? = null

    private fun bindData(member: Member?, mentorStatus: MemberMentorStatus?) {
        mTargetMember = member
        mMentorStatus = mentorStatus
    }

    private fun initView() {
        // A null status or rp counts as 0, which hides the tag. A positive value is divided by 100
        // and given the suffix, so 250 shows as "2.5元".
        if (mMentorStatus?.student_first_mentor_rp ?: 0 > 0) {
            mBinding?.tagLayout?.visibility = View.VISIBLE
            mBinding?.descText?.text = ((mMentorStatus?.student_first_mentor_rp ?: 0) / 100F).toString() + "元"
        } else {
            mBinding?.tagLayout?.visibility = View.GONE
        }

        mBinding?.nameText?.text = mTargetMember?.nickname ?: ""

        val svgaPath = FenraRiaUtil.resolveSvgaPath(context, mTargetMember?.brand?.svga_name)
        mBinding?.avatarView?.svgaAvatarView?.setmEnableCacheKey(false)
        mBinding?.avatarView?.showAvatarWithPath(mTargetMember?.avatar, svgaPath)

        val list = mMentorStatus?.equity_list

        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // A null equity_list falls back to an empty list, so the adapter always gets a list.
        mBinding?.recyclerView?.adapter = BenefitsListAdapter(list ?: emptyList())

        mBinding?.confirmText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                sendApplyRequest()
            }
        })

        mBinding?.applyCloseImage?.setOnClickListener {
            this.dismissAllowingStateLoss()
        }
    }

    private fun sendApplyRequest() {
        // Dismissal and the toast run inside the coroutine after applyForMaster returns, so they
        // follow the request. A null member id is passed on as it is.
        lifecycleScope.launchCoroutine {
            MasterApplyApi.create().applyForMaster(mTargetMember?.id)
            this@ApplyBaishiDialog.dismissAllowingStateLoss()
            ToastUtils.showToast("已经发送邀请~")
        }
    }

    override fun onStart() {
        super.onStart()
        // With zero decor padding, a transparent background and MATCH_PARENT layout, the content
        // fills the whole window.
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    companion object {
        fun newInstance(member: Member?, mentorStatus: MemberMentorStatus?): ApplyBaishiDialog {
            val dialog = ApplyBaishiDialog()
            // Style and data must be set before showing, because initView reads mTargetMember and
            // mMentorStatus when the view is created.
            dialog.setStyle(DialogFragment.STYLE_NORMAL, StyleIds.fullScreenDialog)
            dialog.bindData(member, mentorStatus)
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept, so a repeat onCreateView returns the same root and initView runs
        // only on the first inflation.
        if (mBinding == null) {
            mBinding = DialogShituApplyBaishiBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }
}
