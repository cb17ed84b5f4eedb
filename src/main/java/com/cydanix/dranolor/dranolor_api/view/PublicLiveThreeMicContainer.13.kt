package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveThreeMicContainerBinding
import com.cydanix.dranolor.dranolor_api.dialog.RecruitResultDialog
import contract.RoomDelegate
import app.util.dpToPx as dp
import app.live.room.DranoLorState
import app.live.cpgift.NavManager
import app.presenter.RoomPresenter
import dranolor.room2.MicRedPacketManager
import dranolor.room.DranoLorRoomRepository
import session.UserSession
import app.text.isNullish
import time.TimeUtils

class PublicLiveThreeMicContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), RoomDelegate {
    private var mPresenter: RoomPresenter? = null
    private var mIntimacyMap: HashMap<Int, PublicLiveIntimacyConnectView?> = HashMap()
    internal var mSmallMicItemMap: HashMap<Int, PublicLiveMicItemView>
    private var mMaleMember: DranoLorMember? = null
    private var mFemaleMember: DranoLorMember? = null
    fun showGuestRewardPoints(guestId: String?) {
        // 仅房主且不是自建家族时才显示嘉宾奖励点引导
        if (mFemaleMember == null || guestId == mFemaleMember?.id) {
            val isOwner = DranoLorState.instance.liveRoom?.checkIsOwner(mSelf?.id) ?: false
            val memberFamilyCertified =
                UserSession.instance.member?.family?.ext?.isSelfCreateFamily()
            // A null family flag counts as not self-created, so the guide shows for members
            // without family data.
            if (isOwner && (memberFamilyCertified == null || memberFamilyCertified != true)) {
                mFemaleNeedShowRewardGuideId = guestId
                checkShowGuestRewardPoints(guestId)
            }
        }
    }

    fun showRandomExpression(
        targetId: String?,
        svgaName: String?,
        resultResId: Int?,
        gifUrl: String?
    ) {
        val roleLeaderId = DranoLorState.instance.liveRoom?.ext?.leader?.id
        // The leader slot is checked first and only when the leader is in the room. A target
        // matching the leader never reaches the male or female branches.
        if (DranoLorState.instance.liveRoom?.getMemberById(roleLeaderId) != null && targetId == roleLeaderId) {
            mBinding?.expressionView2?.showRandomExpression(svgaName, resultResId, gifUrl)
        } else if (targetId == mMaleMember?.id) {
            mBinding?.expressionView3?.showRandomExpression(svgaName, resultResId, gifUrl)
        } else if (targetId == mFemaleMember?.id) {
            mBinding?.expressionView1?.showRandomExpression(svgaName, resultResId, gifUrl)
        }
        // Small mic items are always scanned, even after a main seat matched, so a member shown in
        // both places plays the expression in both.
        for (item in mSmallMicItemMap) {
            // Items with a nullish id are skipped, so a null targetId never matches an empty seat.
            if (!item.value?.bindData()?.id.isNullish() && item.value?.bindData()?.id == targetId) {
                item.value?.showRandomExpression(svgaName, resultResId, gifUrl)
            }
        }
    }

    private var mRecruitResultDialog: RecruitResultDialog? = null
    //展示结果弹窗
    fun showRecruitResultDialog(type: Int) {
        val flower = NavManager.instance.currentFragment
        val fragmentManager = flower?.childFragmentManager
        fragmentManager?.apply {
            // Any dialog still showing under the same tag is dismissed first, so only one result
            // dialog is kept in mind at a time.
            val oldDialog = this.findFragmentByTag("RecruitResultDialog") as? RecruitResultDialog
            oldDialog?.dismissAllowingStateLoss()
            val dialog = RecruitResultDialog.newInstance(type.toString()).apply {
                // Clears the reference on dismiss so the view does not hold a closed dialog.
                setOnDismissListener {
                    mRecruitResultDialog = null
                }
                setOnRecruitClick {
                    mPresenter?.startRecruit(type)
                }
            }
            mRecruitResultDialog = dialog
            dialog.show(this, "RecruitResultDialog")
        }
    }

    private var mCountdownTimer: CountDownTimer? = null // 使用Android的CountDownTimer
    private var mFindFemaleCountdownTimer: CountDownTimer? = null

    private var mIsCountdown = false
    private var mIsFindFemaleCountdown = false
    internal var mRecruitCount: Int = 0 // 招募数量
    internal var mFemaleRecruitCount: Int = 0 // 找女嘉宾
    fun stopCountDown() {
        mCountdownTimer?.apply {
            cancel()
            mCountdownTimer = null
        }
        mIsCountdown = false
    }

    fun stopFemaleCountDown() {
        mFindFemaleCountdownTimer?.apply {
            cancel()
            mFindFemaleCountdownTimer = null
        }
        mIsFindFemaleCountdown = false
    }

