/*
 * Renders a two-sided PK league panel: ten mic seats for the current room, ten for the opposing
 * room, relation connectors between neighbouring own seats, a score bar, a countdown and two
 * contribution rankings. The refresh methods take no room data as arguments and read it from the
 * shared DranoLorState live-room snapshot, so callers update that state first and then call
 * refreshAllData or one of the narrower refresh methods. Seats are found by mic_num through maps
 * keyed 1 to 10, and after each own-side refresh the connector views take their two members from
 * neighbouring own seats. The countdown runs on a main-looper Handler and reschedules itself until
 * the deadline passes or stopCountDown/release is called, while connector teardown needs a
 * separate onDestroy call.
 */
package com.cydanix.dranolor.dranolor_api.pk.view

import app.log4.Logger2
import app.live.room.DranoLorState
import roominvite.FileUtils
import app.text.isNullish
import app.util.dpToPx
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.PersonIntimacyRelationItem
import com.cydanix.dranolor.dranolor_api.pk.adapter.PKContributionRankListAdapter
import com.cydanix.dranolor.dranolor_api.view.PublicLiveEasyMicItemView
import com.cydanix.dranolor.dranolor_api.view.PublicLiveIntimacyConnectView
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.hide
import com.cydanix.show
import dranolor.room2.IntimacyRelationCache
import session.UserSession
import time.TimeUtils
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dranolor.listener.LiveMemberClickListener

class PKPublicLiveLeagueTenMicContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Internal rather than private so the nested IntimacyBindCallback, which is not an inner
     * class, can log under it through its containerView reference.
     */
    internal val TAG = "PKPublicLiveLeagueTenMicContainer"

    /**
     * Receives clicks on own-side seats only, as clickRoot(mic number 1..10, member, mic state);
     * opponent seats get no listener. Clicks are dropped while this is null.
     */
    private var mOperateListener: LiveMemberClickListener? = null

    /**
     * Both lists are overwritten by every refreshMicData with the room's current lists, null
     * included.
     */
    private var mCurrentMicStateList: List<PublicLiveMicStateInfo>? = null
    private var mCurrentMemberList: List<DranoLorMember>? = null

    /**
     * Deadline the countdown runs toward, set by reStartCountDown and read on every tick. It is
     * compared with TimeUtils.currentMillis() / 1000, so it must be stored in that same unit; a
     * missing deadline becomes 0, which ends the countdown on its first tick.
     */
    private var pkDeadLine: Long = 0L

    private var mView: View? = null
    private var layout_top_rules: androidx.constraintlayout.widget.ConstraintLayout? = null
    private var tv_rules: TextView? = null
    private var tv_stop_pk: TextView? = null
    private var iv_top_pk_tag: ImageView? = null
    private var iv_open_mic_other: ImageView? = null
    private var tv_count_down: TextView? = null
    private var tv_add_time: TextView? = null
    private var tv_goto_other: TextView? = null
    private var pk_progress_view: PKProgressView? = null
    private var tv_progress_value_left: TextView? = null
    private var tv_progress_value_right: TextView? = null
    private var iv_progres_pk_result_left: ImageView? = null
    private var iv_progres_pk_result_right: ImageView? = null
    private var iv_pk_progress_anchor: ImageView? = null

    /**
     * Clamp bounds for the score split, so neither side's bar share drops below 34%: scores of 10
     * vs 90 give 0.1, which is shown as 0.34.
     */
    private val MAX_PROGRESS = 0.66f
    private val MIN_PROGRESS = 0.34f

    private var mCurrentProgress = 0.5f // 当前进度

    /**
     * Own-side seats; init maps item0..item9 to mic numbers 1..10, so itemN shows mic N+1.
     */
    var item0: PublicLiveEasyMicItemView? = null
    var item1: PublicLiveEasyMicItemView? = null
    var item2: PublicLiveEasyMicItemView? = null
    var item3: PublicLiveEasyMicItemView? = null
    var item4: PublicLiveEasyMicItemView? = null
    var item5: PublicLiveEasyMicItemView? = null
    var item6: PublicLiveEasyMicItemView? = null
    var item7: PublicLiveEasyMicItemView? = null
    var item8: PublicLiveEasyMicItemView? = null
    var item9: PublicLiveEasyMicItemView? = null

    private var rvContributionRankMine: RecyclerView? = null
    /**
     * The flag passed here is true and the opponent adapter's is false. Being lazy, the adapter is
     * created on first access in init, when it is attached to its RecyclerView.
     */
    private val pkContributionRankAdapterMine by lazy { PKContributionRankListAdapter(true) }

    /**
     * Opponent seats are display-only: they are bound and reset but never given a click listener.
     */
    private var item0_other: PublicLiveEasyMicItemView? = null
    private var item1_other: PublicLiveEasyMicItemView? = null
    private var item2_other: PublicLiveEasyMicItemView? = null
    private var item3_other: PublicLiveEasyMicItemView? = null
    private var item4_other: PublicLiveEasyMicItemView? = null
    private var item5_other: PublicLiveEasyMicItemView? = null
    private var item6_other: PublicLiveEasyMicItemView? = null
    private var item7_other: PublicLiveEasyMicItemView? = null
    private var item8_other: PublicLiveEasyMicItemView? = null
    private var item9_other: PublicLiveEasyMicItemView? = null

    private var mLeftAdditionTipView: PKLeagueAdditionTipLeftView? = null
    private var mRightAdditionTipView: PKLeagueAdditionTipRightView? = null

    private var rvContributionRankOther: RecyclerView? = null
    private val pkContributionRankAdapterOther by lazy { PKContributionRankListAdapter(false) }

    /**
     * Maps opponent mic_num to seat with keys 1..10; a mic_num of 0 (from a null state) or outside
     * that range finds no entry and is ignored.
     */
    private var mItemMapOther = HashMap<Int, PublicLiveEasyMicItemView?>()

    private var clIntimacyTop: androidx.constraintlayout.widget.ConstraintLayout? = null
    private var clIntimacyBottom: androidx.constraintlayout.widget.ConstraintLayout? = null
    private var mSelfId: String? = null
    private var flIntimacy01: PublicLiveIntimacyConnectView? = null
    private var flIntimacy12: PublicLiveIntimacyConnectView? = null
    private var flIntimacy23: PublicLiveIntimacyConnectView? = null
    private var flIntimacy34: PublicLiveIntimacyConnectView? = null
    private var flIntimacy56: PublicLiveIntimacyConnectView? = null
    private var flIntimacy67: PublicLiveIntimacyConnectView? = null
    private var flIntimacy78: PublicLiveIntimacyConnectView? = null
    private var flIntimacy89: PublicLiveIntimacyConnectView? = null
    /**
     * Maps connector key to view: keys 1..4 join own seats 1-2, 2-3, 3-4, 4-5 and keys 5..8 join
     * 6-7, 7-8, 8-9, 9-10, so no connector links seat 5 to seat 6.
     */
    private var mIntimacyMap = HashMap<Int, PublicLiveIntimacyConnectView?>()


    /**
     * Maps own mic_num to seat with keys 1..10, following the same rules as mItemMapOther.
     */
    private var mItemMap = HashMap<Int, PublicLiveEasyMicItemView?>()


    init {
        // With this container passed as root, View.inflate attaches the layout's children and
        // returns the container, so mView is this view and every later findViewById searches the
        // inflated children.
        mView = View.inflate(context, R.layout.pk_public_live_league_ten_mic_container, this)
        layout_top_rules = mView?.findViewById(R.id.layout_top_rules)
        tv_rules = mView?.findViewById(R.id.tv_rules)
        tv_stop_pk = mView?.findViewById(R.id.tv_stop_pk)
        iv_top_pk_tag = mView?.findViewById(R.id.iv_top_pk_tag)
        iv_open_mic_other = mView?.findViewById(R.id.iv_open_mic_other)
        tv_count_down = mView?.findViewById(R.id.tv_count_down)
        tv_add_time = mView?.findViewById(R.id.tv_add_time)
        tv_goto_other = mView?.findViewById(R.id.tv_goto_other)
        pk_progress_view = mView?.findViewById(R.id.pk_progress_view)
        tv_progress_value_left = mView?.findViewById(R.id.tv_progress_value_left)
        tv_progress_value_right = mView?.findViewById(R.id.tv_progress_value_right)
        iv_progres_pk_result_left = mView?.findViewById(R.id.iv_progres_pk_result_left)
        iv_progres_pk_result_right = mView?.findViewById(R.id.iv_progres_pk_result_right)
        iv_pk_progress_anchor = mView?.findViewById(R.id.iv_pk_progress_anchor)

        item0 = mView?.findViewById(R.id.item0)
        item1 = mView?.findViewById(R.id.item1)
        item2 = mView?.findViewById(R.id.item2)
        item3 = mView?.findViewById(R.id.item3)
        item4 = mView?.findViewById(R.id.item4)
        item5 = mView?.findViewById(R.id.item5)
        item6 = mView?.findViewById(R.id.item6)
        item7 = mView?.findViewById(R.id.item7)
        item8 = mView?.findViewById(R.id.item8)
        item9 = mView?.findViewById(R.id.item9)

        rvContributionRankMine = mView?.findViewById(R.id.rv_contribution_rank_mine)
        // Both ranking lists scroll vertically, top to bottom.
        rvContributionRankMine?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvContributionRankMine?.adapter = pkContributionRankAdapterMine

        item0_other = mView?.findViewById(R.id.item0_other)
        item1_other = mView?.findViewById(R.id.item1_other)
        item2_other = mView?.findViewById(R.id.item2_other)
        item3_other = mView?.findViewById(R.id.item3_other)
        item4_other = mView?.findViewById(R.id.item4_other)
        item5_other = mView?.findViewById(R.id.item5_other)
        item6_other = mView?.findViewById(R.id.item6_other)
        item7_other = mView?.findViewById(R.id.item7_other)
        item8_other = mView?.findViewById(R.id.item8_other)
        item9_other = mView?.findViewById(R.id.item9_other)

        mLeftAdditionTipView = mView?.findViewById(R.id.addition_tip_left)
        mRightAdditionTipView = mView?.findViewById(R.id.addition_tip_right)

        rvContributionRankOther = mView?.findViewById(R.id.rv_contribution_rank_other)
        rvContributionRankOther?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvContributionRankOther?.adapter = pkContributionRankAdapterOther

        // Keys start at 1 so they can be indexed directly by mic_num; mic 1 is item0_other.
        mItemMapOther[1] = item0_other
        mItemMapOther[2] = item1_other
        mItemMapOther[3] = item2_other
        mItemMapOther[4] = item3_other
        mItemMapOther[5] = item4_other
        mItemMapOther[6] = item5_other
        mItemMapOther[7] = item6_other
        mItemMapOther[8] = item7_other
        mItemMapOther[9] = item8_other
        mItemMapOther[10] = item9_other

        mItemMap[1] = item0
        mItemMap[2] = item1
        mItemMap[3] = item2
        mItemMap[4] = item3
        mItemMap[5] = item4
        mItemMap[6] = item5
        mItemMap[7] = item6
        mItemMap[8] = item7
        mItemMap[9] = item8
        mItemMap[10] = item9

        // The compact seat sizing is applied once here, to all twenty seats.
        for (item in mItemMap) {
            setNormalItemMicSize(item.value)
        }

        for (item in mItemMapOther) {
            setNormalItemMicSize(item.value)
        }

        clIntimacyTop = mView?.findViewById(R.id.cl_intimacy_top)
        clIntimacyBottom = mView?.findViewById(R.id.cl_intimacy_bottom)

        // Drawables for the left, right and middle segments of the score bar.
        pk_progress_view?.bindData(
            R.drawable.bg_pk_progress_left,
            R.drawable.bg_pk_progress_right,
            R.drawable.bg_pk_progress_middle
        )

        mSelfId = UserSession.getCurrentUserId()

        // Sets the tag, stop button and click listeners from whatever room state exists at
        // construction; reStartCountDown repeats this on every refresh.
        resetTopCountDownView()

        flIntimacy01 = mView?.findViewById(R.id.fl_intimacy_01)
        flIntimacy12 = mView?.findViewById(R.id.fl_intimacy_12)
        flIntimacy23 = mView?.findViewById(R.id.fl_intimacy_23)
        flIntimacy34 = mView?.findViewById(R.id.fl_intimacy_34)
        flIntimacy56 = mView?.findViewById(R.id.fl_intimacy_56)
        flIntimacy67 = mView?.findViewById(R.id.fl_intimacy_67)
        flIntimacy78 = mView?.findViewById(R.id.fl_intimacy_78)
        flIntimacy89 = mView?.findViewById(R.id.fl_intimacy_89)

        // Keys 1..4 are the first row and keys 5..8 the second, matching the left/right member
        // assignments in refreshMicData.
        mIntimacyMap[1] = flIntimacy01
        mIntimacyMap[2] = flIntimacy12
        mIntimacyMap[3] = flIntimacy23
        mIntimacyMap[4] = flIntimacy34
        mIntimacyMap[5] = flIntimacy56
        mIntimacyMap[6] = flIntimacy67
        mIntimacyMap[7] = flIntimacy78
        mIntimacyMap[8] = flIntimacy89

    }

    /**
     * Bound to the main looper, so countdown ticks run on the UI thread, where the TextView
     * updates must happen.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())


    /**
     * refreshMicData runs first, and force there reloads relations from the server instead of
     * reading the cache. reStartCountDown also rebuilds the top bar before restarting the timer.
     */
    fun refreshAllData(force: Boolean = false) {
        refreshMicData(force)
        refreshMicDataOther()
        refreshPkProgressValue()
        reStartCountDown()
        refreshAdditionTip()
    }

    /**
     * The seat is chosen by mic_num; a null state gives index 0, which matches no seat, so nothing
     * is bound. A new click listener is installed on each bind and captures the seat number, so
     * clickRoot always reports the seat's mic number and not a list position.
     */
    private fun bindData(
        bindData: PublicLiveMicStateInfo?,
        memberInfo: DranoLorMember?,
        isOnline: Boolean,
        showVoiceState: Boolean = false,
        hasVoiceOfYYMic: Boolean = false
    ) {
        Logger2.i(TAG, "bindData :: member" + memberInfo?.nickname)
        val index = bindData?.mic_num ?: 0
        mItemMap[index]?.bindData(memberInfo, isOnline, bindData, showVoiceState)

        mItemMap[index]?.setItemOperateListener(object : PublicLiveEasyMicItemView.OnMicItemClickListener {
            override fun onMicItemClick(
                userInfo: DranoLorMember?,
                data: PublicLiveMicStateInfo?
            ) {
                mOperateListener?.clickRoot(index, userInfo, data)
            }
        })
    }

    /**
     * Opponent counterpart of bindData; no click listener is installed.
     */
    private fun bindDataOther(
        bindData: PublicLiveMicStateInfo?,
        memberInfo: DranoLorMember?,
        isOnline: Boolean,
        showVoiceState: Boolean = false
    ) {
        Logger2.i(TAG, "bindDataOther :: member" + memberInfo?.nickname)
        val index = bindData?.mic_num ?: 0
        mItemMapOther[index]?.bindData(memberInfo, isOnline, bindData, showVoiceState)
    }

    /**
     * Used when the room has no mic_areas. Each seat gets its key as mic number, key - 1 as
     * zero-based position and its own current mMicStateInfo, since there is no new state to apply.
     * Listeners are reinstalled so emptied seats stay clickable.
     */
    private fun resetAllItem() {
        for (item in mItemMap) {
            item.value?.resetData(item.key, item.key - 1, item.value?.mMicStateInfo, true)
            item.value?.setItemOperateListener(object : PublicLiveEasyMicItemView.OnMicItemClickListener {
                override fun onMicItemClick(
                    member: DranoLorMember?,
                    bindData: PublicLiveMicStateInfo?
                ) {
                    mOperateListener?.clickRoot(item.key, member, bindData)
                }
            })
        }
    }

    /**
     * Clears one seat before it is rebound as empty, passing mic number and zero-based position as
     * resetData expects; the listener is reinstalled because the seat may have lost it.
     */
    private fun resetTargetItem(bindData: PublicLiveMicStateInfo?) {
        val index = bindData?.mic_num ?: 0
        mItemMap[index]?.resetData(index, index - 1, bindData, true)

        mItemMap[index]?.setItemOperateListener(object : PublicLiveEasyMicItemView.OnMicItemClickListener {
            override fun onMicItemClick(
                member: DranoLorMember?,
                bindData: PublicLiveMicStateInfo?
            ) {
                mOperateListener?.clickRoot(index, member, bindData)
            }
        })
    }

    /**
     * Locked counterpart of resetTargetItem, used for mic entries with state 2 and no uid.
     */
    private fun lockTargetItem(bindData: PublicLiveMicStateInfo?) {
        val index = bindData?.mic_num ?: 0
        mItemMap[index]?.lock(index, index - 1, bindData, true)

        mItemMap[index]?.setItemOperateListener(object : PublicLiveEasyMicItemView.OnMicItemClickListener {
            override fun onMicItemClick(
                member: DranoLorMember?,
                bindData: PublicLiveMicStateInfo?
            ) {
                mOperateListener?.clickRoot(index, member, bindData)
            }
        })
    }

    /**
     * Same as resetAllItem but for opponent seats, without listeners.
     */
    private fun resetAllItemOther() {
        for (item in mItemMapOther) {
            item.value?.resetData(item.key, item.key - 1, item.value?.mMicStateInfo, true)
        }
    }

    private fun resetTargetItemOther(bindData: PublicLiveMicStateInfo?) {
        val index = bindData?.mic_num ?: 0
        mItemMapOther[index]?.resetData(index, index - 1, bindData, true)
    }

    /**
     * For each mic entry one of three paths is taken: a uid with a matching member binds that
     * member; a uid with no matching member in member_list resets the seat and binds null; no uid
     * locks the seat when state is 2 and resets it otherwise, then binds null. Resetting or
     * locking always comes before bindData(null), so stale content is cleared first. Seats whose
     * mic_num is missing from mic_areas keep what they showed before.
     */
    fun refreshMicData(force: Boolean = false) {
        val liveState = DranoLorState
        val memberInfoList: List<DranoLorMember>? = liveState.getLiveRoom()?.member_list
        val micStateInfoList: List<PublicLiveMicStateInfo>? = liveState.getLiveRoom()?.mic_areas
        mCurrentMemberList = memberInfoList
        mCurrentMicStateList = micStateInfoList
        // A null or empty list clears all ten own seats.
        if (micStateInfoList.isNullOrEmpty()) {
            resetAllItem()
        } else {
            for (item in micStateInfoList) {
                val uid = item.uid
                //已经建立角色占位的用户
                if (!uid.isNullish()) {
                    // Linear search by id; if two members share an id, the first one wins.
                    val userInfo = memberInfoList?.find { it.id == uid }
                    if (userInfo != null) {
                        //有麦上用户
                        bindData(item, userInfo, true, false, force)
                    } else {
                        //没麦上
                        resetTargetItem(item)
                        bindData(item, null, true, false, force)
                    }
                } else {
                    // 没建立角色占位的情况(空麦 + 锁麦)
                    if (item.state == 2) {
                        lockTargetItem(item)
                    } else {
                        resetTargetItem(item)
                    }
                    bindData(item, null, true, false, force)

                }
            }
        }

        // Connectors read getBindData from seats after the loop above has bound them, so these
        // assignments must come after it. Each middle seat feeds two connectors, for example seat
        // 2 is the right of key 1 and the left of key 2.
        mIntimacyMap[1]?.mLeftMember = mItemMap[1]?.getBindData()
        mIntimacyMap[1]?.mRightMember = mItemMap[2]?.getBindData()
        mIntimacyMap[2]?.mLeftMember = mItemMap[2]?.getBindData()
        mIntimacyMap[2]?.mRightMember = mItemMap[3]?.getBindData()
        mIntimacyMap[3]?.mLeftMember = mItemMap[3]?.getBindData()
        mIntimacyMap[3]?.mRightMember = mItemMap[4]?.getBindData()

        mIntimacyMap[4]?.mLeftMember = mItemMap[4]?.getBindData()
        mIntimacyMap[4]?.mRightMember = mItemMap[5]?.getBindData()

        mIntimacyMap[5]?.mLeftMember = mItemMap[6]?.getBindData()
        mIntimacyMap[5]?.mRightMember = mItemMap[7]?.getBindData()
        mIntimacyMap[6]?.mLeftMember = mItemMap[7]?.getBindData()
        mIntimacyMap[6]?.mRightMember = mItemMap[8]?.getBindData()
        mIntimacyMap[7]?.mLeftMember = mItemMap[8]?.getBindData()
        mIntimacyMap[7]?.mRightMember = mItemMap[9]?.getBindData()
        mIntimacyMap[8]?.mLeftMember = mItemMap[9]?.getBindData()
        mIntimacyMap[8]?.mRightMember = mItemMap[10]?.getBindData()

        // With force, relations are reloaded and bound asynchronously. Until the load reports
        // success the connectors keep their previous visibility and content, and on failure they
        // are not rebound at all.
        if (force)
            refreshAllRelations()
        else
            bindAllRelations()
    }

    /**
     * Mirrors refreshMicData for the opponent room (pk_room): entries without a uid are always
     * reset and never locked, the lists are not stored and no connectors are updated.
     */
    fun refreshMicDataOther() {
        val liveState = DranoLorState
        val memberInfoList: List<DranoLorMember>? = liveState.getLiveRoom()?.pk_room?.member_list
        val micStateInfoList: List<PublicLiveMicStateInfo>? = liveState.getLiveRoom()?.pk_room?.mic_areas
        if (micStateInfoList.isNullOrEmpty()) {
            resetAllItemOther()
        } else {
            for (item in micStateInfoList) {
                val uid = item.uid
                //已经建立角色占位的用户
                if (!uid.isNullish()) {
                    val userInfo = memberInfoList?.find { it.id == uid }
                    if (userInfo != null) {
                        //有麦上用户
                        bindDataOther(item, userInfo, true, false)
                    } else {
                        //没麦上
                        resetTargetItemOther(item)
                        bindDataOther(item, null, true, false)
                    }
                } else {
                    // 没建立角色占位的情况(空麦 + 锁麦)
                    resetTargetItemOther(item)
                    bindDataOther(item, null, true, false)
                }
            }
        }
    }

    /**
     * Tears down connector views only; the countdown needs release or stopCountDown.
     */
    fun onDestroy() {
        for (item in mIntimacyMap) {
            item.value?.onDestroy()
        }
    }

    /**
     * A connector is shown only when both neighbouring seats have members, and then its relation
     * is looked up through IntimacyRelationCache. Otherwise it is cleared and set to GONE.
     * findPetPosition only looks at VISIBLE connectors, so this pass decides which pets can be
     * found.
     */
    private fun bindAllRelations() {
        Logger2.i(TAG, "bindAllRelations")
        mIntimacyMap.forEach { (key, item) ->
            Logger2.i(
                TAG,
                "bindAllRelations::flIntimacy${key}::left=${item?.mLeftMember?.nickname},right=${item?.mRightMember?.nickname}"
            )
            if (item?.mLeftMember != null && item.mRightMember != null) {
                item.visibility = View.VISIBLE
                IntimacyRelationCache.findPairRelation(
                    Pair(
                        item.mLeftMember,
                        item.mRightMember
                    ), IntimacyBindCallback(item, this, key)
                )
            } else {
                item?.bind(null)
                item?.visibility = View.GONE
                Logger2.i(TAG, "bindAllRelations::flIntimacy${key} gone")

            }

        }
    }

    private fun refreshAllRelations() {
        // Ids from overlapping pairs appear twice; with members on seats 1..3, seat 2's id is
        // added for key 1 and again for key 2.
        val allIds = ArrayList<String?>()
        mIntimacyMap.forEach { (key, item) ->
            if (item?.mLeftMember != null && item.mRightMember != null) {
                allIds.add(item.mLeftMember?.id)
                allIds.add(item.mRightMember?.id)


            }
        }

        // Only success triggers rebinding, and that rebinding goes through findPairRelation for
        // each pair rather than through the pairs argument.
        IntimacyRelationCache.loadRelations(allIds) { success, pairs ->

            if (success) {
                bindAllRelations()
            }
        }
    }


    /**
     * A function object of type (success, cached, relation) -> Unit, handed to findPairRelation.
     * It holds the target connector, the container (for its TAG) and the connector key (for
     * logging).
     */
    private class IntimacyBindCallback(
        val intimacyView: PublicLiveIntimacyConnectView?,
        val containerView: PKPublicLiveLeagueTenMicContainer,
        val key: Int
    ) : (Boolean, Boolean, PersonIntimacyRelationItem?) -> Unit {

        /**
         * Binds the relation with a second argument of false whether or not success is set, and
         * passes a null bean straight through to the view.
         */
        fun bindRelation(success: Boolean, cached: Boolean, bean: PersonIntimacyRelationItem?) {
            val publicLiveIntimacyConnectView = this.intimacyView
            if (publicLiveIntimacyConnectView != null) {
                publicLiveIntimacyConnectView.bind(bean, false)
            }
            Logger2.info(this.containerView.TAG, "bindAllRelations::flIntimacy" + this.key + " show::success:" + success + ",cached:" + cached)
        }

        override fun invoke(success: Boolean, cached: Boolean, bean: PersonIntimacyRelationItem?) {
            bindRelation(success, cached, bean)
        }

        /**
         * A second invoke overload with a different signature; it binds with a second argument of
         * true rather than the false used by bindRelation.
         */
        fun invoke(data: PersonIntimacyRelationItem?, isSuccess: Boolean) {
            Logger2.i(
                containerView.TAG,
                "IntimacyBindCallback::leftMember::${intimacyView?.mLeftMember?.nickname}rightMember=${intimacyView?.mRightMember?.nickname}"
            )
            intimacyView?.bind(data, true)

        }
    }


    /**
     * Hands the server member list straight to the own-side adapter.
     */
    fun bindContributionRank(serverDatas: List<Member>?) {
        pkContributionRankAdapterMine?.setMembers(serverDatas)
    }

    fun bindContributionRankOther(serverDatas: List<Member>?) {
        pkContributionRankAdapterOther?.setMembers(serverDatas)
    }

    /**
     * All sizes are in dp converted for the screen density: a 36dp avatar, avatar margins 9/4dp, a
     * 12dp mic effect with 8/12dp padding.
     */
    private fun setNormalItemMicSize(item: PublicLiveEasyMicItemView?) {
        item?.setAvatarSize(dpToPx(36))
        item?.avatarView()?.setAvatarMargin(dpToPx(9), dpToPx(4))
        item?.avatarView()?.setMicEffectSize(dpToPx(12))
        item?.avatarView()?.setMicEffectPadding(dpToPx(8), dpToPx(12))

        (item?.micCloseView()?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            this.rightMargin = dpToPx(4)
            this.bottomMargin = dpToPx(4)
            this.width = dpToPx(8)
            this.height = dpToPx(8)
        }.let {
            // Reassigning layoutParams makes the view request a new layout, so the edited 8dp size
            // and 4dp margins take effect.
            item?.micCloseView()?.layoutParams = it
        }
    }


    /**
     * When pk_status is 2 the punish tag is shown and the stop button is hidden. In any other
     * status the league tag is shown, and the stop button is visible only when the current user is
     * the room owner.
     */
    private fun resetTopCountDownView() {
        val liveState = DranoLorState
        if (liveState.getLiveRoom()?.ext?.pk_progress_info?.pk_status == 2) {
            //进行中，惩罚描述
            iv_top_pk_tag?.setImageResource(R.drawable.ic_pk_tag_punish)
            tv_stop_pk?.hide()
        } else {
            iv_top_pk_tag?.setImageResource(R.drawable.ic_pk_tag_league)
            //非进行中，联盟标签
            if (liveState.getLiveRoom()
                    ?.getMemberById(UserSession.getCurrentUserId())?.isRoomOwner() == true
            ) {
                //房主
                tv_stop_pk?.show()
            } else {
                //非房主
                tv_stop_pk?.hide()
            }
        }

        // audio_status 1 selects the "on" icon and any other value selects the "off" icon.
        iv_open_mic_other?.setImageResource(if (liveState.getLiveRoom()?.audio_status == 1) R.drawable.ic_pk_open_mic_other_on else R.drawable.ic_pk_open_mic_other_off)

        // setOnClickListener replaces any earlier listener, so reinstalling these on every refresh
        // never stacks them.
        tv_rules?.setOnClickListener(PkLeagueRulesClickListener())

        tv_stop_pk?.setOnClickListener(PkEndClickListener())

        iv_open_mic_other?.setOnClickListener(PkOperationClickListener())

        tv_goto_other?.setOnClickListener(PkRoomNavigateClickListener())
    }

    /**
     * When pk_status is 2 the countdown targets penalty_deadline, otherwise pk_deadline.
     */
    fun reStartCountDown() {
        resetTopCountDownView()
        // 惩罚阶段倒数惩罚截止时间，否则倒数 PK 截止时间
        val liveState = DranoLorState
        pkDeadLine = if (liveState.getLiveRoom()?.ext?.pk_progress_info?.pk_status == 2) {
            liveState.getLiveRoom()?.ext?.pk_progress_info?.penalty_deadline ?: 0L
        } else {
            liveState.getLiveRoom()?.ext?.pk_progress_info?.pk_deadline ?: 0L
        }

        // Removing before posting keeps exactly one tick chain running; without it each restart
        // would add a chain, and the label would update more than once per second.
        mHandler.removeCallbacks(countDownRunnable)
        mHandler.post(countDownRunnable)
    }

    /**
     * Each tick shows the remaining time as minutes:seconds and reschedules itself one second
     * later. For example, 125 left gives 125 / 60 = 2 and 125 % 60 = 5, shown as "02:05".
     */
    private val countDownRunnable = object : Runnable {
        override fun run() {
            val currentTime = TimeUtils.currentMillis() / 1000
            val leftMillis = pkDeadLine - currentTime
            // Once the deadline has passed the chain stops and the label keeps its last text. With
            // exactly 0 left, "00:00" is shown and one more tick is scheduled, which then stops.
            if (leftMillis < 0)
                return
            val left_min = leftMillis / 60
            val left_sec = leftMillis % 60
            tv_count_down?.text = String.format("%02d:%02d", left_min, left_sec)
            mHandler.postDelayed(this, 1000)
        }
    }

    /**
     * Only stops the ticks; the label keeps whatever it last showed.
     */
    fun stopCountDown() {
        mHandler.removeCallbacks(countDownRunnable)
    }

    /**
     * Only stops the countdown; connectors need onDestroy and seats need releaseGtv.
     */
    fun release() {
        stopCountDown()
    }

    /**
     * Applies to own-side seats only.
     */
    fun releaseGtv() {
        for (item in mItemMap) {
            item.value?.releaseGtv()
        }
    }


    /**
     * The label shows the increment divided by 60 with integer division, so 300 gives "+5mins" and
     * 90 gives "+1mins". The view grows from half scale to full over 500ms, holds for 2000ms (a
     * scale of 1 to 1 acting as a delay), shrinks back over 500ms and is then hidden.
     */
    private fun showAddTimeAnimate(originalIncrement: Long) {
        tv_add_time?.let {
            it.text = "+${originalIncrement / 60}mins"
            it.show()
            // 初始状态设置
            it.scaleX = 0.5f
            it.scaleY = 0.5f

            // 从0.5放大到1
            it.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(500)
                .withEndAction {
                    // 停留2秒
                    it.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(2000)
                        .withEndAction {
                            // 缩小到0.5
                            it.animate()
                                .scaleX(0.5f)
                                .scaleY(0.5f)
                                .setDuration(500)
                                .withEndAction {
                                    // 隐藏View
                                    it.hide()
                                }
                                .start()
                        }
                        .start()
                }
                .start()
        }
    }

    /**
     * Win/lose icons appear only when pk_status is 2: a pk_result of 1 puts the win icon on the
     * left, and any other value, null included, puts it on the right. Missing scores count as 0.
     */
    fun refreshPkProgressValue() {
        val liveState = DranoLorState
        if (liveState.getLiveRoom()?.ext?.pk_progress_info?.pk_status == 2) {
            iv_progres_pk_result_left?.show()
            iv_progres_pk_result_right?.show()
            if (liveState.getLiveRoom()?.ext?.pk_progress_info?.pk_result == 1) {//赢
                iv_progres_pk_result_left?.setImageResource(R.drawable.ic_pk_result_win)
                iv_progres_pk_result_right?.setImageResource(R.drawable.ic_pk_result_lose)
            } else {//输
                iv_progres_pk_result_left?.setImageResource(R.drawable.ic_pk_result_lose)
                iv_progres_pk_result_right?.setImageResource(R.drawable.ic_pk_result_win)
            }
        } else {
            iv_progres_pk_result_left?.hide()
            iv_progres_pk_result_right?.hide()
        }
        val progressMe = liveState.getLiveRoom()?.ext?.pk_progress_info?.scores ?: 0L
        val progressOther = liveState.getLiveRoom()?.pk_room?.ext?.pk_progress_info?.scores ?: 0L

        tv_progress_value_left?.text =
            liveState.getLiveRoom()?.title_theme.toString() + ":" + progressMe
        tv_progress_value_right?.text = "${liveState.getLiveRoom()?.pk_room?.title_theme}:" + progressOther

        val totalScore = progressMe + progressOther
        // The left share is own score over total, for example 30 vs 70 gives 0.3, which is clamped
        // to 0.34. A 0 total gives an even 0.5 instead of dividing by zero.
        val calculatedProgress = if (totalScore == 0L) 0.5f else progressMe.toFloat() / totalScore.toFloat()


        setMCurrentProgress(calculatedProgress)
        pk_progress_view?.updateProgress(mCurrentProgress)
        // 更新位置
        updateProgressAnchorView(mCurrentProgress)
    }

    /**
     * 更新进度锚点位置
     */
    private fun updateProgressAnchorView(progress: Float) {
        // 锚点中心在progress位置
        val progressX = width * progress -  (iv_pk_progress_anchor?.width ?: 0) / 2
        // The position uses this container's width, not the bar's, and half the anchor width is
        // subtracted using integer division. For example, a width of 1000, progress 0.34 and a
        // 40px anchor give x = 320. Before layout both widths are 0, so the anchor sits at 0.
        iv_pk_progress_anchor?.x = progressX
    }


    /**
     * Keeps mCurrentProgress within [0.34, 0.66] whatever the scores are.
     */
    private fun setMCurrentProgress(progress: Float) {
        mCurrentProgress = progress.coerceIn(MIN_PROGRESS, MAX_PROGRESS)
    }

    /**
     * Stored for own-side seat clicks; the listeners installed on seats read this field when
     * clicked, so replacing it also affects seats that are already bound.
     */
    fun setItemOperateListener(listener: LiveMemberClickListener?) {
        mOperateListener = listener
    }

    /**
     * Every visible connector is checked, and if several hold the pet the last match in iteration
     * order wins. The result is the spine view's screen position shifted 36dp right and 20dp down;
     * if getSpineView() returns null the array stays at 0,0 and only the offsets are returned. The
     * method returns null when no visible connector holds the pet.
     */
    fun findPetPosition(petId: Int): Pair<Int, Int>? {
        var result: Pair<Int, Int>? = null
        mIntimacyMap.forEach { (key, item) ->
            Logger2.i(
                TAG,
                "findPetPosition::index:${key}::petId:${petId},intimacyData:${item?.getIntimacyData()?.pet?.pet_id},uids:${item?.getIntimacyData()?.uids},leftMember:${item?.mLeftMember?.id},rightMember:${item?.mRightMember?.id}"
            )
            if (item != null && item.visibility == View.VISIBLE) {

                if (item.getIntimacyData()?.pet?.pet_id == petId) {
                    val locationOnScreen: IntArray = intArrayOf(0, 0)
                    item.getSpineView()?.getLocationOnScreen(locationOnScreen)
                    result = Pair(
                        locationOnScreen[0] + dpToPx(36),
                        locationOnScreen[1] + dpToPx(20)
                    )
                }
            }
        }
        return result
    }

    /**
     * Each side's tip is shown only when both its content and a positive add_up_time are present,
     * and each side is decided on its own.
     */
    fun refreshAdditionTip() {
        val liveState = DranoLorState
        val tipContentMe = liveState.getLiveRoom()?.ext?.pk_progress_info?.add_up_content
        val addTimeMe = liveState.getLiveRoom()?.ext?.pk_progress_info?.add_up_time ?: 0L
        if (tipContentMe.isNullish() || addTimeMe <= 0) {
            mLeftAdditionTipView?.visibility = View.GONE
        } else {
            mLeftAdditionTipView?.visibility = View.VISIBLE
            mLeftAdditionTipView?.bindData(
                tipContentMe,
                addTimeMe ?: 0L
            )
        }
        val tipContentOther =
            liveState.getLiveRoom()?.pk_room?.ext?.pk_progress_info?.add_up_content
        val addTimeOther = liveState.getLiveRoom()?.pk_room?.ext?.pk_progress_info?.add_up_time ?: 0L
        if (tipContentOther.isNullish() || addTimeOther <= 0) {
            mRightAdditionTipView?.visibility = View.GONE
        } else {
            mRightAdditionTipView?.visibility = View.VISIBLE
            mRightAdditionTipView?.bindData(
                tipContentOther,
                addTimeOther ?: 0L
            )
        }
    }

    /**
     * Skipping seats with no member id keeps a null or empty userId from matching empty seats;
     * every seat showing that member is affected. The same rule applies to showRandomExpression
     * and showBuff.
     */
    fun hiddenBuff(userId: String?) {
        for (item in mItemMap) {
            if (!item.value?.getBindData()?.id.isNullish() && item.value?.getBindData()?.id == userId) {
                item.value?.hiddenBuff()
            }
        }
    }

    fun showRandomExpression(targetId: String?, svgaName: String?, resultResId: Int?, gifUrl: String? = null) {
        for (item in mItemMap) {
            if (!item.value?.getBindData()?.id.isNullish() && item.value?.getBindData()?.id == targetId) {
                item.value?.showRandomExpression(svgaName, resultResId, gifUrl)
            }
        }
    }

    fun showBuff(userId: String?, skillBuffBean: SkillBuffBean?) {
        for (item in mItemMap) {
            if (!item.value?.getBindData()?.id.isNullish() && item.value?.getBindData()?.id == userId) {
                item.value?.showBuff(skillBuffBean)
            }
        }
    }

    /**
     * The new deadline is read from DranoLorState, so the state must already hold it before this
     * is called. The value passed in is only used for the animation label.
     */
    fun notifyAddTime(millisec: Long) {
        Logger2.i(TAG, "notifyAddTime::mills=$millisec")
        reStartCountDown()
        showAddTimeAnimate(millisec)
    }

    // 为正在说话的麦位用户播放声音效果
    fun notifyItemsSoundEffect(speakIds: ArrayList<String>) {
        // Only own-side seats are checked; each speaking id is compared against all ten, and a
        // duplicated id triggers the effect again.
        for (id in speakIds) {
            mItemMap.forEach {
                if (it.value?.getBindData()?.id == id) {
                    it.value?.notifySoundEffect()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rankings are fetched again on every attach, for example after the view is re-added.
        refreshContributionRankList()
    }

    /**
     * On failure both lists keep their previous content. On success, a missing list becomes an
     * empty list, which clears that side's ranking.
     */
    fun refreshContributionRankList() {
        val liveState = DranoLorState
        val roomData = liveState.getLiveRoom()
        val roomInviteApi = FileUtils.getRoomInviteApi()

        // The current room's id is passed even when null, because roomData may be missing; the
        // response carries both rooms' lists.
        roomInviteApi.getPkContribution(roomData?.id) { success, data ->
            if (success) {
                bindContributionRank(data?.pk_contribution_list?.member_list ?: emptyList())
                bindContributionRankOther(data?.pk_contribution_list?.pk_room?.member_list ?: emptyList())
            }
        }
    }
}
