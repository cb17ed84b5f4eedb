/*
 * Shows a full-screen waiting dialog for a master or apprentice request. It displays the target
 * member's nickname, age, gender icon and avatar, which can carry an SVGA decoration resolved to a
 * local path, along with a role icon. newInstance sets the style and calls bindData before the
 * dialog is shown, because initView reads these fields only once. Only the center image closes the
 * dialog.
 */
package com.cydanix.member.shitu.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.shitu.DrawableIds
import com.cydanix.member.shitu.databinding.DialogShituWaitResponseBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.gift2.FenraRiaUtil
import app.resources.ids.StyleIds

/**
 * 徒弟或师父申请等待回复
 */
class ShituWaitResponseDialog : BaseDialogFragment() {
    private var mBinding: DialogShituWaitResponseBinding? = null
    private var mTargetMember: Member? = null
    /**
     * When true the left image shows the master icon; otherwise it shows the student icon.
     */
    private var mIsTeacher = false

    private fun initView() {
        mBinding?.hintText?.text = mTargetMember?.nickname ?: ""
        mBinding?.titleText?.text = mTargetMember?.age_str ?: ""
        // A null member or a null isFemale falls back to the male icon.
        val isFemale = mTargetMember?.isFemale ?: false
        mBinding?.titleText?.setCompoundDrawablesWithIntrinsicBounds(if (isFemale) DrawableIds.shitu_female_icon else DrawableIds.shitu_male_icon, 0, 0, 0)

        val svgaUrl = mTargetMember?.brand?.svga_name
        // svgaUrl can be null when the member has no brand, and the resolved path is passed to the
        // avatar view as is.
        val svgaLocalPath = FenraRiaUtil.resolveSvgaPath(context, svgaUrl)
        mBinding?.avatarView?.svgaAvatarView?.setmEnableCacheKey(false)
        mBinding?.avatarView?.showAvatarWithPath(mTargetMember?.avatar, svgaLocalPath)

        mBinding?.leftImage?.setImageResource(if (mIsTeacher) DrawableIds.shitu_master_icon else DrawableIds.shitu_student_icon)

        // The listener has an empty body, so taps on the right image do nothing.
        mBinding?.rightImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // 点击暂不处理
            }
        })

        // A plain click listener, unlike the no-double-click ones elsewhere in this dialog.
        mBinding?.centerImage?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Values stored here are read only when initView runs.
     */
    fun bindData(mTargetMember: Member?, mIsTeacher: Boolean) {
        this.mTargetMember = mTargetMember
        this.mIsTeacher = mIsTeacher
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps the first binding, so initView is not run again.
        if (mBinding == null) {
            mBinding = DialogShituWaitResponseBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The window fills the screen in both directions and has a transparent background.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {
        fun newInstance(member: Member?, isTeacher: Boolean): ShituWaitResponseDialog {
            val dialog = ShituWaitResponseDialog()
            // The style is set before the dialog is shown.
            dialog.setStyle(DialogFragment.STYLE_NORMAL, StyleIds.dialogStyle)
            dialog.bindData(member, isTeacher)
            return dialog
        }
    }
}