    // 开始倒计时的方法
    fun startCountDown(limitDeadline: Long?) {
        // A null deadline becomes 0, and the cooldown end is 0. So an absent or past deadline only
        // cancels the current countdown and never enters a cooldown phase.
        startRecruitCountDown(limitDeadline ?: 0, 0)
    }

    fun startFemaleRecruitCountDown(recruitEndTime: Long, cooldownEndTime: Long) {
        stopFemaleCountDown()
        val now = TimeUtils.currentTimeMillis() / 1000
        // Times are in seconds: "now" is taken in seconds and the difference is scaled to
        // milliseconds. A deadline already passed clamps to 0, so no timer starts for it.
        val countDownMs = ((recruitEndTime - now) * 1000).coerceAtLeast(0)
        val cooldownMs = ((cooldownEndTime - now) * 1000).coerceAtLeast(0)
        // The recruit phase wins over cooldown. When neither remaining time is positive, nothing
        // starts, but the earlier stopFemaleCountDown call has still cancelled any running timer.
        when {
            countDownMs > 0 -> {
                mFemaleRecruitCount = 0
                mBinding?.micIconImage12?.visibility = View.GONE
                mFindFemaleCountdownTimer = FemaleRecruitCountDownTimer(countDownMs, this)
                mFindFemaleCountdownTimer?.start()
                mIsFindFemaleCountdown = true
            }
            cooldownMs > 0 -> {
                startCooldownPhase(cooldownMs, true)
            }
        }
    }

    fun startFindFemaleCountDown(limitDeadline: Long?) {
        // Same rule as startCountDown, but for the female recruit timer: null or past deadline
        // just stops the running countdown.
        startFemaleRecruitCountDown(limitDeadline ?: 0, 0)
    }

    fun startRecruitCountDown(recruitEndTime: Long, cooldownEndTime: Long) {
        // Cancel first so a second call never leaves two timers ticking on the same counter and
        // flag.
        stopCountDown()
        val now = TimeUtils.currentTimeMillis() / 1000
        val countDownMs = ((recruitEndTime - now) * 1000).coerceAtLeast(0)
        val cooldownMs = ((cooldownEndTime - now) * 1000).coerceAtLeast(0)
        when {
            countDownMs > 0 -> {
                // The count is reset only when a fresh recruit phase begins, not when entering
                // cooldown.
                mRecruitCount = 0
                mBinding?.micIconImage13?.visibility = View.GONE
                mCountdownTimer = MaleRecruitCountDownTimer(countDownMs, this)
                mCountdownTimer?.start()
                mIsCountdown = true
            }
            cooldownMs > 0 -> {
                startCooldownPhase(cooldownMs, false)
            }
        }
    }

    // 停止所有麦位的SVGA特效
    fun stopAllSvga() {
        mBinding?.apply {
            svgaEffectView0.stopEffect()
            svgaEffectView1.stopEffect()
            svgaEffectView2.stopEffect()
            svgaEffectView3.stopEffect()
            svgaEffectView4.stopEffect()
        }
    }

    private var mBinding: PublicLiveThreeMicContainerBinding? = null
    private var mSelf: Member? = null
    internal val TAG = "PublicLiveThreeMicContainer"

    companion object {
        /**
         * Held in the companion object, so the pending guide id is shared by every instance and
         * outlives this view.
         */
        private var mFemaleNeedShowRewardGuideId: String? = null
    }

    init {
        mBinding =
            PublicLiveThreeMicContainerBinding.inflate(LayoutInflater.from(context), this, true)
        mSelf = UserSession.instance.member
        mPresenter = RoomPresenter(this, DranoLorRoomRepository())
        mBinding?.micAvatarView3?.apply {
            this.setPadding(0, 0)
            this.setAvatarMargin(7.dp, 4.dp)
            this.setMicEffectPadding(8.dp, 8.dp)
        }
        mBinding?.apply {
            micAvatarView2.apply {
                this.setAvatarMargin(13.dp, 5.dp)
            }
            micAvatarView1.apply {
                this.setAvatarMargin(13.dp, 5.dp)
            }
            expressionView2.setExpressionAndResultSize(48.dp, 48.dp)
            expressionView3.setExpressionAndResultSize(72.dp, 72.dp)
            expressionView1.setExpressionAndResultSize(72.dp, 72.dp)
        }
        initListener()
        getCpGiftInfo(NoOpLordeTra)
        MicRedPacketManager.instance.apply {
            this.setGuideCallback {
                updateOnMicGuideView(it)
            }
        }
        mIntimacyMap[1] = mBinding?.intimacyConnectView1
        mIntimacyMap[2] = mBinding?.intimacyConnectView2
        mIntimacyMap[3] = mBinding?.intimacyConnectView3
        // The map is first assigned here, at the end of init. The calls earlier in init must not
        // read it, or they would see it unset.
        mSmallMicItemMap = hashMapOf()
    }
}
