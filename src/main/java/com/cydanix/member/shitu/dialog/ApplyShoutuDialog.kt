/*
 * Shows a dialog in which the user asks the target member to become their mentor. It presents that
 * member's name and avatar, an optional first-mentor reward tag and a list of benefits.
 * newInstance creates the fragment and stores the member and mentor status through bindData.
 * onCreateView then inflates the binding once, and initView fills the views from those two fields.
 * Confirming sends the apply request in the fragment's lifecycle scope and, once the request
 * returns, closes the dialog and shows a toast.
 */
package com.cydanix.member.shitu.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberMentorStatus
import com.cydanix.member.shitu.adapter.BenefitsListAdapter
import com.cydanix.member.shitu.databinding.DialogShituApplyShoutuBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.net.request.launchHttp
import api.MasterApplyApi
import app.resources.ids.StyleIds
import app.gift2.FenraRiaUtil
import toast.showToast

class ApplyShoutuDialog : BaseDialogFragment() {
    private var mBinding: DialogShituApplyShoutuBinding? = null
    private var mTargetMember: Member? = null
    private var mMentorStatus: MemberMentorStatus? = null

    private fun initView() {
        // The elvis operator binds tighter than the comparison, so a null status or reward counts
        // as 0 and hides the tag. A reward of 250 is shown as "2.5元".
        if (mMentorStatus?.student_first_mentor_rp ?: 0 > 0) {
            mBinding?.tagLayout?.visibility = View.VISIBLE
            // The reward is kept in hundredths and shown in yuan
            mBinding?.descText?.text =
                    ((mMentorStatus?.student_first_mentor_rp ?: 0) / 100.00f).toString() + "元"
        } else {
            mBinding?.tagLayout?.visibility = View.GONE
        }
        mBinding?.nameText?.text = mTargetMember?.nickname ?: ""
        // A null brand passes a null name to resolveSvgaPath, and the resolved path, which may be
        // null, is handed to the avatar view along with the avatar value.
        val svgaImage: String? = FenraRiaUtil.resolveSvgaPath(context, mTargetMember?.brand?.svga_name)
        mBinding?.avatarView?.svgaAvatarView?.setmEnableCacheKey(false)
        mBinding?.avatarView?.showAvatarWithPath(
           mTargetMember?.avatar, svgaImage)

        val benefitList = mMentorStatus?.equity_list
        mBinding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@ApplyShoutuDialog.context, RecyclerView.VERTICAL, false)
            // A missing equity list becomes an empty list, so the adapter always gets a non-null
            // source.
            adapter = BenefitsListAdapter(benefitList ?: emptyList())
        }
        mBinding?.confirmText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                sendApplyRequest()
            }
        })
        mBinding?.applyCloseImage?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun sendApplyRequest() {
        lifecycleScope.launchHttp {
            // Dismissing and the toast come after this call in the same block, so they run only if
            // applyMaster returns without throwing.
            MasterApplyApi.create().applyMaster(mTargetMember?.id)
            dismissAllowingStateLoss()
            showToast("已经发送邀请~")
        }
    }

    /**
     * initView reads both fields, so this must run before the first onCreateView; newInstance
     * guarantees that order.
     */
    fun bindData(mTargetMember: Member?, mMentorStatus: MemberMentorStatus?) {
        this.mTargetMember = mTargetMember
        this.mMentorStatus = mMentorStatus
    }

    companion object {
        fun newInstance(member: Member?, mentorStatus: MemberMentorStatus?): ApplyShoutuDialog {
            val dialog = ApplyShoutuDialog()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, StyleIds.baseDialog)
            dialog.bindData(member, mentorStatus)
            return dialog
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // The binding is kept when the view is recreated, so initView and its click listeners are
        // set up only once per fragment instance.
        if (mBinding == null) {
            mBinding = DialogShituApplyShoutuBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        // With no decor padding, a transparent background and a full-screen window, the inflated
        // layout draws the whole visible dialog itself.
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
