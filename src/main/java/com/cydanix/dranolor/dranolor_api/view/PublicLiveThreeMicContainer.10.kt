package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.api.service.DranoLorApi
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.bean.SayHiResultBean
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveThreeMicContainerBinding
import com.cydanix.dranolor.dranolor_api.dialog.RecruitResultDialog
import app.live.room.DranoLorState
import app.log4.Logger2 as Logger
import app.network.ApiClient
import recruit.RecruitCallback
import app.net.request.enqueueCall
import session.UserSession
import app.text.isNullish
import app.util.dpToPx

class PublicLiveThreeMicContainer : ConstraintLayout, RecruitCallback {
    private var mFemaleMember: DranoLorMember? = null
    private var mMaleMember: DranoLorMember? = null
    internal val TAG: String = "PublicLiveThreeMicContainer"
    var mBinding: PublicLiveThreeMicContainerBinding? = null
        private set
    private var isShowingRedPacketGuide: Boolean = false
    internal var mSmallMicItemMap: HashMap<Int, PublicLiveMicItemView> = hashMapOf()
    private var mIntimacyMap: HashMap<Int, PublicLiveIntimacyConnectView> = hashMapOf()
    private var mRecruitResultDialog: RecruitResultDialog? = null
    var hasCheck: Boolean = false
        private set

    internal var mCloseWarning = false
    private var isBlackRoom = false

    private var mSelf: Member? = null

    fun onDestroy() {
        mIntimacyMap.forEach {
            it.value?.onDestroy()
        }
    }

    fun checkResumeFemaleRedPacketGuide() {
        // This restarts only when the guide flag is set and the effect is known to be stopped; a
        // missing binding gives null, which fails the false check and skips.
        if (isShowingRedPacketGuide && mBinding?.svgaEffectView6?.isAnimating == false) {
            // A loop count of -1 is passed so the guide keeps repeating until stopped.
            mBinding?.svgaEffectView6?.setmLoops(-1)
            mBinding?.svgaEffectView6?.showEffect("public_live_red_pacakge_mic_guide.svga", null)
        }
    }

    fun hideGuestRewardPoints() {
        mBinding?.stateBarLayout1?.isVisible = false
        stopGuestRewardTimer()
        mFemaleNeedShowRewardGuideId = null
    }

    fun hiddenBuff(memberId: String?) {
        mSmallMicItemMap.forEach { entry ->
            if (!entry.value?.bindData()?.id.isNullish() && entry.value?.bindData()?.id == memberId) {
                entry.value?.hiddenBuff()
            }
        }
    }

    fun onHiRecommendReceived(arriveContinue: Int, likeContinue: Int, isFemale: Boolean) {
        if (isFemale) {
            // Female recruit counts only while its countdown runs and the recruit is active; a
            // likeContinue of zero or less never ends it early, so the count just updates.
            if (mIsFindFemaleCountdown && mFemaleRecruitActive) {
                mFemaleRecruitCount = arriveContinue
                // Reaching the target stops the countdown before fetching the summary, so the
                // timer cannot fire a second decision for the same recruit.
                if (likeContinue > 0 && arriveContinue >= likeContinue) {
                    stopFemaleCountDown()
                    fetchSummaryAndDecide(true)
                }
            }
        } else {
            if (mIsCountdown && mMaleRecruitActive) {
                mRecruitCount = arriveContinue
                if (likeContinue > 0 && arriveContinue >= likeContinue) {
                    stopCountDown()
                    fetchSummaryAndDecide(false)
                }
            }
        }
        // The dialog refreshes on every hint, even when neither branch matched, so it always shows
        // the latest counts.
        mRecruitResultDialog?.refreshData()
    }

    fun checkWarningTips() {
        val liveRoom = DranoLorState.liveRoom ?: return
        if (liveRoom.checkIsOwner(UserSession.getMemberId()) && !mCloseWarning) {
            ApiClient.getDefaultService(DranoLorApi::class.java)
                .getPublicPromote("live_room")
                .enqueueCall {
                    onResponse { tips ->
                        showWarningTips(tips)
                    }
                }
        }
    }

    fun onMaleMemberRedPackageProgressChange(member: Member?) {
        // Progress is bound only for the tracked male member when the viewer is female, the room
        // is not a black room and the family role is 4 or 5; any other update hides the bar.
        if (mMaleMember?.id == member?.id && mSelf?.isFemale == true && !isBlackRoom && (mSelf?.family_role == 5 || mSelf?.family_role == 4)) {
            mMaleMember?.carry_award = member?.carry_award
            mBinding?.redPackageProgress?.bindData(mMaleMember)
        } else {
            mBinding?.redPackageProgress?.isVisible = false
        }
    }

