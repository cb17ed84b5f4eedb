/*
 * Shows the microphone seats of a karaoke room and keeps them in step with the room's seat-state
 * and member lists. The constructor inflates one layout that holds five seat groups. It files each
 * seat view in a map keyed by seat number and sizes its avatar, mic effect and mute badge.
 * bindAllData reads the room's show_type from DranoLorState to choose which groups are visible,
 * binds or resets every seat, links members into relation lines, and refreshes the bottom button.
 * A karaoke fragment is hosted in a panel container through bindKtvFragment, and stream,
 * achievement and score events are forwarded to it or to the settle views. Buff, expression and
 * speaking effects are sent to the seat maps that the current show_type displays, matched by
 * member id.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.fennevik.ktv.KtvFragmentV2
import com.fennevik.ktv.bean.KtvAchievementTags
import com.fennevik.ktv.bean.KtvReceiveScoreInfo
import com.fennevik.ktv.view.KtvChorusScoreSettleView
import com.fennevik.ktv.view.KtvScoreSettleView
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.R
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.base2.EventBus
import im.zego.ktv.chorus.model.HostSEIInfo
import dranolor.room2.IntimacyRelationCache
import app.dranolor.listener.LiveMemberClickListener
import app.log4.Logger2
import app.live.track.DranoLorMicManager
import app.live.room.DranoLorState
import app.route.args.DialogArgs
import session.UserSession
import app.text.isNullish
import app.util.dpToPx

/**
 * Every view is looked up once in the constructor. Later calls work only on the cached fields and
 * maps, and each one reads the current show_type from DranoLorState instead of taking it as an
 * argument.
 */
class PublicLiveKtvMicContainer : ConstraintLayout {

    /**
     * Used as the log tag for every Logger2 call in this class.
     */
    internal val TAG = "PublicLiveFamilyNineMicContainer"

    /**
     * Read once from UserSession at construction. updateBtnState uses it to find the current
     * user's own member entry and seat.
     */
    private var mSelfId: String? = null

    /**
     * Holds the last lists passed to bindAllData, including an empty or null list. Members are
     * matched to seats by comparing member.id with the seat's uid.
     */
    private var mCurrentMemberList: List<DranoLorMember>? = null
    private var mCurrentMicStateList: List<PublicLiveMicStateInfo>? = null
    /**
     * Each seat's click closure reads this field at click time. A listener set after binding still
     * receives clicks, and while it is null, clicks do nothing.
     */
    private var mOperateListener: LiveMemberClickListener? = null

    private val mIntimacyTwoMap = HashMap<Int, PublicLiveIntimacyConnectView?>()
    private val mIntimacyFourMap = HashMap<Int, PublicLiveIntimacyConnectView?>()

    /**
     * Set by bindKtvFragment and cleared by unbindKtvFragment. The forwarding methods do nothing
     * while it is null.
     */
    private var mKtvFragment: KtvFragmentV2? = null
    /**
     * Fragment tag that lets a later bind or destroy find the fragment already in the
     * FragmentManager, so a new one is not stacked on top.
     */
    private val KTV_CONTAINER_TAG = "ktv_fragment_tag_v2"
    /**
     * Solo and chorus score panels. Each replaces the karaoke panel for a five-unit countdown
     * after a score arrives.
     */
    private var mKtvScoreSettleView: KtvScoreSettleView? = null
    private var mKtvChorusSettleView: KtvChorusScoreSettleView? = null

    /**
     * Seat maps keyed by mic_num. Top uses 1–6, single uses 7, two uses 7–8, four uses 7–10 and
     * happy uses 1–8. Keys 7 and up appear in several maps, so show_type decides which map a seat
     * state with mic_num 7 is bound into.
     */
    private val mItemTopMap = HashMap<Int, PublicLiveKtvEasyMicItemView?>()
    private val mItemSingleMap = HashMap<Int, PublicLiveKtvEasyMicItemView?>()
    private val mItemTwoMap = HashMap<Int, PublicLiveKtvEasyMicItemView?>()
    private val mItemFourMap = HashMap<Int, PublicLiveKtvEasyMicItemView?>()
    private val mItemHappyMap = HashMap<Int, PublicLiveKtvEasyMicItemView?>()

