package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dranolor.callback.RelationCallback
import app.dranolor.listener.LiveMemberClickListener
import app.live.room.DranoLorState
import app.text.isNullish
import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveThreeMicContainerBinding
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import session.UserSession

class PublicLiveThreeMicContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RelationCallback {

    private var mBinding: PublicLiveThreeMicContainerBinding? = null
    private var mSelf: Member? = null

    /** 位置item map */
    private var mSmallMicItemMap: HashMap<Int, PublicLiveMicItemView> = HashMap()

    private var mIsCountdown: Boolean = false


    private var mOperateListener: LiveMemberClickListener? = null

    private var mMaleMember: DranoLorMember? = null
    private var mFemaleMember: DranoLorMember? = null

    /**
     * 重置男嘉宾角色
     */
    private fun resetMaleUI() {
        // Clearing mMaleMember first means a later hand-hold check no longer treats the self user
        // as being in this seat.
        mMaleMember = null
        mBinding?.linearLayout1?.visibility = View.GONE
        adjustViewWhenConnect(false)
        mBinding?.slotFrame8?.setBackgroundResource(ResourceIds.resId2131233977)
        mBinding?.micIconImage9?.visibility = View.VISIBLE
        mBinding?.micAvatarView2?.visibility = View.INVISIBLE
        mBinding?.decorImage1?.visibility = View.GONE
        mBinding?.decorImage2?.visibility = View.GONE
        mBinding?.labelText21?.text = getDesc(true)
        mBinding?.labelText22?.text = getDesc(true)
        mBinding?.labelText21?.typeface = Typeface.DEFAULT
        mBinding?.labelText22?.typeface = Typeface.DEFAULT

        mBinding?.slotFrame1?.visibility = View.GONE
        mBinding?.slotFrame2?.visibility = View.GONE
        mBinding?.linearLayout3?.visibility = View.GONE
        mBinding?.linearLayout2?.visibility = View.VISIBLE
        mBinding?.labelText21?.gravity = Gravity.CENTER
        mBinding?.redPackageProgress?.visibility = View.GONE
        mBinding?.micIconImage23?.visibility = View.GONE
        mBinding?.micIconImage25?.visibility = View.GONE
        mBinding?.intimacyConnectView1?.visibility = View.GONE
        mBinding?.micIconImage7?.visibility = View.GONE
        mBinding?.stateBarLayout5?.visibility = View.GONE
        mBinding?.stateText5?.visibility = View.GONE
        mBinding?.stateText4?.visibility = View.GONE

        DranoLorState.instance.liveRoom?.apply {
            // Only a room owner whose own family is an operations family, or who is a league
            // leader, sees the recruiting state, and never for show_type 11 or 19; everyone else
            // falls through and gets stateLayout2 hidden.
            if (this.checkIsOwner(
                    mSelf?.id
                ) && ((mSelf?.family?.ext?.isOperationsFamily() == true
                        || mSelf?.is_league_leader == true) && DranoLorState.instance.liveRoom?.show_type != 11 && DranoLorState.instance.liveRoom?.show_type != 19)
            ) {
                mBinding?.stateLayout2?.visibility = View.VISIBLE
                // While a countdown is running the label, background and icon are left as they
                // are, so only the visibility of stateLayout2 changes here.
                if (!mIsCountdown) {
                    mBinding?.labelText16?.text = "寻找男嘉宾"
                    mBinding?.stateLayout2?.setBackgroundResource(ResourceIds.resId2131231007)
                    mBinding?.micIconImage13?.visibility = View.VISIBLE
                    mBinding?.labelText16?.let { label ->
                        val params = label.layoutParams as? ConstraintLayout.LayoutParams
                        // The label is re-anchored to the end of another view; startToStart must
                        // be cleared as well, or both start constraints would stay active.
                        params?.startToEnd = DranoLorApiConstants.labelStartToEnd
                        // -1 clears the start-to-start constraint
                        params?.startToStart = -1
                        label.layoutParams = params
                    }
                }

                // SVGA animations are stopped on both exit paths, the early return and the
                // fall-through.
                stopAllSvga()
                return
            }
        }
        mBinding?.stateLayout2?.visibility = View.GONE
        stopAllSvga()
    }

