package com.cydanix.dranolor.dranolor_api.view

import app.tracking3.TrackEvent
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.dranolor.callback.RelationCallback
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.component.PublicLiveRootComponent
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveThreeMicContainerBinding
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveAddCpDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveAddPlaymateDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveSingleBtnDialog
import app.services.ServiceLocator
import dranolor.room2.IntimacyRelationCache
import app.dranolor.listener.LiveMemberClickListener
import mic.MicChangeHandler
import app.live.cpgift.NavManager
import app.presenter.RoomPresenter
import app.live.room.DranoLorState
import app.live.track.LiveEventReporter
import app.moment.tracking.MomentTracker

class PublicLiveThreeMicContainer @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(context), RelationCallback {

    companion object

    private var mSmallMicItemMap = HashMap<Int, PublicLiveMicItemView>()

    private var mIntimacyMap = HashMap<Int, PublicLiveIntimacyConnectView>()

    private var mFemaleMember: DranoLorMember? = null
    private var mMaleMember: DranoLorMember? = null

    private var mOperateListener: LiveMemberClickListener? = null
    private var mBinding: PublicLiveThreeMicContainerBinding? = null
    private var mPresenter: RoomPresenter? = null

    /**
     * Lock target mic item
     */
    private fun lockTargetItem(micState: PublicLiveMicStateInfo) {
        // A null mic_num falls back to seat 0.
        val micNum = micState.mic_num ?: 0
        mSmallMicItemMap[micNum]?.lock(micNum, micState)
        // Each lock installs a new listener that replaces the old one; its callbacks report the
        // micNum captured here rather than reading it from the item.
        mSmallMicItemMap[micNum]?.setItemOperateListener(object:
            PublicLiveMicItemView.ItemOperateListener{
            override fun onMemberClick(match: DranoLorMember) {
                mOperateListener?.clickEdit(micNum, match)
            }

            override fun onMicStateClick(
                match: DranoLorMember,
                micState: PublicLiveMicStateInfo
            ) {
                mOperateListener?.onMicStateChanged(micNum, match, micState)
            }
        })
    }

    private fun onFemaleMicChange(femaleMemberId: String?) {
        MicChangeHandler.handle(femaleMemberId)
    }

    private fun onLeftAddRelationClicked() {
        PublicLiveRootComponent.getInstance()?.refreshPririLix()
        // The weak guide is refreshed before this check, so it updates even when the male seat is
        // empty.
        if (mMaleMember == null) return
        // The action is picked by matching the label's displayed text against these exact strings,
        // so if the label wording changes, no branch runs and the click does nothing.
        if (mBinding?.labelText1?.text == "加玩伴") {
            // 加玩伴
            LiveEventReporter.reportMutualClickResult(
                "AudioTrystTriadic", "add_friend",
                mMaleMember?.id ?: "", DranoLorState.liveRoom?.id?.toIntOrNull(), true
            )
            // The dialog reads mMaleMember when the callback runs, not when it was clicked; it
            // opens only when the lookup succeeds.
            getPlaymateRelation(mMaleMember?.id) { isSuccess, relation ->
                if (isSuccess) {
                    // A missing relation counts as not free with both prices 0.
                    val free = relation?.isFree ?: false
                    NavManager.showDialogWithDefaults(
                        PublicLiveAddPlaymateDialog.create(
                            mMaleMember,
                            null,
                            free = free,
                            originalGold = relation?.original_gold_pay_pm ?: 0,
                            gold = relation?.discount_gold_pay_pm ?: 0
                        )
                    )
                }
            }
        } else if (mBinding?.labelText1?.text == "组CP") {
            // 组CP
            LiveEventReporter.reportMutualClickResult(
                "AudioTrystTriadic", "add_cp",
                mMaleMember?.id ?: "", DranoLorState.liveRoom?.id?.toIntOrNull(), true
            )
            getCpGiftInfo {
                // A null gift info result shows no dialog.
                if (it != null) {
                    NavManager.showDialogWithDefaults(
                        PublicLiveAddCpDialog.newInstance(mMaleMember, it, false, false)
                    )
                }
            }
        } else if (mBinding?.labelText1?.text == "去牵手") {
            // 去牵手
            showHandHoldApplyDialog(mMaleMember)
        }
    }

