package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.service.DranoLorApi
import app.base2.EventBus
import app.config6.ConfigManager
import app.coroutine2.Globals.ToastUtils
import app.dranolor.callback.RelationCallback
import event.LiveEvent
import app.dranolor.listener.LiveMemberClickListener
import app.live.room.DranoLorState
import app.net.request.enqueueCall
import app.network.ApiClient
import app.presenter.RoomPresenter
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.OnMicRpkConfigBean
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveThreeMicContainerBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import java.util.HashMap

/**
 * 公聊三麦位View
 */
class PublicLiveThreeMicContainer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle),
    RelationCallback {


    private var mBinding: PublicLiveThreeMicContainerBinding? = null
    private var mPresenter: RoomPresenter? = null
    private var mMaleMember: DranoLorMember? = null
    private var mFemaleMember: DranoLorMember? = null

    private var mOperateListener: LiveMemberClickListener? = null
    private var mSmallMicItemMap = HashMap<Int, PublicLiveMicItemView>()

    private var mGuestsIsBind = false
    private var mSelf: Member? = null

    private var isBlackRoom = false
    private var mIsCountdown = false
    private var mIsFindFemaleCountdown = false
    private var mFriendGift: Gift? = null


    /**
     * 获取自我member信息。
     */
    fun setCurrentUser(member: Member?) {
        mSelf = member
    }


    /**
     * presenter层
     */
    fun setPresenter(presenter: RoomPresenter) {
        mPresenter = presenter
    }

    fun setOnMicItemSubmitListener(listener: LiveMemberClickListener) {
        mOperateListener = listener
    }

    private fun initListener() {
        // 消费点击事件
        mBinding?.topMask?.setOnClickListener { }
        mBinding?.maleAvatar?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (mMaleMember != null) {
                    EventBus.post(LiveEvent("member_info", mMaleMember))
                }
            }
        })
        mBinding?.femaleAvatar?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (mFemaleMember != null) {
                    EventBus.post(LiveEvent("member_info", mFemaleMember))
                }
            }
        })
        mBinding?.maleEmptySeat?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // The room owner never requests a guest seat from this view; the click is ignored.
                if (DranoLorState.instance.liveRoom?.checkIsOwner(mSelf?.id) == true) {
                    return
                }
                // Seat 2 is reserved for male users; a null or non-male current user only gets a
                // toast.
                if (mSelf?.isMale != true) {
                    ToastUtils.show("\u60a8\u4e0d\u80fd\u4e0a\u8fd9\u4e2a\u9ea6\u4f4d\uff0c\u8bf7\u6362\u4e00\u4e2a\u54e6")
                    return
                }
                // In black-room mode the seat is handed to the listener with its mic_areas entry
                // (null if absent) instead of requesting mic 2 directly.
                if (isBlackRoom) {
                    val info = DranoLorState.instance.liveRoom?.mic_areas?.firstOrNull { it.mic_num == 2 }
                    mOperateListener?.onMicClick(2, null, info)
                } else {
                    mPresenter?.requestMic(DranoLorState.instance.liveRoom?.id, 2)
                }
            }
        })
        mBinding?.femaleEmptySeat?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (DranoLorState.instance.liveRoom?.checkIsOwner(mSelf?.id) == true) {
                    return
                }
                // Seat 3 is reserved for female users, mirroring the male seat with mic number 3.
                if (mSelf?.isFemale != true) {
                    ToastUtils.show("\u60a8\u4e0d\u80fd\u4e0a\u8fd9\u4e2a\u9ea6\u4f4d\uff0c\u8bf7\u6362\u4e00\u4e2a\u54e6")
                    return
                }
                if (isBlackRoom) {
                    val info = DranoLorState.instance.liveRoom?.mic_areas?.firstOrNull { it.mic_num == 3 }
                    mOperateListener?.onMicClick(3, null, info)
                } else {
                    mPresenter?.requestMic(DranoLorState.instance.liveRoom?.id, 3)
                }
            }
        })
        // The text label forwards to the seat, so both share the same checks and double-click
        // guard.
        mBinding?.femaleEmptySeatText?.setOnClickListener {
            mBinding?.femaleEmptySeat?.performClick()
        }
        mBinding?.leftAddRelation?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                onLeftAddRelationClicked()
            }
        })
        mBinding?.leftAddRelationText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                onLeftAddRelationClicked()
            }
        })
        mBinding?.rightAddRelation?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                onRightAddRelationClicked()
            }
        })
        mBinding?.rightAddRelationText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                onRightAddRelationClicked()
            }
        })
        mBinding?.findFriendsButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // While a friends recruit countdown runs, the click shows the result dialog
                // instead of starting a second recruit; type 0 matches the male-seat side.
                if (mIsCountdown) {
                    showRecruitResultDialog(0)
                } else {
                    mPresenter?.startRecruit(0)
                }
            }
        })
        mBinding?.findFemaleButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Same rule for the female recruit, using type 1.
                if (mIsFindFemaleCountdown) {
                    showRecruitResultDialog(1)
                } else {
                    mPresenter?.startRecruit(1)
                }
            }
        })
        // 消费点击事件
        mBinding?.bottomMask?.setOnClickListener { }
    }

    private fun initSmallMicData() {
        mBinding?.let { binding ->
            mSmallMicItemMap[4] = binding.smallMic4
            mSmallMicItemMap[5] = binding.smallMic5
            mSmallMicItemMap[6] = binding.smallMic6
            binding.smallMic4.visibility = View.VISIBLE
            binding.smallMic5.visibility = View.VISIBLE
            binding.smallMic6.visibility = View.VISIBLE
        }
    }

    private fun setSmallMicData(micStateInfo: PublicLiveMicStateInfo?) {
        micStateInfo ?: return
        val memberId = micStateInfo.member_id
        val id = DranoLorState.instance.liveRoom?.id
        val isOwner = DranoLorState.instance.liveRoom?.checkIsOwner(memberId)
        // Works on a copy so setting inUsed and reserved does not change the member held by
        // micStateInfo; inUsed is false when member_id is null or empty.
        val member = micStateInfo.member?.copy()?.apply {
            inUsed = !TextUtils.isEmpty(micStateInfo.member_id)
        }
        // reserved = 3 is set only when the seat holder is the room owner and a male guest is
        // currently bound; the female check below does the same for a female guest.
        mMaleMember?.isMale?.let {
            if (it && isOwner == true && member != null) {
                member.reserved = 3
            }
        }
        mFemaleMember?.isMale?.let {
            if (!it && isOwner == true && member != null) {
                member.reserved = 3
            }
        }

        // In black-room mode seats 1 to 3 map to the black-room avatars; any other mic_num leaves
        // blackItemView null and only the shared visibility logic runs.
        val blackItemView =
            when (micStateInfo.mic_num) {
                1 -> mBinding?.blackRoomAvatarMale
                2 -> mBinding?.blackRoomAvatarFemaleLeft
                3 -> mBinding?.blackRoomAvatarFemaleRight
                else -> null
            }?.apply {
                setData(isBlackRoom, micStateInfo.member?.moment_feed_id, member, micStateInfo)
                // A null mOperateListener returns from setSmallMicData here, so the guests icon
                // and small-mic visibility updates below are skipped for that call.
                setOnMemberClickListener(mOperateListener ?: return)
            }

        setGuestsIconVisible()
        // Black-room mode hides every small mic (4 to 6) and shows the black-room container
        // instead; normal mode does the reverse.
        if (isBlackRoom) {
            mSmallMicItemMap.forEach { (_, itView) ->
                itView.setVisibility(GONE)
            }
            mBinding?.smallBlackRoomMicContainer?.setVisibility(VISIBLE)
            blackItemView?.invalidate()
        } else {
            // Only mic numbers 4, 5 and 6 have small mic views, filled by initSmallMicData; other
            // numbers update nothing here.
            when (micStateInfo.mic_num) {
                4 -> mSmallMicItemMap[4]
                5 -> mSmallMicItemMap[5]
                6 -> mSmallMicItemMap[6]
                else -> null
            }?.apply {
                // A null mOperateListener returns from setSmallMicData inside this argument, so
                // smallBlackRoomMicContainer is not hidden on that call.
                setMicData(
                    micStateInfo.member_id,
                    member,
                    micStateInfo,
                    id,
                    onClickLiveMemberListener = mOperateListener ?: return,
                )
            }

            mBinding?.smallBlackRoomMicContainer?.setVisibility(View.GONE)
        }
    }

    private fun setGuestsIconVisible() {
        // Outside black-room mode the icon is always hidden. Inside it, the icon is hidden once a
        // male is bound and the female has an id, or the female has a non-empty id.
        val visible = if (isBlackRoom) {
            if (mMaleMember != null && mFemaleMember?.id != null || (!isBlackRoom && isValidMaleMember ||
                (mFemaleMember != null && !mFemaleMember?.id.isNullOrEmpty()))
            ) View.GONE else View.VISIBLE
        } else {
            View.GONE
        }
        mBinding?.guestsIcon?.setVisibility(visible)
    }


    /**
     * 显示人脉邀请弹窗对话框
     */
    fun showPublicLiveRelationInviteDialogFragment(sourceMember: DranoLorMember) {
        // Posted so the check runs after the current layout pass on the UI thread.
        post(getShowInviteJoinFamilyDlgRunnable(sourceMember))
    }



    private fun getGuestsRelation() {
        // Relation is only loaded when both guests are bound; otherwise the bound flag is cleared.
        if (mMaleMember != null && mFemaleMember != null) {
            mPresenter?.loadGuestsRelation(
                1,
                DranoLorState.instance.liveRoom?.id?.toIntOrNull() ?: 0,
                mMaleMember?.id.orEmpty(),
                mFemaleMember?.id.orEmpty()
            )
        } else {
            mGuestsIsBind = false
        }
    }

    private fun getMeAndGuestRelation() {
        // The relation checked is between the current user and the guest of the opposite seat; a
        // non-male user, including one with unknown gender, is compared against the male guest.
        if (mSelf?.isMale == true) {
            mFemaleMember?.let { femaleMember ->
                mPresenter?.loadMeAndGuestRelation(
                    1,
                    DranoLorState.instance.liveRoom?.id?.toIntOrNull() ?: 0,
                    mSelf?.id.orEmpty(),
                    femaleMember.id.orEmpty()
                )
            }
        } else {
            mMaleMember?.let { maleMember ->
                mPresenter?.loadMeAndGuestRelation(
                    1,
                    DranoLorState.instance.liveRoom?.id?.toIntOrNull() ?: 0,
                    mSelf?.id.orEmpty(),
                    maleMember.id.orEmpty()
                )
            }
        }
    }

    private fun getPlaymateRelation(memberId: String, callback: (Boolean, MemberPlaymateRelation?) -> Unit) {
        ApiClient.instance.create(DranoLorApi::class.java).getPlaymateRelation(memberId)
            .enqueueCall { isSuccess, relation ->
                callback(isSuccess, relation)
            }
    }

    /**
     * While counting down, the dialog is shown through until instead of starting a new recruit.
     */
    private fun onLeftAddRelationClicked() {
        if (mIsCountdown) {
            until { showRecruitResultDialog(RecruitType.FRIENDS.value) }
        } else {
            mPresenter?.startRecruit(RecruitType.FRIENDS.value)
        }
    }

    private fun onRightAddRelationClicked() {
        if (mIsFindFemaleCountdown) {
            until { showRecruitResultDialog(RecruitType.FRIENDS_FEMALE.value) }
        } else {
            mPresenter?.startRecruit(RecruitType.FRIENDS_FEMALE.value)
        }
    }

    private fun getOnMicConfig(): OnMicRpkConfigBean? {
        return (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.sign_mic_red_packet_config
    }

    private fun getFriendGiftInfo(callback: (Gift?) -> Unit) {
        // The gift is fetched once and cached in mFriendGift; a null result is not cached, so the
        // next call requests it again.
        mFriendGift?.let { callback(it) } ?: mPresenter?.getGift(
            (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)
                ?.audio_tryst_triadic_config
                ?.request_friends_gift_id
        ) {
            if (it != null) {
                mFriendGift = it
                callback(mFriendGift)
            } else {
                callback(null)
            }
        }
    }

    private fun isNormalFemale(mMember: Member?): Boolean {
        // True only for a female who is neither group member nor group leader, and only while the
        // female red-packet switch is on in the module config.
        return mMember?.isFemale == true && !mMember.isGroupMember && !mMember.isGroupLeader &&
                (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.tt_ab_switch?.ab_mic_red_packet?.is_female_switch_on == true
    }

    /**
     * Group members count only while the group-member red-packet switch is on.
     */
    private fun isGroupMember(mMember: Member?) =
        mMember?.isGroupMember == true && (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.tt_ab_switch?.ab_mic_red_packet?.is_group_member_switch_on == true

    /**
     * 显示好友存在  邀请入群 dialog
     */
    internal fun getShowInviteJoinFamilyDlgRunnable(invitedMember: DranoLorMember): Runnable =
        GroupCheckRunnable(invitedMember, this)

    /**
     * The invite event is posted only if the current user is a group leader or group member at the
     * time the runnable runs, not when it was posted.
     */
    class GroupCheckRunnable(
        private val invitedMember: DranoLorMember,
        private val parent: PublicLiveThreeMicContainer
    ) : Runnable {
        override fun run() {
            with(parent) {
                if (mSelf?.isGroupLeader == true || mSelf?.isGroupMember == true) {
                    EventBus.post(InviteJoinGroupDialogArgs(invitedMember))
                }
            }
        }
    }

    companion object

}
