package com.cydanix.dranolor.dranolor_api.view

import android.graphics.Typeface
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.dranolor.callback.RelationCallback
import app.dranolor.listener.LiveMemberClickListener
import app.live.room.DranoLorState
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveThreeMicContainerBinding

class PublicLiveThreeMicContainer : ConstraintLayout, RelationCallback {

    private var isBlackRoom = false

    internal var mMaleRecruitActive = false

    internal var mFemaleRecruitActive = false

    internal var mFemaleRecruitCount = 0

    internal var mSmallMicItemMap = hashMapOf<Int, PublicLiveMicItemView>()

    // "寻找男嘉宾/女嘉宾"按钮的倒计时状态
    private var mIsCountdown = false
    private var mIsFindFemaleCountdown = false

    private var mFemaleMember: DranoLorMember? = null
    private var mOperateListener: LiveMemberClickListener? = null

    internal var mRecruitCount = 0

    private var mBinding: PublicLiveThreeMicContainerBinding? = null
    private var mSelf: Member? = null

    private var isShowingRedPacketGuide = false

    private fun resetAllItem() {
        // 遍历所有麦位并重置为“空”状态，并配置各类点击回调
        for (key in mSmallMicItemMap.keys) {
            // Keeps each slot's current mMicNatureState while clearing its member data.
            mSmallMicItemMap[key]?.resetData(key, mSmallMicItemMap[key]?.mMicNatureState)

            // Each listener captures its own key, so clicks report the seat number of the slot
            // that was tapped.
            mSmallMicItemMap[key]?.setItemOperateListener(object :
                PublicLiveMicItemView.ItemOperateListener {

                override fun onMemberClick(member: DranoLorMember) {
                    mOperateListener?.clickEdit(key, member)
                }

                override fun onMicStateClick(
                    member: DranoLorMember,
                    info: PublicLiveMicStateInfo
                ) {
                    mOperateListener?.onMicStateChanged(key, member, info)
                }
            })
        }
    }

    /**
     * Returns the find-female button to its idle look and clears its countdown flag and recruit
     * counters, so a later resetFemaleUI shows the default text again.
     */
    internal fun resetFemaleButton() {
        mBinding?.labelText17?.text = "寻找女嘉宾"
        mBinding?.stateLayout1?.setBackgroundResource(R.drawable.bg_live_slot_ring_bright_orange)
        mBinding?.micIconImage12?.visibility = View.VISIBLE
        mIsFindFemaleCountdown = false
        mFemaleRecruitCount = 0
        mFemaleRecruitActive = false
    }

    private fun resetFemaleUI() {
        // Clearing the member first means anything reading mFemaleMember during the view reset
        // already sees an empty female seat.
        mFemaleMember = null

        // 重置整体容器
        mBinding?.linearLayout1?.visibility = View.GONE
        adjustViewWhenConnect(false)

        // 重置头像区域
        mBinding?.slotFrame7?.setBackgroundResource(R.drawable.live_heart_ring1)
        mBinding?.micIconImage8?.visibility = View.VISIBLE
        mBinding?.micAvatarView1?.visibility = View.INVISIBLE
        mBinding?.femaleSeatImage1?.visibility = View.GONE
        mBinding?.femaleSeatImage2?.visibility = View.GONE

        // 重置标签文本
        mBinding?.labelText12?.text = getDesc(false)
        mBinding?.labelText13?.text = getDesc(false)
        mBinding?.labelText12?.setTypeface(Typeface.DEFAULT)
        mBinding?.labelText13?.setTypeface(Typeface.DEFAULT)

        // 根据红包引导状态显示/隐藏文本
        mBinding?.labelText12?.text = if (isShowingRedPacketGuide) {
            ""
        } else {
            getDesc(false)
        }
        mBinding?.labelText13?.text = if (!isShowingRedPacketGuide) {
            getDesc(false)
        } else {
            ""
        }

        // 隐藏连接相关视图
        mBinding?.slotFrame1?.visibility = View.GONE
        mBinding?.slotFrame2?.visibility = View.GONE
        mBinding?.linearLayout3?.visibility = View.GONE
        mBinding?.linearLayout4?.visibility = View.VISIBLE
        mBinding?.micIconImage10?.visibility = View.GONE
        mBinding?.micIconImage11?.visibility = View.GONE
        mBinding?.intimacyConnectView?.visibility = View.GONE
        mBinding?.micIconImage19?.visibility = View.GONE
        mBinding?.micRoseReconnectView?.visibility = View.GONE

        // 隐藏表情和状态视图
        mBinding?.emoticonAnimationView?.visibility = View.GONE
        mBinding?.stateText2?.visibility = View.GONE
        mBinding?.stateText1?.visibility = View.GONE

        hideGuestRewardPoints()

        // 根据用户权限和状态显示/隐藏找女嘉宾按钮
        val dranoLorState = DranoLorState
        val isOfficeFamily = mSelf?.family?.ext?.isOperationsFamily == true
        val isLeague = mSelf?.is_league_leader == true
        // show_type 为 11 的房间不显示该按钮
        val isVideoRoom = dranoLorState.liveRoom?.show_type == 11
        val isOwner =
            dranoLorState.liveRoom != null && dranoLorState.liveRoom!!.checkIsOwner(mSelf?.id)

        // The find-female button shows only for the room owner who is in an operations family or
        // is a league leader, outside show_type 11 rooms and outside black rooms; a null liveRoom
        // counts as not owner.
        if (isOwner && (isOfficeFamily || isLeague) && !isVideoRoom && !isBlackRoom) {
            mBinding?.stateLayout1?.visibility = View.VISIBLE
            // While a find-female countdown is running, its text and background are left alone so
            // the running countdown display is not overwritten; the button only becomes visible.
            if (!mIsFindFemaleCountdown) {
                mBinding?.labelText17?.text = "寻找女嘉宾"
                mBinding?.stateLayout1?.setBackgroundResource(R.drawable.bg_live_slot_ring_bright_orange)
                mBinding?.micIconImage12?.visibility = View.VISIBLE

                // 调整文本布局约束
                mBinding?.labelText17?.let { counterView ->
                    val layoutParams = counterView.layoutParams as? LayoutParams
                    layoutParams?.startToEnd = R.id.img_female_invite
                    layoutParams?.startToStart = -1
                    counterView.layoutParams = layoutParams
                }
            }
            // Called on both branches, so animations stop whether or not the button is shown.
            stopAllSvga()
        } else {
            mBinding?.stateLayout1?.visibility = View.GONE
            stopAllSvga()
        }
    }

    /**
     * Male counterpart of resetFemaleButton: clears the find-male countdown flag, mRecruitCount
     * and the active flag along with the button's text and background.
     */
    internal fun resetMaleButton() {
        mBinding?.labelText16?.text = "寻找男嘉宾"
        mBinding?.stateLayout2?.setBackgroundResource(R.drawable.bg_live_slot_ring_bright)
        mBinding?.micIconImage13?.visibility = View.VISIBLE
        mIsCountdown = false
        mRecruitCount = 0
        mMaleRecruitActive = false
    }

}
