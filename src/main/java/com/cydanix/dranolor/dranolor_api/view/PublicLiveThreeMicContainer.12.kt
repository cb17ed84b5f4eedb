package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.dranolor.callback.RelationCallback
import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveThreeMicContainerBinding
import app.dranolor.listener.LiveMemberClickListener
import app.network.ApiClient
import app.net.request.request
import app.live.room.DranoLorState
import app.api.service.DranoLorApi
import app.text.isNullish

/**
 * Three-slot mic container; refreshMeAndGuestRelation switches the relation button or bound-guest
 * layout according to whether the local member is male.
 */
class PublicLiveThreeMicContainer @JvmOverloads constructor(context: Context) : ConstraintLayout(context), RelationCallback {

    companion object

    private var hasCheck = false
    private var mSelf: Member? = null
    private var mOperateListener: LiveMemberClickListener? = null
    private var mBinding: PublicLiveThreeMicContainerBinding? = null
    private var mGuestsIsBind: Boolean = false

    internal var mSmallMicItemMap = hashMapOf<Int, PublicLiveMicItemView>()
    internal var mRelationWrapper: AllRelationWrapper? = null

    fun setHasCheck(hasCheck: Boolean) {
        this.hasCheck = hasCheck
    }
    fun setMBinding(binding: PublicLiveThreeMicContainerBinding?){
        this.mBinding = binding
    }
    //设置操作监听器
    fun setItemOperateListener(operateListener: LiveMemberClickListener?) {
        this.mOperateListener = operateListener
    }

    //显示buff
    fun showBuff(micUserId: String?, buffBean: SkillBuffBean?) {
        mSmallMicItemMap.forEach {
            it.value?.apply {
                // An item whose bound id is null or nullish is skipped, so a null micUserId never
                // matches an empty slot.
                if (!bindData()?.id.isNullish() && bindData()?.id == micUserId) {
                    showBuff(buffBean)
                }
            }
        }
    }

