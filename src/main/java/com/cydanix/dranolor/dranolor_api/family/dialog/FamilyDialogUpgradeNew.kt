/*
 * Shows a centered, fixed-width dialog that lists a family's level benefits, either as an upgrade
 * offer or as a plain notice. Callers must call bindData before the view is created, because
 * initView reads the stored mode flag, family info and condition beans only once, when the binding
 * is first inflated. In upgrade mode the button opens a confirmation dialog whose positive action
 * sends the room id and cost type through SelvoFenHolder. On success a toast shows, the stored
 * callback gets true, and the dialog closes. In notice mode the button only dismisses.
 */
package com.cydanix.dranolor.dranolor_api.family.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.dpToPx as dp2pxInt
import app.config6.ConfigManager
import app.coroutine2.Globals.ToastUtils
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.DialogFamilyUpgradeNewBinding
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInfoBean
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyUpgradeConditionBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.core.uikit.containers.BaseDialogFragment
import family.api.SelvoFenHolder

class FamilyDialogUpgradeNew : BaseDialogFragment() {
    private var mBinding: DialogFamilyUpgradeNewBinding? = null
    private var mFamilyInfoBean: FamilyInfoBean? = null
    private var mUpgradeConditionBean: FamilyUpgradeConditionBean? = null
    private var mUpgradeCallback: ((isSuccess: Boolean) -> Unit)? = null
    private var mIsUpgrade: Boolean = false

    /**
     * Maps a level to its text drawable for levels 2 to 12 only; any other level, such as 1 or 13,
     * gives resource id 0 when it is set on iconTwo.
     */
    private var mLevelTextResMap = mapOf(
        2 to ResourceIds.familyLevelText2,
        3 to ResourceIds.familyLevelText3,
        4 to ResourceIds.familyLevelText4,
        5 to ResourceIds.familyLevelText5,
        6 to ResourceIds.familyLevelText6,
        7 to ResourceIds.familyLevelText7,
        8 to ResourceIds.familyLevelText8,
        9 to ResourceIds.familyLevelText9,
        10 to ResourceIds.familyLevelText10,
        11 to ResourceIds.familyLevelText11,
        12 to ResourceIds.familyLevelText12,
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept across onCreateView calls, so initView runs once and a later
        // bindData call does not refresh a view that is already built.
        if (mBinding == null) {
            mBinding = DialogFamilyUpgradeNewBinding.inflate(inflater, container, false)
            initView()
        }

        return mBinding?.root
    }

    private fun initView() {
        // Upgrade mode previews the next level, so grade 4 gives level 5; a missing grade counts
        // as 0 and becomes 1 in upgrade mode.
        val level = if (mIsUpgrade) {
            (mFamilyInfoBean?.room?.ext?.family_grade?.grade ?: 0) + 1
        } else {
            mFamilyInfoBean?.room?.ext?.family_grade?.grade ?: 0
        }
        // Looks up the background in the active config using the level as a string key, for
        // example "5"; a missing config, map or entry falls back to a fixed image.
        val bgUrl =
            (ConfigManager.getActiveConfigPref().get() as AppConfiguration?)?.new_family_config?.family_update_bg_level_res?.get(
                level.toString()
            ) ?: "https://img.app.example/upload/files/20250708/mark_family_updatebg_lv12.png"
        ImageLoader.loadImage(mBinding?.iconThree, bgUrl)
        mBinding?.iconTwo?.setImageResource(mLevelTextResMap[level] ?: 0)
        if (mIsUpgrade) {
            mBinding?.tipText?.visibility = View.GONE
            mBinding?.upgradeButton?.text = "立即升级家族·${mUpgradeConditionBean?.cost_coin?.up_count}金币"
        } else {
            mBinding?.tipText?.visibility = View.VISIBLE
            mBinding?.upgradeButton?.text = "我知道了"
        }

        // Missing benefit values default to 1 for grade_add and to 0 for the other three.
        mBinding?.benefitText?.text = "+${mUpgradeConditionBean?.benefit?.grade_add ?: 1}"
        mBinding?.costText?.text = "+${mUpgradeConditionBean?.benefit?.group_deputy_add ?: 0}"
        mBinding?.titleText?.text = "+${mUpgradeConditionBean?.benefit?.room_member_count_add ?: 0}"
        mBinding?.levelText?.text = "+${mUpgradeConditionBean?.benefit?.family_asset_add ?: 0}"

        // iconOne closes the dialog directly, with no confirmation.
        mBinding?.iconOne?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // NoDoubleClickListener stops rapid taps from opening several confirmation dialogs.
        mBinding?.upgradeButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (!mIsUpgrade) {
                    dismissAllowingStateLoss()
                    return
                }
                // 升级确认弹窗
                NavManager
                    .showDialogWithDefaults(hintDialog {
                        setTitle("升级确认")
                        setSubtitle("确定要花费${mUpgradeConditionBean?.cost_coin?.up_count}金币进行升级吗")
                        positiveButton("确定") {
                            // The room id is passed even if it is null, and the cost type defaults
                            // to 0.
                            SelvoFenHolder.selvoFen.loadFamilyPage(
                                mFamilyInfoBean?.room?.id, mUpgradeConditionBean?.default_cost_type ?: 0
                            ) { isSuccess, _ ->
                                if (isSuccess) {
                                    ToastUtils.showToast("升级成功")
                                    mUpgradeCallback?.invoke(true)
                                }
                                // Dismissal happens on both success and failure, but the callback
                                // runs only on success, so callers never get false from here.
                                dismissAllowingStateLoss()
                            }
                        }
                        negativeButton("取消")
                    })
            }
        })
    }


    /**
     * Only stores the values; it must come before the view is inflated, or the dialog shows
     * defaults.
     */
    fun bindData(
        isUpgrade: Boolean,
        familyInfoBean: FamilyInfoBean?,
        upgradeConditionBean: FamilyUpgradeConditionBean?,
        upgradeCallback: ((Boolean) -> Unit)? = null
    ) {
        mFamilyInfoBean = familyInfoBean
        mIsUpgrade = isUpgrade
        mUpgradeConditionBean = upgradeConditionBean
        mUpgradeCallback = upgradeCallback
    }

    override fun onStart() {
        super.onStart();
        val dialog = this.dialog;
        // Centering the window and clearing its background and padding lets the layout's own
        // background define the dialog's edges.
        this.dialog?.window?.attributes?.gravity = Gravity.CENTER;
        this.dialog?.window?.setBackgroundDrawable(null)
        this.dialog?.window?.decorView?.setPadding(0, 0, 0, 0)

        // The width is fixed at 312dp converted to pixels, and the height wraps the content.
        val width = 312.dp2pxInt()
        this.dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside do not close the dialog; iconOne and the button do.
        dialog?.setCanceledOnTouchOutside(false)
    }

}
