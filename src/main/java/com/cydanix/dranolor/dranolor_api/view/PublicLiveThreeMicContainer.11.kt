package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.dranolor.callback.RelationCallback
import scheduling.DelayedTaskRunner
import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveThreeMicContainerBinding

// 三人麦位容器：播放加好友特效，刷新嘉宾关系相关的视图
class PublicLiveThreeMicContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), RelationCallback {
    /**
     * Callers can read the binding but only this view assigns it. It may be null, so every access
     * is null-safe.
     */
    var mBinding: PublicLiveThreeMicContainerBinding? = null
        private set
    private var mMaleMember: DranoLorMember? = null
    private var mFemaleMember: DranoLorMember? = null
    private var mGuestsIsBind = false
    private var isBlackRoom = false

    fun refreshAllRelation() {
        getGuestsRelation()
        getMeAndGuestRelation()
        // The small-mic hand-hold state is checked only in a black room.
        if (isBlackRoom) {
            checkSmallMicHandHold()
        }
    }

    override fun refreshGuestsRelation(data: AllRelationWrapper?) {
        // Captured before the reset so that a change from bound to unbound can trigger one full
        // relation refresh below.
        val lastStatus = mGuestsIsBind
        mGuestsIsBind = false
        mBinding?.llStarRelation?.visibility = View.GONE
        if (data?.relation_ship?.normal_ship == 3) {
            // normal_ship 3 with intimacy_relation 0 means the guests are friends but not intimate
            // friends. Any other intimacy value, including a missing one, takes the intimate path.
            if (data.relation_ship?.intimacy_ship?.intimacy_relation == 0) {//只是关注，好友并不是亲密好友
                refreshAvatarUI()
                adjustViewWhenConnect(false)
                showGuestsGameInfo(false)
                mBinding?.clGuests?.visibility = View.VISIBLE
                mBinding?.clGuests1?.visibility = View.GONE
                mBinding?.clGuests2?.visibility = View.GONE
                mBinding?.hrContainer?.visibility = View.GONE
                if (lastStatus) {
                    // Rebuilds the views only when the guests were bound before this update.
                    // Staying unbound does not refresh again.
                    refreshAllRelation()
                }
                return
            }
            //是亲密好友
            mGuestsIsBind = true
            adjustViewWhenConnect(true)
            showGuestsGameInfo(true)
            mBinding?.clGuests?.visibility = View.GONE
            mBinding?.clGuests1?.visibility = View.VISIBLE
            mBinding?.clGuests2?.visibility = View.VISIBLE
            mBinding?.star?.setBackgroundResource(0)
            mBinding?.hrStar?.setBackgroundResource(0)
            mBinding?.tvGuestsLabel1?.visibility = View.GONE
            mBinding?.tvGuestsName1?.visibility = View.GONE
            mBinding?.matchReadyIV?.visibility = View.GONE
            mBinding?.innerSettingIv?.visibility = View.VISIBLE
            mBinding?.guestVoiceColumn?.visibility = View.GONE
            mBinding?.myBodyGuestVoiceColumn?.visibility = View.GONE
            mBinding?.guestsInfoLayout?.visibility = View.GONE
            mBinding?.myBodyGuestBodyCl?.visibility = View.VISIBLE
            showGuestHandHoldButton(data)
            refreshAllRelations()
            return
        }
        // Not friends, or no data at all: every guest-relation panel stays hidden.
        refreshAvatarUI()
        adjustViewWhenConnect(false)
        showGuestsGameInfo(false)
        mBinding?.clGuests?.visibility = View.GONE
        mBinding?.clGuests1?.visibility = View.GONE
        mBinding?.hrContainer?.visibility = View.GONE
        mBinding?.clGuests2?.visibility = View.GONE
        if (lastStatus) {
            refreshAllRelation()
        }
    }

    fun playAddFriendMicSvga(msg: DranoLorRoomMsg?, receiverMaleCallback: (() -> Unit)? = null, receiverFemaleCallback: (() -> Unit)? = null, receiverOthersCallback: (() -> Unit)? = null) {
        msg ?: return
        // The animation plays only when both seats are occupied and sender and receiver are each
        // one of the two seated guests. Any other message falls through to the receiver callbacks
        // below.
        if (mMaleMember != null && mFemaleMember != null && (msg.sender?.id == mMaleMember?.id || msg.sender?.id == mFemaleMember?.id) && (msg.receiver?.id == mMaleMember?.id || msg.receiver?.id == mFemaleMember?.id)) {
            //两个麦位都有人，且收发双方都是麦上嘉宾时播放动画
            if (msg.sender?.id == mMaleMember?.id) {
                //男方特效+女方心动信号
                mBinding?.maleShotSvga?.showEffect("level_2_qbt_shot_to_right.svga", null)
                // The 2000 ms delay lets the sender's shot effect play before the receiver's heart
                // appears; both seats are checked again when it fires because a guest may have
                // left the mic meanwhile.
                DelayedTaskRunner.runDelayed(2000L) {
                    if (mMaleMember != null && mFemaleMember != null) {//咱也不知道此时麦位改变没有，万一接嘉宾下麦了怎么办
                        mBinding?.femaleAvatarHeartSvga?.showEffect("mic_avatar_heart.svga", null)
                        // The shot and avatar heart still play for non-friends; only the mic heart
                        // depends on is_friend.
                        if (msg.is_friend) {
                            //心动信号只有在好友情况下才能播
                            mBinding?.micHeartSvga?.showEffect("three_person_room_mic_heart.svga", null)
                        }
                    }
                }
            } else if (msg.sender?.id == mFemaleMember?.id) {
                //女方特效+男方心动信号
                mBinding?.femaleShotSvga?.showEffect("level_2_qbt_shot_to_left.svga", null)
                DelayedTaskRunner.runDelayed(2000L) {
                    if (mMaleMember != null && mFemaleMember != null) {
                        mBinding?.maleAvatarHeartSvga?.showEffect("mic_avatar_heart.svga", null)
                        if (msg.is_friend) {
                            mBinding?.micHeartSvga?.showEffect("three_person_room_mic_heart.svga", null)
                        }
                    }
                }
            }
        } else if (msg.receiver?.id == mMaleMember?.id) {
            // The sender is not a seated guest here. Only the receiver's seat decides which
            // callback runs.
            receiverMaleCallback?.invoke()
        } else if (msg.receiver?.id == mFemaleMember?.id) {
            receiverFemaleCallback?.invoke()
        } else {
            receiverOthersCallback?.invoke()
        }
    }
}
