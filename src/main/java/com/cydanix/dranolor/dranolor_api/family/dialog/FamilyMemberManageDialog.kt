/*
 * A dialog fragment for managing one family member: it lists the selectable roles as radio buttons
 * and lets the viewer change that member's role or remove them from the family. Callers must call
 * setData before the view is created, because onCreateView builds the binding and wires everything
 * from those fields only once. Checking a radio button stores its family_role in
 * mCurrentSelectRole, which the manage button sends to modifyFamilyMember. The count text opens a
 * confirmation that calls setFamilyName, and either request runs onUpdate when it succeeds.
 */
package com.cydanix.dranolor.dranolor_api.family.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.isVisible
import app.coroutine2.Globals.ToastUtils
import app.family.FamilyRoles
import app.live.cpgift.NavManager as Navigator
import app.live.room.DranoLorState
import com.cydanix.core.common.data.member.Member
import com.cydanix.dpToPx
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.FamilyDialogMemberManageBinding
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyCategoryItem
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseDialogFragment
import family.api.SelvoFenHolder
import session.UserSession

class FamilyMemberManageDialog : BaseDialogFragment() {

    var mCurMember: Member? = null
    var mFamilyId: String? = null
    private var mSelfFamilyRole: Int = 0
    private var mCurrentList: List<FamilyCategoryItem>? = null
    /**
     * Starts at -1, but setData overwrites it with the member's own role, which may be null; the
     * manage request then sends -1 in place of null.
     */
    var mCurrentSelectRole: Int? = -1

    /**
     * Callback supplied by the caller, run after a successful role change or removal.
     */
    var onUpdate = {}

    private var mBinding: FamilyDialogMemberManageBinding? = null
    fun initView() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initListeners()
        // initListeners runs first and disables the manage button, so the radio button checked
        // below for the member's current role fires its listener and enables the button again.
        initRadioButtons1()
    }

    private fun initRadioButtons1() {
        // Clears the group so that a rebuild does not duplicate buttons.
        mBinding?.tabGroup?.removeAllViews()
        // Role 4 is not offered as a selectable option
        mCurrentList?.filter { it.family_role != 4 }?.forEach {
            val radioButton = RadioButton(context).apply {
                setRadioButtonStyle(this)
                text = " ${it.name}"
                // The listener is attached before the button is checked, so the initial check also
                // updates mCurrentSelectRole and enables manage.
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        mCurrentSelectRole = it.family_role
                        mBinding?.manageButton?.isEnabled = true
                    }
                }
            }
            mBinding?.tabGroup?.addView(radioButton)
            if (it.family_role == mCurrentSelectRole) {
                radioButton.isChecked = true
            }
        }
    }

    private fun setRadioButtonStyle(radioButton: RadioButton) {
        radioButton.setButtonDrawable(ResourceIds.resId2131231680)
        radioButton.setTextColor(Color.parseColor("#d9000000"))
        radioButton.textSize = 12F
        val layoutParams = RadioGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ) // 调整宽度和高度
        // Ten dp above and below each option.
        layoutParams.topMargin = 10.dpToPx()
        layoutParams.bottomMargin = 10.dpToPx()
        radioButton.layoutParams = layoutParams
    }

    private fun initListeners() {
        // A tap on the avatar only dismisses the dialog, and NoDoubleClickListener filters out
        // repeated taps.
        mBinding?.avatarImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                this@FamilyMemberManageDialog.dismissAllowingStateLoss()
            }
        })

        // The result is computed once, so both the visibility and the click guard reflect the role
        // passed to setData.
        val hasManage = FamilyRoles.hasPermission(
            mSelfFamilyRole,
            3
        )
        mBinding?.countText?.isVisible = hasManage
        mBinding?.countText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (!hasManage) {
                    ToastUtils.showToast("无权限操作")
                    return
                }
                Navigator.showDialog(
                    HintDialogFactory.createTextHintDialog {
                        title("提示")
                        subtitle("是否确定将 ${mCurMember?.nickname} 踢出家族")
                        positiveButton("确认") {
                            // Calls setFamilyName with the family id and the member id; on success
                            // onUpdate runs from the callback.
                            SelvoFenHolder.selvoFen.setFamilyName(mFamilyId, mCurMember?.id) { success, _ ->
                                ToastUtils.showToast(if (success) "踢出成功" else "踢出失败")
                                if (success) {
                                    onUpdate()
                                }
                            }
                            // Dismisses right after the request is issued, without waiting for its
                            // callback.
                            dismissAllowingStateLoss()
                        }
                        negativeButton("取消") {

                        }
                    }
                )
            }
        })

        mBinding?.manageButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                SelvoFenHolder.selvoFen.modifyFamilyMember(mFamilyId, mCurMember?.id, mCurrentSelectRole?: -1, UserSession.getUserId()) { success, _ ->
                    ToastUtils.showToast(if (success) "修改成功" else "修改失败")
                    if (success) {
                        onUpdate()
                        // Mirrors the new role onto the live room's cached member, if that member
                        // is present there.
                        DranoLorState.instance.liveRoom?.getMemberById(mCurMember?.id)?.family_role = mCurrentSelectRole
                    }
                }

                // The dialog closes as soon as the request starts, and the toast appears later
                // from the callback.
                dismissAllowingStateLoss()
            }
        })
        mBinding?.manageButton?.isEnabled  = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is cached, so a recreated view reuses it without running initView again.
        if (null == mBinding) {
            mBinding = FamilyDialogMemberManageBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }


    fun setData(
        mCurMember: Member?,
        mFamilyId: String?,
        mSelfFamilyRole: Int,
        mCurrentList: List<FamilyCategoryItem>?
    ) {
        this.mCurMember = mCurMember
        this.mFamilyId = mFamilyId
        this.mSelfFamilyRole = mSelfFamilyRole
        this.mCurrentList = mCurrentList
        // Preselects the member's existing role so that initRadioButtons1 can check the matching
        // option.
        mCurrentSelectRole = mCurMember?.family_role
    }

}