    /**
     * Only the local member's side gets a relation button: a male member drives the right button
     * and hides the left slot group; any other member (including null mSelf) drives the left
     * button and hides the right group.
     */
    override fun refreshMeAndGuestRelation(wrapper: AllRelationWrapper?) {
        this.mRelationWrapper = wrapper
        // When guests are bound, both relation slot groups are hidden and no button is shown,
        // whatever the wrapper holds.
        if (mGuestsIsBind) {
            mBinding?.slotFrame1?.visibility = View.GONE
            mBinding?.slotFrame3?.visibility = View.GONE
            mBinding?.slotFrame4?.visibility = View.GONE
            mBinding?.linearLayout6?.visibility = View.GONE
            mBinding?.linearLayout5?.visibility = View.VISIBLE
            mBinding?.slotFrame2?.visibility = View.GONE
            mBinding?.linearLayout3?.visibility = View.GONE
            mBinding?.linearLayout2?.visibility = View.VISIBLE
        } else {
            val intimacyRelation = wrapper?.relation_ship?.intimacy_ship?.intimacy_relation
            if (mSelf?.isMale == true) {
                mBinding?.slotFrame1?.visibility = View.GONE
                mBinding?.slotFrame2?.visibility = View.GONE
                mBinding?.linearLayout3?.visibility = View.GONE
                mBinding?.linearLayout2?.visibility = View.VISIBLE
                // Any normal_ship other than 3, including a null wrapper, falls to the
                // add-companion path; state 100 shows a disabled "applied" button and every other
                // state an enabled one.
                if (mRelationWrapper?.relation_ship?.normal_ship != 3) {//非组cp
                    when (mRelationWrapper?.relation_ship?.state) {
                        100 -> showRightRelationButton(false, null, "已申请", 0)
                        110 -> showRightRelationButton(true, null, "加玩伴", 0)
                        else -> showRightRelationButton(true, null, "加玩伴", 0)
                    }
                } else {
                    // normal_ship is already 3 here, so only intimacy_relation decides: values 1
                    // to 4 (or any non-null in that list) skip the group-CP button.
                    if (mRelationWrapper?.relation_ship?.normal_ship == 3 && !listOf(1, 2, 3, 4).contains(
                            intimacyRelation
                        )
                    ) {//组cp
                        // State 101 means a CP request is pending; the button waits for the gift
                        // info so it can show its icon, and it is drawn only when the callback
                        // fires.
                        if (mRelationWrapper?.relation_ship?.state == 101) {
                            getCpGiftInfo {
                                showRightRelationButton(false, it?.icon_url, "CP申请中", 0)
                            }
                        } else {
                            showRightRelationButton(true, null, "组CP", 0)
                        }
                    } else {
                        // The mGuestsIsBind checks below are always true here because the bound
                        // case returned earlier through the outer branch.
                        if (intimacyRelation == 1 && mRelationWrapper?.relation_ship?.intimacy_ship?.hand_hold_status == 0) {//去牵手
                            if (!mGuestsIsBind) {
                                showRightRelationButton(true, null, "去牵手", 0)
                            }
                        } else {
                            if (intimacyRelation == 1 && mRelationWrapper?.relation_ship?.intimacy_ship?.hand_hold_status == 1) {//已申请牵手
                                if (!mGuestsIsBind) {
                                    showRightRelationButton(false, null, "牵手中", 0)
                                }
                            } else {
                                // Intimacy 2 to 4, or 1 with any other hand_hold_status, leaves no
                                // action, so the right slot group is hidden.
                                mBinding?.slotFrame3?.visibility = View.GONE
                                mBinding?.slotFrame4?.visibility = View.GONE
                                mBinding?.linearLayout6?.visibility = View.GONE
                                mBinding?.linearLayout5?.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            } else {
                // The right slot group is hidden first so that only the left button can appear for
                // a non-male member.
                mBinding?.slotFrame3?.visibility = View.GONE
                mBinding?.slotFrame4?.visibility = View.GONE
                mBinding?.linearLayout6?.visibility = View.GONE
                mBinding?.linearLayout5?.visibility = View.VISIBLE
                if (mRelationWrapper?.relation_ship?.normal_ship != 3) {//非组cp
                    when (mRelationWrapper?.relation_ship?.state) {
                        100 -> showLeftRelationButton(false, null, "已申请", 0)
                        110 -> showLeftRelationButton(true, null, "加玩伴", 0)
                        else -> showLeftRelationButton(true, null, "加玩伴", 0)
                    }
                } else {
                    if (mRelationWrapper?.relation_ship?.normal_ship == 3 && !listOf(1, 2, 3, 4).contains(
                            intimacyRelation
                        )
                    ) {//组cp
                        if (mRelationWrapper?.relation_ship?.state == 101) {
                            getCpGiftInfo {
                                showLeftRelationButton(false, it?.icon_url, "CP申请中", 0)
                            }
                        } else {
                            showLeftRelationButton(true, null, "组CP", 0)
                        }
                    } else {
                        if (intimacyRelation == 1 && mRelationWrapper?.relation_ship?.intimacy_ship?.hand_hold_status == 0) {//去牵手
                            if (!mGuestsIsBind) {
                                showLeftRelationButton(true, null, "去牵手", 0)
                            }
                        } else {
                            if (intimacyRelation == 1 && mRelationWrapper?.relation_ship?.intimacy_ship?.hand_hold_status == 1) {//已申请牵手
                                if (!mGuestsIsBind) {
                                    showLeftRelationButton(false, null, "牵手中", 0)
                                }
                            } else {
                                // No action remains for this relation, so the left slot group is
                                // hidden as well, leaving both groups hidden.
                                mBinding?.slotFrame1?.visibility = View.GONE
                                mBinding?.slotFrame2?.visibility = View.GONE
                                mBinding?.linearLayout3?.visibility = View.GONE
                                mBinding?.linearLayout2?.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

    override fun refreshTrainingState(showType: Int) {
        // The room's show_type is updated before the label so other readers of the shared live
        // state see the same mode; 11 means the room is locked, so the button offers to unlock it.
        DranoLorState.instance.getLiveRoom()?.show_type = showType
        if (showType == 11) {
            mBinding?.labelText24?.text = "关闭锁房"
        } else {
            mBinding?.labelText24?.text = "开启锁房"
        }
    }

    fun releaseGtv(){
        mSmallMicItemMap.forEach {
            it.value?.releaseGtv()
        }
    }
    //恢复模式
    fun restoreRecruitState(){
        // Two independent summary requests run in parallel with no ordering between their
        // callbacks; "0" feeds the summary callback and "1" feeds the status restore.
        ApiClient.default.getService(DranoLorApi::class.java).getHiSummary("0").request {
            onResponse(RecruitSummaryCallback(this@PublicLiveThreeMicContainer))
        }
        ApiClient.default.getService(DranoLorApi::class.java).getHiSummary("1").request {
            onResponse(RecruitStatusRestoreCallback(this@PublicLiveThreeMicContainer))
        }
    }
}