    /**
     * 查找某个神宠的位置
     * @param petId 神宠ID
     * @return 神宠位置
     */
    fun findPetPosition(petId: Int): Pair<Int, Int>? {
        var position: Pair<Int, Int>? = null
        for (entry in mIntimacyMap.entries) {
            val petView = entry.value
            val petData = petView?.getIntimacyData()
            Logger.i(
                TAG,
                "findPetPosition::index:${entry.key}::petId:$petId,intimacyData:${petData?.pet?.pet_id},uids:${petData?.uids},leftMember:${petView?.mLeftMember?.id},rightMember:${petView?.mRightMember?.id}"
            )
            if (petView != null && petView.visibility == VISIBLE && (petData?.pet?.pet_id == petId)) {
                val location = IntArray(2)
                petView.spineView?.getLocationOnScreen(location)
                // 多个匹配时以最后一个为准
                position = Pair(location[0] + dpToPx(36), location[1] + dpToPx(20))
            }
        }
        // Null when no visible pet matches.
        return position
    }

    fun getAvatarTop(): Int {
        val location = IntArray(2)
        mBinding?.slotFrame8?.getLocationOnScreen(location)
        // Gives the vertical center of slotFrame8 on screen; with no binding the location stays 0,
        // so the result is 0.
        return location[1] + (mBinding?.slotFrame8?.height ?: 0) / 2
    }

    fun getFemaleAvatar(): View? {
        return mBinding?.micAvatarView1
    }

    fun getMaleAvatar(): View? {
        return mBinding?.micAvatarView2
    }

    fun getOwnerAvatar(): View? {
        return mBinding?.micAvatarView3
    }

    fun getMic4View(): PublicLiveMicItemView? {
        return mBinding?.micItemView4
    }

    fun getMic5View(): PublicLiveMicItemView? {
        return mBinding?.micItemView5
    }

    fun getMic6View(): PublicLiveMicItemView? {
        return mBinding?.micItemView6
    }

    fun notifyItemsSoundEffect(speakIds: ArrayList<String>) {
        speakIds.forEach {
            if (it == mMaleMember?.id && mMaleMember?.isMicOpen() == true) {
                mBinding?.micAvatarView2?.startSpeakSound()
            }

            if (it == mFemaleMember?.id && mFemaleMember?.isMicOpen() == true) {
                mBinding?.micAvatarView1?.startSpeakSound()
            }

            val dranoLorState = DranoLorState
            val leaderId = dranoLorState.liveRoom?.ext?.leader?.id
            val microphoneStateResult =
                dranoLorState.liveRoom?.getMicStateInfoByMemberId(leaderId)
            val leaderMember = dranoLorState.liveRoom?.getMemberById(leaderId)
            // The owner avatar only animates when the leader sits on mic 1 and has the mic open.
            if (it == leaderId && microphoneStateResult?.mic_num == 1) {
                if (leaderMember?.isMicOpen() == true) {
                    mBinding?.micAvatarView3?.startSpeakSound()
                }
            }
            mSmallMicItemMap.forEach { entry ->
                if (entry.value?.bindData()?.id == it) {
                    entry.value?.notifySoundEffect()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The guide is shown only when the pending id matches the current female member and the
        // bar is still gone, so a later attach does not show it twice.
        if (mFemaleMember != null && mFemaleNeedShowRewardGuideId != null) {
            if (mFemaleNeedShowRewardGuideId == mFemaleMember?.id && mBinding?.stateBarLayout1?.isGone == true) {
                checkShowGuestRewardPoints(mFemaleMember?.id)
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only this view's own change to GONE stops the countdowns; a parent being hidden does not
        // reach this branch.
        if (changedView == this) {
            if (visibility == GONE) {
                stopCountDown()
                stopFemaleCountDown()
            }
        }
    }

    // ── Recruit model ──

    private var mIsCountdown = false
    private var mIsFindFemaleCountdown = false
    internal var mFemaleRecruitActive = false
    internal var mMaleRecruitActive = false
    internal var mFemaleRecruitCount = 0
    internal var mRecruitCount = 0

    /**
     * Being in the companion object, the pending guide id is shared by every instance and outlives
     * this view; hideGuestRewardPoints clears it.
     */
    companion object {
        /** 待展示收益引导的女嘉宾 id，挂载到窗口时再检查是否展示 */
        private var mFemaleNeedShowRewardGuideId: String? = null
    }

    override fun onRecruitStarted(result: SayHiResultBean, gender: Int) {
        // A gender of 1 selects the female recruit; any other value goes to the male side.
        if (gender == 1) {
            mFemaleRecruitActive = true
            // Each recruit counts down to the server's limit_deadline, starting from an offset of
            // 0.
            startFemaleRecruitCountDown(result.limit_deadline, 0L)
        } else {
            mMaleRecruitActive = true
            startRecruitCountDown(result.limit_deadline, 0L)
        }
        // An already added dialog is refreshed rather than shown again, so only one is open at a
        // time.
        if (mRecruitResultDialog?.isAdded == true) {
            mRecruitResultDialog?.refreshData()
        } else {
            showRecruitResultDialog(gender)
        }
    }

    override fun onRecruitFailed(gender: Int) {
        if (mRecruitResultDialog?.isAdded == true) {
            mRecruitResultDialog?.refreshData()
        } else {
            showRecruitResultDialog(gender)
        }
    }
}
