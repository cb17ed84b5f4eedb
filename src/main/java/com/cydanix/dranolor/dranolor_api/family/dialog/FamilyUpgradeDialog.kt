/*
 * Shows a dialog that lists a family's upgrade requirements as read-only check boxes and lets the
 * user send an upgrade request. Callers hand over the family and condition beans through bindData
 * before the view is created. onCreateView inflates the binding once and runs initView, which
 * fills the header from the family bean. initView then calls showConditions to build the
 * requirement rows and enable or disable the upgrade button.
 */
package com.cydanix.dranolor.dranolor_api.family.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import com.cydanix.dpToPx
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.FamilyDialogUpgradeBinding
import com.cydanix.dranolor.dranolor_api.family.bean.EventProcessBean
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInfoBean
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyUpgradeConditionBean
import com.daltavia.core.uikit.containers.BaseDialogFragment
import family.api.SelvoFenHolder
import image.loadImage
import toast.toast

class FamilyUpgradeDialog : BaseDialogFragment() {
    private val TAG = FamilyUpgradeDialog::class.java.simpleName
    /**
     * Kept after the first inflation, so a later onCreateView returns the same root and skips
     * initView; the views are filled only once.
     */
    private var mBinding: FamilyDialogUpgradeBinding? = null
    private var mFamilyInfoBean: FamilyInfoBean? = null
    private var mFamilyUpgradeConditionBean: FamilyUpgradeConditionBean? = null
    private var mPositiveAction: (() -> Unit)? = null

    /**
     * Turns the box into a progress marker, not an input: it is disabled so the user cannot toggle
     * it, and its checked state comes from the bean's counts.
     */
    private fun setCheckBoxStyle(checkbox: CheckBox?, bean: EventProcessBean?) {
        checkbox?.setButtonDrawable(ResourceIds.conditionCheckBoxDrawable)
        checkbox?.setTextColor(Color.parseColor("#d9000000"))
        checkbox?.textSize = 12f
        checkbox?.compoundDrawablePadding = 10.dpToPx()
        // Checked once the current count reaches the target, e.g. cur_count 5 with up_count 5 is
        // checked, 3 of 5 is not; a missing count is read as 0.
        checkbox?.isChecked = (bean?.cur_count ?: 0) >= (bean?.up_count ?: 0)
        checkbox?.isEnabled = false
        // New wrap-content params with 10dp top and bottom margins give each row its vertical
        // spacing.
        val param = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        param.topMargin = 10.dpToPx()
        param.bottomMargin = 10.dpToPx()
        checkbox?.layoutParams = param
    }

    /**
     * Clears the container first so a repeated call does not duplicate rows, then adds one row per
     * condition type in a fixed order.
     */
    private fun showConditions(bean: FamilyUpgradeConditionBean?) {
        mBinding?.benefitLayout?.removeAllViews()
        // A condition whose target is 0 or missing counts as not required and gets no row; each
        // row label shows current/target, such as 2/3.
        if ((bean?.active_cps?.up_count ?: 0) != 0) {
            val checkbox = CheckBox(context)
            setCheckBoxStyle(checkbox, bean?.active_cps)
            val cur_count = (bean?.active_cps?.cur_count ?: 0)
            val up_count = (bean?.active_cps?.up_count ?: 0)
            checkbox.setText(" cp对数（" + cur_count + "/" + up_count + ")")
            mBinding?.benefitLayout?.addView(checkbox)
        }

        if ((bean?.family_members?.up_count ?: 0) != 0) {
            val checkbox = CheckBox(context)
            setCheckBoxStyle(checkbox, bean?.family_members)
            val cur_count = (bean?.family_members?.cur_count ?: 0)
            val up_count = (bean?.family_members?.up_count ?: 0)
            checkbox.setText(" 家族成员（" + cur_count + "/" + up_count + ")")
            mBinding?.benefitLayout?.addView(checkbox)
        }

        if ((bean?.family_hosts?.up_count ?: 0) != 0) {
            val checkbox = CheckBox(context)
            setCheckBoxStyle(checkbox, bean?.family_hosts)
            val cur_count = (bean?.family_hosts?.cur_count ?: 0)
            val up_count = (bean?.family_hosts?.up_count ?: 0)
            checkbox.setText(" 主持人（" + cur_count + "/" + up_count + ")")
            mBinding?.benefitLayout?.addView(checkbox)
        }

        if ((bean?.anchors?.up_count ?: 0) != 0) {
            val checkbox = CheckBox(context)
            setCheckBoxStyle(checkbox, bean?.anchors)
            val cur_count = (bean?.anchors?.cur_count ?: 0)
            val up_count = (bean?.anchors?.up_count ?: 0)
            checkbox.setText(" 头号玩家（" + cur_count + "/" + up_count + ")")
            mBinding?.benefitLayout?.addView(checkbox)
        }


        if ((bean?.week_flows?.up_count ?: 0) != 0) {
            val checkbox = CheckBox(context)
            setCheckBoxStyle(checkbox, bean?.week_flows)
            val cur_count = (bean?.week_flows?.cur_count ?: 0)
            val up_count = (bean?.week_flows?.up_count ?: 0)
            checkbox.setText(" 周流水（" + cur_count + "/" + up_count + ")")
            mBinding?.benefitLayout?.addView(checkbox)
        }


        // The button is enabled only when the bean allows an upgrade. A null bean or flag leaves
        // it disabled, and in that case the name text is shown instead of hidden.
        mBinding?.upgradeButton?.isEnabled = bean?.is_can_upgrade == true
        mBinding?.nameText?.visibility = if (bean?.is_can_upgrade == true) View.GONE else View.VISIBLE
    }

    /**
     * Only stores the beans, so it must be called before the view is created, because initView
     * reads them just once.
     */
    fun bindData(mFamilyInfoBean: FamilyInfoBean?, mFamilyUpgradeConditionBean: FamilyUpgradeConditionBean?) {
        this.mFamilyInfoBean = mFamilyInfoBean
        this.mFamilyUpgradeConditionBean = mFamilyUpgradeConditionBean
    }

    fun initView() {
        mBinding?.badgeImage?.setOnClickListener {
            this.dismissAllowingStateLoss()
        }

        // Sends the request with the room id and closes the dialog at once without waiting; the
        // toast appears only if the callback reports success.
        mBinding?.upgradeButton?.setOnClickListener {
            SelvoFenHolder.selvoFen.cancelApply(mFamilyInfoBean?.room?.id) { suc, _ ->
                if (suc) {
                    "申请升级成功".toast()
                }
            }
            this.dismissAllowingStateLoss()
        }

        mBinding?.avatarImage.loadImage(mFamilyInfoBean?.room?.family_avatar_url)
        mBinding?.idText?.text = mFamilyInfoBean?.room?.title_theme
        val familyGrade = mFamilyInfoBean?.room?.ext?.family_grade
        mBinding?.levelView?.bindData(familyGrade)

        showConditions(mFamilyUpgradeConditionBean)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = FamilyDialogUpgradeBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }
}
