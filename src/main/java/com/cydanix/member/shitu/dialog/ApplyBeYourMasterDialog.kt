/*
 * Shows a full-screen dialog about one member's application and lets the user accept it, ignore it
 * or just close. newInstance sets the theme and stores the member and application id through
 * bindData before the fragment is shown. onCreateView inflates the binding once, and initView
 * fills in the nickname, age, gender icon and avatar and wires the three clickable views. Accept
 * and ignore both go through handleApplyRequest, which sends the status for the stored id and then
 * dismisses. onStart stretches the window over the whole screen with a transparent background.
 */
package com.cydanix.member.shitu.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import api.MasterApplyApi
import app.net.request.launchHttp
import app.gift2.FenraRiaUtil
import app.resources.ids.StyleIds
import toast.showToast
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.shitu.DrawableIds
import com.cydanix.member.shitu.databinding.DialogApplyBeYourMasterBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class ApplyBeYourMasterDialog : BaseDialogFragment() {

    /**
     * Stays null until the first onCreateView; once set, later onCreateView calls reuse it instead
     * of inflating again.
     */
    private var mBinding: DialogApplyBeYourMasterBinding? = null

    private var mTargetMember: Member? = null
    /**
     * Held only in memory, not in the fragment's arguments, and stays 0 until bindData sets it.
     */
    private var mApplyId: Int = 0

    companion object {

        fun newInstance(member: Member?, applyId: Int): ApplyBeYourMasterDialog {
            val fragment = ApplyBeYourMasterDialog()
            fragment.setStyle(
                DialogFragment.STYLE_NORMAL,
                StyleIds.dialogTheme
            )
            // Runs before the fragment is returned, so the fields are set by the time onCreateView
            // calls initView.
            fragment.bindData(member, applyId)
            return fragment
        }
    }

    // Sends the chosen status (2 = accept, 3 = ignore) for the application, then closes and shows the toast
    private fun handleApplyRequest(status: Int, toast: String) {
        lifecycleScope.launchHttp {
            MasterApplyApi.create().handleApply(mApplyId, status)
            // The dismiss and the toast come after the request in the same launched block, so they
            // follow the handleApply call.
            dismissAllowingStateLoss()
            toast.showToast()
        }
    }

    private fun initView() {
        mBinding?.apply {
            // With no member, or a missing field, the text falls back to empty.
            confirmText.text = mTargetMember?.nickname ?: ""
            messageText.text = mTargetMember?.age_str ?: ""
            // Only the left drawable slot is used; a null member or an isFemale that is not true
            // picks the male icon.
            messageText.setCompoundDrawablesWithIntrinsicBounds(
                if (mTargetMember?.isFemale == true) DrawableIds.femaleIcon else DrawableIds.maleIcon,
                0,
                0,
                0,
            )
            val svgaPath = FenraRiaUtil.resolveSvgaPath(
                context,
                mTargetMember?.brand?.svga_name
            )
            avatarView.svgaAvatarView?.setmEnableCacheKey(false)
            avatarView.showAvatarWithPath(mTargetMember?.realAvatar, svgaPath)

            // Accept is wired to iconImage and ignore to titleText, whatever their names suggest.
            iconImage.setOnClickListener((object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) = handleApplyRequest(2, "已经同意邀请~")
            }))

            titleText.setOnClickListener((object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) = handleApplyRequest(3, "已忽略")
            }))

            // Closing here sends no status.
            decorImage.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated instance has no member or application id, so it closes instead of answering.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    fun bindData(mTargetMember: Member?, mApplyId: Int) {
        this.mTargetMember = mTargetMember
        this.mApplyId = mApplyId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (mBinding == null) {
            mBinding = DialogApplyBeYourMasterBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so these window settings can be applied here.
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