    /**
     * NoDoubleClickListener filters rapid repeat taps. Each accepted tap plays the press animation
     * and then acts on the button's current label.
     */
    private fun initListener() {
        flJoinKtv?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                startClickAnimation()
                handleBottomBtnClick()
            }
        })
    }

    /**
     * inflate is given this container as the parent, so the layout is attached here and the
     * returned view is the container itself.
     */
    private var mView: View? = null

    /**
     * Row of six small seats. Show types 24, 25 and 26 display it next to one of the larger
     * groups.
     */
    private var mTopMicsContainer: LinearLayout? = null
    var itemTop1: PublicLiveKtvEasyMicItemView? = null
    var itemTop2: PublicLiveKtvEasyMicItemView? = null
    var itemTop3: PublicLiveKtvEasyMicItemView? = null
    var itemTop4: PublicLiveKtvEasyMicItemView? = null
    var itemTop5: PublicLiveKtvEasyMicItemView? = null
    var itemTop6: PublicLiveKtvEasyMicItemView? = null

    /**
     * Single large seat (key 7), shown only for show_type 24.
     */
    private var mSingleMicContainer: FrameLayout? = null
    var itemSingle1: PublicLiveKtvEasyMicItemView? = null

    /**
     * Two-seat group (keys 7 and 8), shown only for show_type 25, with one relation line between
     * the seats.
     */
    private var mTwoMicContainer: FrameLayout? = null
    var itemTwo1: PublicLiveKtvEasyMicItemView? = null
    var itemTwo2: PublicLiveKtvEasyMicItemView? = null

    /**
     * Four-seat group (keys 7–10), shown only for show_type 26, with three relation lines between
     * neighbouring seats.
     */
    private var mFourMicContainer: FrameLayout? = null
    var itemFour1: PublicLiveKtvEasyMicItemView? = null
    var itemFour2: PublicLiveKtvEasyMicItemView? = null
    var itemFour3: PublicLiveKtvEasyMicItemView? = null
    var itemFour4: PublicLiveKtvEasyMicItemView? = null

    /**
     * Eight-seat group (keys 1–8), the only group shown for show_type 27.
     */
    private var mHappyMicContanier: ConstraintLayout? = null
    var itemHappy1: PublicLiveKtvEasyMicItemView? = null
    var itemHappy2: PublicLiveKtvEasyMicItemView? = null
    var itemHappy3: PublicLiveKtvEasyMicItemView? = null
    var itemHappy4: PublicLiveKtvEasyMicItemView? = null
    var itemHappy5: PublicLiveKtvEasyMicItemView? = null
    var itemHappy6: PublicLiveKtvEasyMicItemView? = null
    var itemHappy7: PublicLiveKtvEasyMicItemView? = null
    var itemHappy8: PublicLiveKtvEasyMicItemView? = null

    /**
     * The label text also records the button's current action. updateBtnState writes it and
     * handleBottomBtnClick compares against it.
     */
    private var flJoinKtv: FrameLayout? = null
    private var tvJoinKtv: TextView? = null

    private var clIntimacyTop: ConstraintLayout? = null
    private var clIntimacyBottom: ConstraintLayout? = null

    /**
     * Relation lines for the two-seat and four-seat groups. The maps filled in the constructor
     * reach them by index.
     */
    private var flIntimacyTwo12: PublicLiveIntimacyConnectView? = null
    private var flIntimacyFour12: PublicLiveIntimacyConnectView? = null
    private var flIntimacyFour23: PublicLiveIntimacyConnectView? = null
    private var flIntimacyFour34: PublicLiveIntimacyConnectView? = null

    /**
     * Hosts the karaoke fragment. It is hidden while a score settle view is on screen and shown
     * again when the countdown ends.
     */
    private var mKtvPanelViewContainer: ViewGroup? = null

    /**
     * Both shorter constructors chain to the three-argument one, so every view lookup and sizing
     * step runs whichever constructor is used.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Looks up every view, sizes each seat group, records the current user id and attaches the
     * button listener. All of this happens once and in this order.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        mView = inflate(context, R.layout.public_live_ktv_mic_container, this)

        mTopMicsContainer = mView?.findViewById(R.id.mTopMicsContainer)
        // item top1
        itemTop1 = mView?.findViewById(R.id.itemTop1)
        // item top2
        itemTop2 = mView?.findViewById(R.id.itemTop2)
        // item top3
        itemTop3 = mView?.findViewById(R.id.itemTop3)
        // item top4
        itemTop4 = mView?.findViewById(R.id.itemTop4)
        // item top5
        itemTop5 = mView?.findViewById(R.id.itemTop5)
        // item top6
        itemTop6 = mView?.findViewById(R.id.itemTop6)

        // Top seats take keys 1 to 6, matching the mic_num values of the seat states bound into
        // them.
        mItemTopMap[1] = itemTop1
        mItemTopMap[2] = itemTop2
        mItemTopMap[3] = itemTop3
        mItemTopMap[4] = itemTop4
        mItemTopMap[5] = itemTop5
        mItemTopMap[6] = itemTop6

        // Every top seat gets the same compact styling: a 44dp avatar, 9dp/4dp avatar margins, a
        // 14dp mic effect with 9dp/12dp padding, and a 12dp mute badge.
        mItemTopMap.forEach {
            it.value?.setAvatarSize(44.dpToPx())
            it.value?.avatarView()?.setAvatarMargin(9.dpToPx(), 4.dpToPx())
            it.value?.avatarView()?.setMicEffectSize(14.dpToPx())
            it.value?.avatarView()?.setMicEffectPadding(9.dpToPx(), 12.dpToPx())

            // The mute badge's params are changed only when they are MarginLayoutParams. Assigning
            // them back through the layoutParams setter makes the view lay out again with the new
            // margins and size.
            var layoutParams = it.value?.micCloseView()?.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.let {
                it.rightMargin = 8.dpToPx()
                it.bottomMargin = 8.dpToPx()
                it.width = 12.dpToPx()
                it.height = 12.dpToPx()
            }
            it.value?.micCloseView()?.layoutParams = layoutParams
        }

        // 单人麦位 view
        mSingleMicContainer = mView?.findViewById(R.id.mSingleMicContainer)
        // item single1
        itemSingle1 = mView?.findViewById(R.id.itemSingle1)

        // The single seat takes key 7. Under show_type 24, a seat state with mic_num 7 therefore
        // lands here, while mic_num 1–6 land in the top row.
        mItemSingleMap[7] = itemSingle1
        mItemSingleMap.forEach {
            it.value?.setAvatarSize(80.dpToPx())
            it.value?.avatarView()?.setAvatarMargin(12.dpToPx(), 6.dpToPx())
            it.value?.avatarView()?.setMicEffectSize(18.dpToPx())
            it.value?.avatarView()?.setMicEffectPadding(16.dpToPx(), 16.dpToPx())

            var layoutParams = it.value?.micCloseView()?.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.let {
                it.rightMargin = 16.dpToPx()
                it.bottomMargin = 16.dpToPx()
                it.width = 16.dpToPx()
                it.height = 16.dpToPx()
            }
            it.value?.micCloseView()?.layoutParams = layoutParams
        }

        // 双人麦位 view
        mTwoMicContainer = mView?.findViewById(R.id.mTwoMicContainer)
        // item two 1
        itemTwo1 = mView?.findViewById(R.id.itemTwo1)
        // item two 2
        itemTwo2 = mView?.findViewById(R.id.itemTwo2)

        mItemTwoMap[7] = itemTwo1
        mItemTwoMap[8] = itemTwo2
        mItemTwoMap.forEach {
            // Only the avatar size and margins are set here. The mic effect size and padding keep
            // whatever values the item view itself sets.
            it.value?.setAvatarSize(64.dpToPx())
            it.value?.avatarView()?.setAvatarMargin(10.dpToPx(), 6.dpToPx())
            var layoutParams = it.value?.micCloseView()?.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.let {
                it.rightMargin = 12.dpToPx()
                it.bottomMargin = 12.dpToPx()
                it.width = 12.dpToPx()
                it.height = 12.dpToPx()
            }
            it.value?.micCloseView()?.layoutParams = layoutParams
        }

        // 四宫格容器
        mFourMicContainer = mView?.findViewById(R.id.mFourMicContainer)
        // item four 1
        itemFour1 = mView?.findViewById(R.id.itemFour1)
        // item four 2
        itemFour2 = mView?.findViewById(R.id.itemFour2)
        // item four 3
        itemFour3 = mView?.findViewById(R.id.itemFour3)
        // item four 4
        itemFour4 = mView?.findViewById(R.id.itemFour4)

        // Keys 7–10 feed the three chained relation lines, so the members on seats 8 and 9 each
        // sit at the end of two lines.
        mItemFourMap[7] = itemFour1
        mItemFourMap[8] = itemFour2
        mItemFourMap[9] = itemFour3
        mItemFourMap[10] = itemFour4
        mItemFourMap.forEach {
            it.value?.setAvatarSize(48.dpToPx())
            it.value?.avatarView()?.setAvatarMargin(10.dpToPx(), 6.dpToPx())
            it.value?.avatarView()?.setMicEffectSize(14.dpToPx())
            it.value?.avatarView()?.setMicEffectPadding(9.dpToPx(), 12.dpToPx())

            var layoutParams = it.value?.micCloseView()?.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.let {
                it.rightMargin = 12.dpToPx()
                it.bottomMargin = 12.dpToPx()
                it.width = 12.dpToPx()
                it.height = 12.dpToPx()
            }
            it.value?.micCloseView()?.layoutParams = layoutParams
        }

        // happy mic
        mHappyMicContanier = mView?.findViewById(R.id.mHappyMicContanier)
        itemHappy1 = mView?.findViewById(R.id.itemHappy1)
        itemHappy2 = mView?.findViewById(R.id.itemHappy2)
        itemHappy3 = mView?.findViewById(R.id.itemHappy3)
        itemHappy4 = mView?.findViewById(R.id.itemHappy4)
        itemHappy5 = mView?.findViewById(R.id.itemHappy5)
        itemHappy6 = mView?.findViewById(R.id.itemHappy6)
        itemHappy7 = mView?.findViewById(R.id.itemHappy7)
        itemHappy8 = mView?.findViewById(R.id.itemHappy8)
        flJoinKtv = mView?.findViewById(R.id.flJoinKtv)
        tvJoinKtv = mView?.findViewById(R.id.tvJoinKtv)

        mItemHappyMap[1] = itemHappy1
        mItemHappyMap[2] = itemHappy2
        mItemHappyMap[3] = itemHappy3
        mItemHappyMap[4] = itemHappy4
        mItemHappyMap[5] = itemHappy5
        mItemHappyMap[6] = itemHappy6
        mItemHappyMap[7] = itemHappy7
        mItemHappyMap[8] = itemHappy8
        mItemHappyMap.forEach {
            // Avatar size depends on the seat key. Key 1 gets 84dp, keys 2 and 3 get 64dp, and
            // keys 4 to 8 get 44dp; for example, seat 5 ends up with a 44dp avatar.
            val size = when {
                it.key == 1 -> 84.dpToPx()
                it.key == 2 || it.key == 3 -> 64.dpToPx()
                else -> 44.dpToPx()
            }

            it.value?.setAvatarSize(size)
            it.value?.avatarView()?.setAvatarMargin(10.dpToPx(), 6.dpToPx())
            // The mic effect follows the same three tiers as the avatar: 18dp with 16dp padding,
            // 18dp with 12dp padding, then 14dp with 9dp/12dp padding.
            when (it.key) {
                1 -> {
                    it.value?.avatarView()?.setMicEffectSize(18.dpToPx())
                    it.value?.avatarView()?.setMicEffectPadding(16.dpToPx(), 16.dpToPx())
                }
                2, 3 -> {
                    it.value?.avatarView()?.setMicEffectSize(18.dpToPx())
                    it.value?.avatarView()?.setMicEffectPadding(12.dpToPx(), 12.dpToPx())
                }
                else -> {
                    it.value?.avatarView()?.setMicEffectSize(14.dpToPx())
                    it.value?.avatarView()?.setMicEffectPadding(9.dpToPx(), 12.dpToPx())
                }
            }

            var layoutParams = it.value?.micCloseView()?.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.let {
                it.rightMargin = 12.dpToPx()
                it.bottomMargin = 12.dpToPx()
                it.width = 12.dpToPx()
                it.height = 12.dpToPx()
            }
            it.value?.micCloseView()?.layoutParams = layoutParams
        }

        clIntimacyTop = mView?.findViewById(R.id.clIntimacyTop)
        clIntimacyBottom = mView?.findViewById(R.id.clIntimacyBottom)

        // Captured once here. Later changes to the session user are not picked up by this view.
        mSelfId = UserSession.currentMemberId()

        // 双人模式亲密关系连线
        flIntimacyTwo12 = mView?.findViewById(R.id.flIntimacyTwo12)
        // The two-seat group has a single line, stored under key 1.
        mIntimacyTwoMap[1] = flIntimacyTwo12

        // 4人位置模式

        flIntimacyFour12 = mView?.findViewById(R.id.flIntimacyFour12)
        flIntimacyFour23 = mView?.findViewById(R.id.flIntimacyFour23)
        flIntimacyFour34 = mView?.findViewById(R.id.flIntimacyFour34)

        // Line keys 1 to 3 match the seat pairs 7–8, 8–9 and 9–10 that bindAllData assigns.
        mIntimacyFourMap[1] = flIntimacyFour12
        mIntimacyFourMap[2] = flIntimacyFour23
        mIntimacyFourMap[3] = flIntimacyFour34

        // The fragment is placed into this container by its id, so the container must exist in the
        // inflated layout.
        mKtvPanelViewContainer = mView?.findViewById(R.id.mKtvPanelViewContainer)

        mKtvScoreSettleView = mView?.findViewById(R.id.mKtvScoreSettleView)
        mKtvChorusSettleView = mView?.findViewById(R.id.mKtvChorusSettleView)

        // This must run after flJoinKtv has been looked up. Called earlier, the click listener
        // would be set on a null reference and never attached.
        initListener()
    }

    /**
     * Shows or hides the bottom button and sets its label from the current user's seat. With
     * show_type 27, the button is hidden only for an owner who is on a mic; the label reads
     * leave-chorus when seated and join-chorus otherwise. For any other show_type, the button is
     * hidden while a free seat exists. Otherwise it shows the invite-friends label to a seated
     * user and join-chorus to anyone else.
     */
    private fun updateBtnState() {
        val room = DranoLorState.liveRoom

        if (room?.show_type == 27) {
            var selfInChorusIndex = false

            // Only the owner's seat status is checked for hiding. A non-owner keeps the button
            // visible whether seated or not.
            if (DranoLorState.liveRoom?.checkIsOwner(mSelfId) == true) {
                selfInChorusIndex =
                    DranoLorState.liveRoom?.getMemberById(mSelfId)?.isInMic() ?: false
            }

            flJoinKtv?.visibility = if (selfInChorusIndex) View.GONE else View.VISIBLE
            tvJoinKtv?.text =
                if (DranoLorState.liveRoom?.getMemberById(mSelfId)
                        ?.isInMic() == true
                ) "退出合唱" else "加入合唱"
        } else {
            // Whether a seat is free is asked of DranoLorMicManager, not worked out from
            // mCurrentMicStateList.
            if (DranoLorMicManager.hasFreeMicSeat()) {
                flJoinKtv?.visibility = View.GONE
            } else {
                flJoinKtv?.visibility = View.VISIBLE
                tvJoinKtv?.text =
                    if (DranoLorState.liveRoom?.getMemberById(mSelfId)
                            ?.isInMic() == true
                    ) "邀请密友" else "加入合唱"
            }
        }
    }

    // 按钮操作
    private fun handleBottomBtnClick() {
        // The label is the only record of the pending action, so these three literals must match
        // the ones written in updateBtnState. A label with any other text makes a tap do nothing.
        if (tvJoinKtv?.text == "邀请密友") {
            // 打开密友列表
            EventBus.post(DialogArgs("friend_dialog"))
        } else if (tvJoinKtv?.text == "加入合唱") {
            // 申请上麦
            DranoLorMicManager.applyForMic()
        } else if (tvJoinKtv?.text == "退出合唱") {
            // 下麦
            DranoLorMicManager.sendRoomNotice()
        }
    }

    /**
     * Shrinks the button to 80% and back on both axes. Both animators use 500ms, so they stay in
     * step even though they are started separately.
     */
    private fun startClickAnimation() {
        flJoinKtv?.let {
            val animatorX = ObjectAnimator.ofFloat(it, "scaleX", 1f, 0.8f, 1f)
            val animatorY = ObjectAnimator.ofFloat(it, "scaleY", 1f, 0.8f, 1f)
            animatorX.duration = 500
            animatorY.duration = 500
            animatorX.start()
            animatorY.start()
        }
    }

    /**
     * Reuses a fragment already registered under the tag, or creates a new one. If the tagged
     * fragment is not a KtvFragmentV2, the safe cast yields null and nothing is attached. An
     * already-added fragment returns before setNeedRestore, so the restore flags only reach a
     * fragment that is about to be attached. commitAllowingStateLoss lets the replace go through
     * even after the host has saved its state.
     */
    fun bindKtvFragment(fm: FragmentManager?, micList: Boolean, mediaState: Boolean) {
        mKtvFragment = (fm?.findFragmentByTag(KTV_CONTAINER_TAG)
            ?: KtvFragmentV2.newInstance()) as? KtvFragmentV2

        if (mKtvFragment?.isAdded == true) {
            return
        }

        mKtvFragment?.setNeedRestore(micList, mediaState)
        mKtvFragment?.apply {
            if (fm != null) {
                fm.beginTransaction()
                    .replace(R.id.mKtvPanelViewContainer, this, KTV_CONTAINER_TAG)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Removes the tagged fragment, if any, and clears the cached reference, so later forwarded
     * events become no-ops until bindKtvFragment runs again.
     */
    private fun unbindKtvFragment(fm: FragmentManager?) {
        val fragment = fm?.findFragmentByTag(KTV_CONTAINER_TAG)
        fragment?.apply {
            if (fm != null) {
                fm.beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss()
            }
        }
        mKtvFragment = null
    }

    /**
     * Passes the stream data to the bound fragment. Nothing happens when no fragment is bound.
     */
    fun onPlayerRecvSEI(hostId: String?, data: HostSEIInfo?) {
        mKtvFragment?.onPlayerRecvSEI(hostId, data)
    }

    fun onReceiveKtvAchievement(ktvAchievementTags: KtvAchievementTags?) {
        mKtvFragment?.onReceiveKtvAchievement(ktvAchievementTags)
    }

    /**
     * Show type 27 uses the chorus settle view and every other type uses the solo one. The chosen
     * view replaces the karaoke panel, and its countdown callback swaps them back after 5 units.
     */
    fun onReceiveKtvScoreSettle(scoreInfo: KtvReceiveScoreInfo?) {
        // 结算
        if (DranoLorState.liveRoom?.show_type == 27) {
            mKtvChorusSettleView?.bindData(scoreInfo)
            mKtvChorusSettleView?.visibility = View.VISIBLE
            mKtvPanelViewContainer?.visibility = View.GONE

            mKtvChorusSettleView?.startCountDown(
                5
            ) {
                mKtvChorusSettleView?.visibility = View.GONE
                mKtvPanelViewContainer?.visibility = View.VISIBLE
            }
        } else {
            mKtvScoreSettleView?.bindData(scoreInfo)
            mKtvScoreSettleView?.visibility = View.VISIBLE
            mKtvPanelViewContainer?.visibility = View.GONE

            mKtvScoreSettleView?.startCountDown(
                5
            ) {
                mKtvScoreSettleView?.visibility = View.GONE
                mKtvPanelViewContainer?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Releases the relation lines in both maps and stops both settle countdowns, whichever group
     * is currently shown. The karaoke fragment is left alone; destroyKtv removes it.
     */
    fun onDestroy() {
        mIntimacyTwoMap.forEach {
            it.value?.onDestroy()
        }
        mIntimacyFourMap.forEach {
            it.value?.onDestroy()
        }
        mKtvChorusSettleView?.stopCountDown()
        mKtvScoreSettleView?.stopCountDown()
    }

    /**
     * The fragment's own teardown runs while it is still attached. Only after that does
     * unbindKtvFragment remove it and clear the reference.
     */
    fun destroyKtv(fm: FragmentManager?) {
        ((fm?.findFragmentByTag(KTV_CONTAINER_TAG) as? KtvFragmentV2))?.destroyKtv()
        unbindKtvFragment(fm)
    }

    /**
     * Calls releaseGtv on every seat in all five maps, not just the visible groups, because hidden
     * seats can still hold state from an earlier show_type.
     */
    fun releaseGtv() {
        mItemTopMap.forEach {
            it.value?.releaseGtv()
        }
        mItemSingleMap.forEach {
            it.value?.releaseGtv()
        }
        mItemTwoMap.forEach {
            it.value?.releaseGtv()
        }
        mItemFourMap.forEach {
            it.value?.releaseGtv()
        }
        mItemHappyMap.forEach {
            it.value?.releaseGtv()
        }
    }

    /**
     * The main refresh path. It stores the lists, shows or hides the container, binds seats for
     * the current show_type, assigns the ends of each relation line, redraws the relations,
     * updates the button, and finally asks the fragment to rebind singer avatars.
     */
    fun bindAllData(
        list: MutableList<DranoLorMember>?, micList: MutableList<PublicLiveMicStateInfo>?,
        refreshVoice: Boolean = false,
        updateEmotionLight: Boolean = false
    ) {
        mCurrentMemberList = list
        mCurrentMicStateList = micList

        // A null or empty seat list hides the whole container and skips the relation and button
        // updates. A later non-empty seat list makes it visible again.
        if (mCurrentMicStateList.isNullOrEmpty()) {
            visibility = View.INVISIBLE
            return
        }
        // Reached only with a non-empty seat list. Show types other than 24–27 skip seat binding
        // but still run the relation and button steps below.
        visibility = View.VISIBLE

        when (DranoLorState.liveRoom?.show_type) {
            24 -> {
                mTopMicsContainer?.visibility = View.VISIBLE
                mSingleMicContainer?.visibility = View.VISIBLE
                mTwoMicContainer?.visibility = View.GONE
                mFourMicContainer?.visibility = View.GONE
                mHappyMicContanier?.visibility = View.GONE

                // For show types 24–26, seats marked sightless are skipped entirely. Their views
                // keep whatever they showed before.
                mCurrentMicStateList?.filter {
                    !it.sightless
                }?.forEach { item ->
                    if (!item.uid.isNullish()) {
                        val member =
                            mCurrentMemberList?.firstOrNull { member ->
                                member.id == item.uid
                            }

                        if (member != null) {
                            // Each seat state is offered to both maps, but only one map has its
                            // key. For example, mic_num 3 fills top seat 3 and misses the single
                            // map, while mic_num 7 misses the top map and fills the single seat.
                            bindData(item, member, mItemTopMap, true, refreshVoice, updateEmotionLight)
                            bindData(item, member, mItemSingleMap, true, refreshVoice, updateEmotionLight)
                        } else {
                            // The top row shows the empty-seat label with isGuide true. The large
                            // group is reset with isGuide false and no text.
                            resetTargetItem(
                                item,
                                mItemTopMap,
                                true,
                                getEmptyMicText(item.mic_num)
                            )
                            resetTargetItem(
                                item,
                                mItemSingleMap,
                                false
                            )
                        }
                    } else {
                        // State 2 on an empty seat locks it. Any other state resets it to empty.
                        when (item.state) {
                            2 -> {
                                // 锁麦
                                lockTargetItem(
                                    item,
                                    mItemTopMap,
                                    true,
                                    getEmptyMicText(item.mic_num)
                                )
                                lockTargetItem(
                                    item,
                                    mItemSingleMap,
                                    false
                                )
                            }

                            else -> {
                                resetTargetItem(
                                    item,
                                    mItemTopMap,
                                    true,
                                    getEmptyMicText(item.mic_num)
                                )
                                resetTargetItem(
                                    item,
                                    mItemSingleMap,
                                    false
                                )
                            }
                        }
                    }
                }
            }

            25 -> {
                mTopMicsContainer?.visibility = View.VISIBLE
                mSingleMicContainer?.visibility = View.GONE
                mTwoMicContainer?.visibility = View.VISIBLE
                mFourMicContainer?.visibility = View.GONE
                mHappyMicContanier?.visibility = View.GONE

                mCurrentMicStateList?.filter {
                    !it.sightless
                }?.forEach { item ->
                    if (!item.uid.isNullish()) {
                        val member =
                            mCurrentMemberList?.firstOrNull { member ->
                                member.id == item.uid
                            }

                        if (member != null) {
                            // Same dual binding as show_type 24, but the second map is the
                            // two-seat group, so mic_num 7 and 8 land there.
                            bindData(item, member, mItemTopMap, true, refreshVoice, updateEmotionLight)
                            bindData(item, member, mItemTwoMap, true, refreshVoice, updateEmotionLight)
                        } else {
                            resetTargetItem(
                                item,
                                mItemTopMap,
                                true,
                                getEmptyMicText(item.mic_num)
                            )
                            resetTargetItem(
                                item,
                                mItemTwoMap,
                                false
                            )
                        }
                    } else {
                        when (item.state) {
                            2 -> {
                                // 锁麦
                                lockTargetItem(
                                    item,
                                    mItemTopMap,
                                    true,
                                    getEmptyMicText(item.mic_num)
                                )
                                lockTargetItem(
                                    item,
                                    mItemTwoMap,
                                    false
                                )
                            }

                            else -> {
                                resetTargetItem(
                                    item,
                                    mItemTopMap,
                                    true,
                                    getEmptyMicText(item.mic_num)
                                )
                                resetTargetItem(
                                    item,
                                    mItemTwoMap,
                                    false
                                )
                            }
                        }
                    }
                }
            }

            26 -> {
                mTopMicsContainer?.visibility = View.VISIBLE
                mSingleMicContainer?.visibility = View.GONE
                mTwoMicContainer?.visibility = View.GONE
                mFourMicContainer?.visibility = View.VISIBLE
                mHappyMicContanier?.visibility = View.GONE

                mCurrentMicStateList?.filter {
                    !it.sightless
                }?.forEach { item ->
                    if (!item.uid.isNullish()) {
                        val member =
                            mCurrentMemberList?.firstOrNull { member ->
                                member.id == item.uid
                            }

                        if (member != null) {
                            // The four-seat group takes mic_num 7–10. Lower numbers fill only the
                            // top row.
                            bindData(item, member, mItemTopMap, true, refreshVoice, updateEmotionLight)
                            bindData(item, member, mItemFourMap, true, refreshVoice, updateEmotionLight)
                        } else {
                            resetTargetItem(
                                item,
                                mItemTopMap,
                                true,
                                getEmptyMicText(item.mic_num)
                            )
                            resetTargetItem(
                                item,
                                mItemFourMap,
                                false
                            )
                        }
                    } else {
                        when (item.state) {
                            2 -> {
                                // 锁麦
                                lockTargetItem(
                                    item,
                                    mItemTopMap,
                                    true,
                                    getEmptyMicText(item.mic_num)
                                )
                                lockTargetItem(
                                    item,
                                    mItemFourMap,
                                    false
                                )
                            }

                            else -> {
                                resetTargetItem(
                                    item,
                                    mItemTopMap,
                                    true,
                                    getEmptyMicText(item.mic_num)
                                )
                                resetTargetItem(
                                    item,
                                    mItemFourMap,
                                    false
                                )
                            }
                        }
                    }
                }
            }

            27 -> {
                mTopMicsContainer?.visibility = View.GONE
                mSingleMicContainer?.visibility = View.GONE
                mTwoMicContainer?.visibility = View.GONE
                mFourMicContainer?.visibility = View.GONE
                mHappyMicContanier?.visibility = View.VISIBLE

                // Show type 27 does not filter sightless seats. A null mic_num becomes 0, which no
                // happy key matches, so that state changes nothing.
                mCurrentMicStateList?.forEach { item ->
                    val micNum = item.mic_num ?: 0

                    if (!item.uid.isNullish()) {
                        val member = mCurrentMemberList?.firstOrNull { member ->
                            member.id == item.uid
                        }

                        if (member != null) {
                            // Seats are toggled between VISIBLE and INVISIBLE instead of GONE, so
                            // empty seats keep their space in the layout.
                            mItemHappyMap[micNum]?.visibility = View.VISIBLE
                            bindData(item, member, mItemHappyMap, true, refreshVoice, updateEmotionLight)
                        } else {
                            resetTargetItem(item, mItemHappyMap, false)
                            mItemHappyMap[micNum]?.visibility = View.INVISIBLE
                        }
                    } else {
                        resetTargetItem(item, mItemHappyMap, false)
                        mItemHappyMap[micNum]?.visibility = View.INVISIBLE
                    }
                }
            }
        }

        // 亲密关系连线两端对应的麦位成员
        mIntimacyTwoMap[1]?.mLeftMember = mItemTwoMap[7]?.getBindData()
        mIntimacyTwoMap[1]?.mRightMember = mItemTwoMap[8]?.getBindData()

        mIntimacyFourMap[1]?.mLeftMember = mItemFourMap[7]?.getBindData()

        mIntimacyFourMap[1]?.mRightMember = mItemFourMap[8]?.getBindData()
        mIntimacyFourMap[2]?.mLeftMember = mItemFourMap[8]?.getBindData()

        mIntimacyFourMap[2]?.mRightMember = mItemFourMap[9]?.getBindData()
        mIntimacyFourMap[3]?.mLeftMember = mItemFourMap[9]?.getBindData()

        mIntimacyFourMap[3]?.mRightMember = mItemFourMap[10]?.getBindData()

        // With updateEmotionLight, relation data is fetched again before rebinding. Otherwise the
        // lines are bound straight from IntimacyRelationCache.
        if (updateEmotionLight) {
            refreshAllRelations()
        } else {
            bindAllRelations()
        }

        // Runs after every seat is bound, so the button reflects the member list just stored.
        updateBtnState()

        mKtvFragment?.bindSingerAvatars()
    }

    /**
     * Puts a seat into the locked state. A null item or mic_num gives key 0, which no map holds,
     * so nothing happens. The seat gets its number and a zero-based index; seat 7 gets index 6.
     * The click listener is replaced on every call and captures micNum for clickRoot.
     */
    private fun lockTargetItem(
        item: PublicLiveMicStateInfo?,
        targetMap: HashMap<Int, PublicLiveKtvEasyMicItemView?>,
        isGuide: Boolean = true,
        lockText: String? = null
    ) {
        val micNum = item?.mic_num ?: 0

        targetMap[micNum]?.lock(
            micNum,
            micNum - 1,
            item,
            isGuide,
            lockText
        )
        targetMap[micNum]?.setItemOperateListener(object :
            PublicLiveKtvEasyMicItemView.ItemOperateListener {
            override fun onItemOperate(
                member: DranoLorMember?,
                micItem: PublicLiveMicStateInfo?
            ) {
                mOperateListener?.clickRoot(micNum, member, micItem)
            }
        })
    }

    /**
     * Seat 1 gets the host-seat label. Every other seat, including a null number, gets the
     * audience-seat label.
     */
    private fun getEmptyMicText(micNum: Int?): String {
        return if (micNum == 1) {
            "主持麦"
        } else {
            "观众麦"
        }
    }

    /**
     * Resets a seat to empty. The key and index rules and the listener replacement are the same as
     * in lockTargetItem.
     */
    private fun resetTargetItem(
        item: PublicLiveMicStateInfo?,
        targetMap: HashMap<Int, PublicLiveKtvEasyMicItemView?>,
        isGuide: Boolean = true,
        emptyText: String? = null
    ) {
        val micNum = item?.mic_num ?: 0

        targetMap[micNum]?.resetData(
            micNum,
            micNum - 1,
            item,
            isGuide,
            emptyText
        )
        targetMap[micNum]?.setItemOperateListener(object :
            PublicLiveKtvEasyMicItemView.ItemOperateListener {
            override fun onItemOperate(
                member: DranoLorMember?,
                micItem: PublicLiveMicStateInfo?
            ) {
                mOperateListener?.clickRoot(micNum, member, micItem)
            }
        })
    }

    /**
     * Binds a member into the seat keyed by mic_num and replaces its click listener. refreshVoice
     * is passed through so the item view can decide whether to refresh the voice effect.
     */
    private fun bindData(
        item: PublicLiveMicStateInfo?,
        member: DranoLorMember?,
        targetMap: HashMap<Int, PublicLiveKtvEasyMicItemView?>,
        isGuide: Boolean,
        refreshVoice: Boolean = false,
        updateEmotionLight: Boolean = false
    ) {
        Logger2.info(TAG, "bindData :: member${member?.nickname}, mic_num: ${item?.mic_num}")

        val micNum = item?.mic_num ?: 0

        targetMap[micNum]?.bindData(member, isGuide, item, refreshVoice)
        targetMap[micNum]?.setItemOperateListener(object :
            PublicLiveKtvEasyMicItemView.ItemOperateListener {
            override fun onItemOperate(
                member: DranoLorMember?,
                micItem: PublicLiveMicStateInfo?
            ) {
                mOperateListener?.clickRoot(micNum, member, micItem)
            }
        })
    }

    fun showBuff(
        memberId: String?,
        skillBuffBean: SkillBuffBean?,
    ) {
        val show = when (DranoLorState.liveRoom?.show_type) {
            24, 25, 26, 27 -> true
            else -> false
        }

        if (!show) return
    }

    /**
     * Clears buffs only in the maps that the current show_type displays. Other show types do
     * nothing.
     */
    fun hiddenBuff(memberId: String?) {
        when (DranoLorState.liveRoom?.show_type) {
            24 -> {
                hiddenBuffIn(mItemTopMap, memberId)
                hiddenBuffIn(mItemSingleMap, memberId)
            }

            25 -> {
                hiddenBuffIn(mItemTopMap, memberId)
                hiddenBuffIn(mItemTwoMap, memberId)
            }

            26 -> {
                hiddenBuffIn(mItemTopMap, memberId)
                hiddenBuffIn(mItemFourMap, memberId)
            }

            27 -> {
                hiddenBuffIn(mItemHappyMap, memberId)
            }
        }
    }

    /**
     * The isNullish check on the bound id keeps a null memberId from matching empty seats. Every
     * seat in the map bound to that member has its buff hidden.
     */
    private fun hiddenBuffIn(
        targetMap: HashMap<Int, PublicLiveKtvEasyMicItemView?>,
        memberId: String?
    ) {
        targetMap.forEach {
            if (!it.value?.getBindData()?.id.isNullish() && it.value?.getBindData()?.id == memberId) {
                it.value?.hiddenBuff()
            }
        }
    }

    /**
     * 在目标成员所在的麦位上展示随机表情
     */
    fun showRandomExpression(
        targetId: String?,
        svgaName: String?,
        resultResId: Int?,
        gifUrl: String? = null
    ) {
        // Routing follows the same show_type-to-map table as hiddenBuff and
        // notifyItemsSoundEffect.
        when (DranoLorState.liveRoom?.show_type) {
            24 -> {
                showRandomIn(mItemTopMap, targetId, svgaName, resultResId, gifUrl)
                showRandomIn(mItemSingleMap, targetId, svgaName, resultResId, gifUrl)
            }

            25 -> {
                showRandomIn(mItemTopMap, targetId, svgaName, resultResId, gifUrl)
                showRandomIn(mItemTwoMap, targetId, svgaName, resultResId, gifUrl)
            }

            26 -> {
                showRandomIn(mItemTopMap, targetId, svgaName, resultResId, gifUrl)
                showRandomIn(mItemFourMap, targetId, svgaName, resultResId, gifUrl)
            }

            27 -> {
                showRandomIn(mItemHappyMap, targetId, svgaName, resultResId, gifUrl)
            }
        }
    }

    /**
     * map is used only to walk the entries, and its result list is discarded. Every seat bound to
     * memberId plays the expression.
     */
    private fun showRandomIn(
        targetMap: HashMap<Int, PublicLiveKtvEasyMicItemView?>,
        memberId: String?,
        svgaFile: String?,
        rawId: Int?,
        gifUrl: String? = null
    ) {
        targetMap.map {
            if (!it.value?.getBindData()?.id.isNullish() && it.value?.getBindData()?.id == memberId) {
                it.value?.showRandomExpression(svgaFile, rawId, gifUrl)
            }
        }
    }

    /**
     * Stored for the click closures created in bindData, resetTargetItem and lockTargetItem.
     */
    fun setItemOperateListener(listener: LiveMemberClickListener?) {
        mOperateListener = listener
    }

    /**
     * Each id is matched against every seat in the displayed maps, so the cost is speakers times
     * seats. An id bound to no seat is ignored.
     */
    fun notifyItemsSoundEffect(speakIds: ArrayList<String>) {
        Logger2.info(TAG, "ktv notifyItemsSoundEffect :: ")

        when (DranoLorState.liveRoom?.show_type) {
            24 -> {
                speakIds.forEach {
                    notifySoundIn(mItemTopMap, it)
                    notifySoundIn(mItemSingleMap, it)
                }
            }

            25 -> {
                speakIds.forEach {
                    notifySoundIn(mItemTopMap, it)
                    notifySoundIn(mItemTwoMap, it)
                }
            }

            26 -> {
                speakIds.forEach {
                    notifySoundIn(mItemTopMap, it)
                    notifySoundIn(mItemFourMap, it)
                }
            }

            27 -> {
                speakIds.forEach { speakId ->
                    Logger2.info(TAG, "ktv notifyItemsSoundEffect :: hc")
                    mItemHappyMap.forEach {
                        // The bound id may be null, but speakId is never null, so empty seats
                        // never match.
                        if (it.value?.getBindData()?.id == speakId) {
                            Logger2.info(TAG, "ktv notifyItemsSoundEffect :: speakId $speakId")

                            it.value?.notifySoundEffect()
                        }
                    }
                }
            }
        }
    }

    /**
     * Same matching as the show_type 27 branch, applied to one map. The list built by map is
     * discarded.
     */
    private fun notifySoundIn(
        targetMap: HashMap<Int, PublicLiveKtvEasyMicItemView?>,
        speakId: String
    ) {
        targetMap.map {
            if (it.value?.getBindData()?.id == speakId) {
                it.value?.notifySoundEffect()
            }
        }
    }

    /**
     * Returns the screen point of the pet on a visible relation line whose pet_id equals petId, or
     * null for show types other than 25 and 26 or when nothing matches. The point is the spine
     * view's on-screen corner shifted by 36dp and 20dp. For example, at density 2 a corner at
     * (100, 500) gives (172, 540). If several lines match, the last entry visited wins.
     */
    fun findPetPosition(petId: Int): Pair<Int, Int>? {
        val type = DranoLorState.liveRoom?.show_type
        val showType = type == 25 ||
                type == 26
        if (!showType) return null

        var location: Pair<Int, Int>? = null
        val targetMap = if (type == 25) {
            mIntimacyTwoMap
        } else {
            mIntimacyFourMap
        }

        targetMap.forEach {
            val intimacyView = it.value
            val index = it.key
            val data = intimacyView?.getIntimacyData()

            Logger2.info(
                TAG,
                "findPetPosition::index:${index}::petId:$petId,intimacyData:${data?.pet?.pet_id},uids:${data?.uids},leftMember:${intimacyView?.mLeftMember?.id},rightMember:${intimacyView?.mRightMember?.id}"
            )
            // return@forEach skips only this line. Hidden lines may still hold old data and must
            // not be matched.
            if (intimacyView?.visibility != View.VISIBLE) return@forEach
            val pet = data?.pet
            val petIdItem = data?.pet?.pet_id

            if (data != null && pet != null && petIdItem == petId) {
                val arr = IntArray(2)
                // If getSpineView returns null, arr stays at zero and the result is just the dp
                // offset.
                intimacyView?.getSpineView()?.getLocationOnScreen(arr)
                location = Pair(arr[0] + 36.dpToPx(), arr[1] + 20.dpToPx())
            }
        }

        return location
    }

    /**
     * Only show types 25 and 26 draw relation lines. Each binds its own group and clears the
     * other, and every other type clears both.
     */
    private fun bindAllRelations() {
        Logger2.info(TAG, "bindAllRelations")

        when (DranoLorState.liveRoom?.show_type) {
            25 -> {
                bindTwoRelations()
                hideFourRelation()
            }
            26 -> {
                bindFourRelations()
                hideTwoRelation()
            }
            else -> {
                hideTwoRelation()
                hideFourRelation()
            }
        }
    }

    /**
     * Hides any line missing a member at either end. Otherwise it shows the line and asks
     * IntimacyRelationCache for that pair's relation, passing a binder that carries the view, this
     * container and the line index.
     */
    private fun bindFourRelations() {
        mIntimacyFourMap.forEach {
            val index = it.key
            val intimacyView = it.value

            Logger2.info(
                TAG,
                "bindFourRelations::flIntimacy${index}::left=${intimacyView?.mLeftMember?.nickname},right=${intimacyView?.mRightMember?.nickname}"
            )

            // The null checks let the compiler treat intimacyView and both members as non-null
            // after this if.
            if (intimacyView?.mLeftMember == null || intimacyView.mRightMember == null) {
                intimacyView?.bind(null)
                intimacyView?.visibility = View.GONE

                Logger2.info(TAG, "bindFourRelations::flIntimacy${index} gone")

                return@forEach
            }

            // The line becomes visible before the relation lookup completes. The binder receives
            // the result and fills in the view.
            intimacyView.visibility = View.VISIBLE

            IntimacyRelationCache.findPairRelation(
                Pair(intimacyView.mLeftMember, intimacyView.mRightMember),
                FourRelationsBinder(intimacyView, this, index)
            )
        }
    }

    /**
     * bind(null) clears each line's content before hiding it, so a later show does not flash stale
     * data.
     */
    private fun hideFourRelation() {
        mIntimacyFourMap.forEach {
            val index = it.key
            val intimacyView = it.value

            Logger2.info(
                TAG,
                "hideFourRelation::flIntimacy${index} gone"
            )

            intimacyView?.bind(null)
            intimacyView?.visibility = View.GONE
        }
    }

    private fun hideTwoRelation() {
        mIntimacyTwoMap.forEach {
            val index = it.key
            val intimacyView = it.value

            Logger2.info(
                TAG,
                "hideTwoRelation::flIntimacy${index} gone"
            )

            intimacyView?.bind(null)
            intimacyView?.visibility = View.GONE
        }
    }

    /**
     * Same rules as bindFourRelations, applied to the single two-seat line.
     */
    private fun bindTwoRelations() {
        mIntimacyTwoMap.forEach {
            val index = it.key
            val intimacyView = it.value

            Logger2.info(
                TAG,
                "bindTwoRelations::flIntimacy${index}::left=${intimacyView?.mLeftMember?.nickname},right=${intimacyView?.mRightMember?.nickname}"
            )

            if (intimacyView?.mLeftMember == null || intimacyView.mRightMember == null) {
                intimacyView?.bind(null)
                intimacyView?.visibility = View.GONE

                Logger2.info(TAG, "bindTwoRelations::flIntimacy${index} gone")

                return@forEach
            }

            intimacyView.visibility = View.VISIBLE
            IntimacyRelationCache.findPairRelation(
                Pair(intimacyView.mLeftMember, intimacyView.mRightMember),
                TwoRelationsBinder(intimacyView, this, index)
            )
        }
    }

    /**
     * For show types 25 and 26, collects both end ids of every complete line in both maps and
     * fetches fresh relations for them. Ids are added once per line, so a member on seat 8 of the
     * four-seat group appears twice. Only a successful fetch triggers bindAllRelations; a failed
     * one leaves the lines as they were.
     */
    private fun refreshAllRelations() {
        val type = DranoLorState.liveRoom?.show_type
        val showType = type == 25 ||
                type == 26
        if (!showType) return

        val ids = ArrayList<String?>()
        mIntimacyTwoMap.forEach {
            val intimacyView = it.value
            if (intimacyView?.mLeftMember == null || intimacyView.mRightMember == null) {
                return@forEach
            }
            ids.add(intimacyView.mLeftMember?.id)
            ids.add(intimacyView.mRightMember?.id)
        }

        mIntimacyFourMap.forEach {
            val intimacyView = it.value
            if (intimacyView?.mLeftMember == null || intimacyView.mRightMember == null) {
                return@forEach
            }
            ids.add(intimacyView.mLeftMember?.id)
            ids.add(intimacyView.mRightMember?.id)
        }

        IntimacyRelationCache.fetchRelations(ids) { success, _ ->
            if (success) {
                bindAllRelations()
            }
        }
    }
}
