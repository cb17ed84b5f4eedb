package com.cydanix.dranolor.dranolor_api.view

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.dranolor.callback.RelationCallback
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveThreeMicContainerBinding
import com.cydanix.dranolor.dranolor_api.dialog.HandHoldApplyDialog
import app.services.ServiceLocator
import app.live.room.DranoLorState
import app.moment.tracking.MomentTracker
import app.live.cpgift.Navigator
import app.tracking3.TrackEvent
import session.UserSession

class PublicLiveThreeMicContainer : ConstraintLayout, RelationCallback {
    private var mFemaleMember: DranoLorMember? = null
    private var mMaleMember: DranoLorMember? = null
    private var mBinding: PublicLiveThreeMicContainerBinding? = null
    private var mSelf: Member? = null

    // isEqual picks which set of guest seat views carries the game info; the other set is hidden.
    private fun showGuestsGameInfo(isEqual: Boolean) {
        if (isEqual) {
            mBinding?.run {
                stateText5.isVisible = false
                stateText2?.isVisible = false
                stateBarLayout2.isVisible = false
            }
            // A seat with no member is left untouched, so views from an earlier member stay as
            // they were until the next call.
            mMaleMember?.apply {
                // The room flag is read again for each seat rather than once, so each member is
                // shown or hidden against the room state at that moment; with no live room the
                // flag counts as false and the views are hidden.
                if (DranoLorState.instance.getLiveRoom()?.isNeedShowGameInfo() == true) {
                    showGameInfo(
                        mBinding?.stateBarLayout5,
                        mBinding?.labelText20,
                        game_nickname,
                        mBinding?.stateText4,
                        show_sub_tags,
                        mBinding?.micIconImage22,
                        id == mSelf?.id
                    )
                } else {
                    mBinding?.run {
                        stateBarLayout5.isVisible = false
                        stateText4.isVisible = false
                    }
                }
            }
            mFemaleMember?.apply {
                if (DranoLorState.instance.getLiveRoom()?.isNeedShowGameInfo() == true) {
                    showGameInfo(
                        mBinding?.stateBarLayout3,
                        mBinding?.labelText11,
                        game_nickname,
                        mBinding?.stateText1,
                        show_sub_tags,
                        mBinding?.micIconImage11,
                        id == mSelf?.id
                    )
                } else {
                    mBinding?.run {
                        stateBarLayout3.isVisible = false
                        stateText1?.isVisible = false
                    }
                }
            }
        } else {
            mBinding?.run {
                stateText4.isVisible = false
                stateText1?.isVisible = false
                stateBarLayout3.isVisible = false
            }
            mMaleMember?.apply {
                if (DranoLorState.instance.getLiveRoom()?.isNeedShowGameInfo() == true) {
                    showGameInfo(
                        mBinding?.stateBarLayout5,
                        mBinding?.labelText20,
                        game_nickname,
                        mBinding?.stateText5,
                        show_sub_tags,
                        mBinding?.micIconImage22,
                        id == mSelf?.id
                    )
                } else {
                    mBinding?.run {
                        stateBarLayout5.isVisible = false
                        stateText5.isVisible = false
                    }
                }
            }
            mFemaleMember?.apply {
                if (DranoLorState.instance.getLiveRoom()?.isNeedShowGameInfo() == true) {
                    showGameInfo(
                        mBinding?.stateBarLayout2,
                        mBinding?.labelText10,
                        game_nickname,
                        mBinding?.stateText2,
                        show_sub_tags,
                        mBinding?.micIconImage10,
                        id == mSelf?.id
                    )
                } else {
                    mBinding?.run {
                        stateBarLayout2.isVisible = false
                        stateText2?.isVisible = false
                    }
                }
            }
        }
    }

    fun showHandHoldApplyDialog(member: Member?) {
        // With no target member nothing is tracked and no dialog opens.
        if (member == null) return
        val userId = UserSession.getUserId()
        // True when the signed-in user holds either the male or the female seat; it is handed to
        // HandHoldStatusUpdater so the dialog's result updates the matching seat layout.
        val isEqual = mMaleMember?.id == userId || mFemaleMember?.id == userId

        // The click is tracked before the dialog is shown; if no MomentTracker is registered,
        // tracking is skipped and the dialog still opens.
        ServiceLocator.get(MomentTracker::class.java)?.track(
            TrackEvent("mutual_click_template").apply {
                put("\$title", "hold_hands_entrance")
                put("\$element_content","hold_hands_entrance")
                // "mic" here and the "mic" source passed to the dialog name the same entrance.
                put("mutual_object_id", "mic")
            }
        )

        Navigator.showDialog(
            HandHoldApplyDialog.newInstance(
                member,
                "mic",
                HandHoldStatusUpdater(isEqual, this@PublicLiveThreeMicContainer, member)
            )
        )
    }

}