    /**
     * 重置位置item数据
     */
    private fun resetTargetItem(info: PublicLiveMicStateInfo) {
        // A null mic number falls back to 0, which only works if the map has an item under key 0;
        // otherwise nothing is reset or wired.
        val micNumber = info.mic_num ?: 0

        mSmallMicItemMap[micNumber]?.apply {
            resetData(micNumber, info)
        }

        // The listener is replaced on every reset, so each click reports the mic number captured
        // in this call.
        mSmallMicItemMap[micNumber]?.setItemOperateListener(object :
            PublicLiveMicItemView.ItemOperateListener {
            override fun onMemberClick(member: DranoLorMember) {
                mOperateListener?.clickEdit(micNumber, member)
            }

            override fun onMicStateClick(
                member: DranoLorMember?,
                info: PublicLiveMicStateInfo
            ) {
                mOperateListener?.onMicStateChanged(micNumber, member, info)
            }
        })

        // Seat 5 sits between two intimacy connectors and hides both; seats 4 and 6 each hide only
        // the one they share with seat 5.
        when (micNumber) {
            4 -> {
                mBinding?.intimacyConnectView2?.visibility = View.GONE
            }

            5 -> {
                mBinding?.intimacyConnectView2?.visibility = View.GONE
                mBinding?.intimacyConnectView3?.visibility = View.GONE
            }

            6 -> {
                mBinding?.intimacyConnectView3?.visibility = View.GONE
            }

            else -> {}
        }
    }

    /**
     * 显示游戏信息
     */
    private fun showGameInfo(
        container: LinearLayout?,
        gameName: TextView?,
        gameDesc: String?,
        text: TextView?,
        logo: String?,
        icon: ImageView?,
        isOwner: Boolean
    ) {
        // The owner always sees the container, with a placeholder prompt when there is no
        // description; other users see it only when a description exists.
        if (isOwner) {
            container?.show()
            gameName?.text = gameDesc ?: "编辑游戏信息"
            icon?.setImageResource(ResourceIds.resId2131233922)
        } else {
            container?.visibility = if (gameDesc.isNullish()) View.GONE else View.VISIBLE
            gameName?.text = gameDesc
            icon?.setImageResource(ResourceIds.resId2131233887)
        }

        text?.visibility = if (logo.isNullish()) View.GONE else View.VISIBLE
        text?.text = logo

        // A new listener is set on each call, so the click behaviour always follows the latest
        // isOwner value.
        container?.setOnClickListener(GameInfoClickListener(isOwner, this, gameName))
    }

    private fun showGuestHandHoldButton(relation: AllRelationWrapper?) {
        // With no intimacy data the method returns without touching linearLayout1, which keeps
        // whatever visibility it already had.
        val intimacyRelationShip = relation?.relation_ship?.intimacy_ship ?: return
        // The button applies only when intimacy_relation is 1; for any other value it is hidden.
        if (intimacyRelationShip.intimacy_relation != 1) {
            mBinding?.linearLayout1?.visibility = View.GONE
            return
        }
        val selfUid = UserSession.getSelfUid()
        val selfIsInFirstTwoSite =
            mMaleMember?.id == selfUid || mFemaleMember?.id == selfUid
        // Only the two guests in the male and female seats may see the hand-hold button.
        if (!selfIsInFirstTwoSite) {
            mBinding?.linearLayout1?.visibility = View.GONE
            return
        }
        // Status 1 shows a non-clickable "holding hands" label, 3 hides the button, and any other
        // status offers the apply action.
        when (intimacyRelationShip.hand_hold_status) {
            1 -> {
                mBinding?.linearLayout1?.visibility = View.VISIBLE
                mBinding?.labelText19?.text = "牵手中"
                mBinding?.linearLayout1?.isClickable = false
            }

            3 -> {
                mBinding?.linearLayout1?.visibility = View.GONE
            }

            else -> {
                mBinding?.linearLayout1?.visibility = View.VISIBLE
                mBinding?.labelText19?.text = "去牵手"
                mBinding?.linearLayout1?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // The dialog target is the other guest: a male self targets the female
                        // seat, and anyone else targets the male seat.
                        val selfIsMale = mMaleMember?.id == selfUid
                        val member = if (selfIsMale) mFemaleMember else mMaleMember
                        val targetMember = Member().apply {
                            id = member?.id
                            nickname = member?.nickname
                            avatar = member?.avatar_url
                        }
                        showHandHoldApplyDialog(targetMember)
                    }
                })
            }
        }

    }
}