    private fun onRightAddRelationClicked() {
        PublicLiveRootComponent.getInstance()?.refreshPririLix()
        // The weak guide refresh runs even when the female seat is empty and the click is
        // otherwise ignored.
        if (mFemaleMember == null) return
        // As on the left side, the action comes from the exact text on labelText3; any other text
        // ignores the click.
        if (mBinding?.labelText3?.text == "加玩伴") {
            // 加玩伴
            LiveEventReporter.reportMutualClickResult(
                "AudioTrystTriadic", "add_friend",
                mFemaleMember?.id ?: "", DranoLorState.liveRoom?.id?.toIntOrNull(), true
            )
            // The dialog uses mFemaleMember as it is when the callback runs, and opens only on a
            // successful lookup.
            getPlaymateRelation(mFemaleMember?.id) { isSuccess, relation ->
                if (isSuccess) {
                    val free = relation?.isFree ?: false
                    NavManager.showDialogWithDefaults(
                        PublicLiveAddPlaymateDialog.create(
                            mFemaleMember,
                            null,
                            free = free,
                            originalGold = relation?.original_gold_pay_pm ?: 0,
                            gold = relation?.discount_gold_pay_pm ?: 0
                        )
                    )
                }
            }
        } else if (mBinding?.labelText3?.text == "组CP") {
            // 组CP
            LiveEventReporter.reportMutualClickResult(
                "AudioTrystTriadic", "add_cp",
                mFemaleMember?.id ?: "", DranoLorState.liveRoom?.id?.toIntOrNull(), true
            )
            getCpGiftInfo {
                if (it != null) {
                    NavManager.showDialogWithDefaults(
                        PublicLiveAddCpDialog.newInstance(mFemaleMember, it, false, false)
                    )
                }
            }
        } else if (mBinding?.labelText3?.text == "去牵手") {
            // 去牵手
            showHandHoldApplyDialog(mFemaleMember)
        }
    }

    private fun openOrCloseTraining() {
        // 开启锁房 或者 关闭锁房，show_type 为 11 时处于锁房模式
        if (DranoLorState.liveRoom?.show_type == 11) {
            // With no current fragment there is nowhere to show the dialog, so the click is
            // silently dropped.
            val fragmentManager = NavManager.currentFragment?.childFragmentManager ?: return
            PublicLiveSingleBtnDialog
                .newInstance(
                    "关闭锁房模式",
                    "锁房模式关闭，房间将为开放状态，所有人都可以进入房间。",
                    "确定关闭锁房模式"
                ) {
                    // 点击确认关闭
                    mPresenter?.refreshTrainingState(DranoLorState.liveRoom?.id, 2)
                }
                .show(fragmentManager,"PublicLiveSingleBtnDialog")
        } else {
            val fragmentManager = NavManager.currentFragment?.childFragmentManager ?: return
            PublicLiveSingleBtnDialog
                .newInstance(
                    "开启锁房模式",
                    "锁房模式开启，房间将为锁定状态，别人无法进入。",
                    "确定开启锁房模式"
                ) {
                    // 点击确认开启
                    mPresenter?.refreshTrainingState(DranoLorState.liveRoom?.id, 1)
                }
                .show(fragmentManager,"PublicLiveSingleBtnDialog")
        }
    }

    /**
     * 刷新所有亲密度信息
     */
    private fun refreshAllRelations() {
        val ids = mutableListOf<String?>()
        mIntimacyMap.forEach {
            // Only connectors with both members set add ids, and always as a left/right pair. If
            // none qualify, an empty list is still fetched.
            if (it.value?.mLeftMember != null && it.value?.mRightMember != null) {
                ids.add(it.value?.mLeftMember?.id)
                ids.add(it.value?.mRightMember?.id)
            }
        }
        // Views are rebound only after a successful fetch; on failure they keep their previous
        // relation display.
        IntimacyRelationCache.fetchRelations(ids) { isSuccess, _ ->
            if (isSuccess) {
                bindAllRelations()
            }
        }
    }

    /**
     * 刷新头像边框UI
     */
    private fun refreshAvatarUI() {
        // A background is only set here when a member is present, never cleared, so an emptied
        // seat keeps its frame unless reset elsewhere.
        if (mFemaleMember != null) {
            mBinding?.slotFrame7?.setBackgroundResource(ResourceIds.micAvatarBackground)
        }
        if (mMaleMember != null) {
            mBinding?.slotFrame8?.setBackgroundResource(ResourceIds.micAvatarBackground)
        }
    }

    private fun reportExceptionData(
        roomId: String?, roomMode: Int, micAreasSize: Int, noMicNum: Boolean, errorMsg: String?,
    ) {
        val event = TrackEvent("mic_exception_data")
            .put("room_id", roomId)
            .put("room_mode", roomMode)
            .put("mic_areas_size", micAreasSize)
            .put("no_mic_num", noMicNum)
            .put("error_msg", errorMsg)
        // If no MomentTracker is registered, the event is dropped.
        ServiceLocator.get(MomentTracker::class.java)?.track(event)
    }
}
