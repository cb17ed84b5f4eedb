/*
 * Renders a room's nine mic seats, the six connector views that show intimacy between neighbouring
 * seats, a packet-rain countdown and a family-room entry. bindAllData is the main entry: it
 * resets, locks or binds each seat by its mic number, then gives each connector the members now on
 * its two seats, then binds relations either straight from IntimacyRelationCache or after
 * reloading them. Seat clicks go to the listener from setItemOperateListener, which is read when a
 * click happens. Other public calls find a seat by its bound member id to play effects, turn
 * packet-rain status into bus events, or release child resources.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.base2.EventBus as EventBusManager
import app.charset.parseIntOrNull
import app.coroutine2.Globals.ToastUtils
import app.event.AssistedEvent
import app.event.EmptyEventF
import app.dranolor.listener.LiveMemberClickListener
import app.live.room.DranoLorState
import app.log4.Logger2
import app.router.Router2
import app.text.isNullish
import app.util.dpToPx
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainMemberInfo
import com.cydanix.dranolor.dranolor_api.view.packetrain.PublicLivePacketRainCountDownView
import com.daltavia.core.common.listeners.NoDoubleClickListener
import dranolor.room2.IntimacyRelationCache
import session.UserSession
import events.PacketRainResultEvent

// 家族房九麦位容器

class PublicLiveFamilyNineMicContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {


    /**
     * Tag for every Logger2 call in this class.
     */
    val TAG = "PublicLiveFamilyNineMicContainer"

    /**
     * Keys 1 to 6, filled in init; bindAllData assigns each key its pair of neighbouring seats.
     */
    private val mIntimacyMap = HashMap<Int,PublicLiveIntimacyConnectView?>()
    /**
     * Keyed by mic number 1 to 9, one more than the digit in the item view id, so mic 5 is item4.
     * A mic_num outside 1 to 9, including the 0 used for a null mic info, finds no view and the
     * call does nothing.
     */
    private val mItemMap = HashMap<Int, PublicLiveEasyMicItemView?>()

    // 麦位列表
    private var mCurrentMicStateList: List<PublicLiveMicStateInfo>? = null

    // 成员列表
    private var mCurrentMemberList: List<DranoLorMember>? = null

    /**
     * The seat click closures read this field when a click happens, so replacing it takes effect
     * on seats that are already bound.
     */
    private var mOperateListener: LiveMemberClickListener? = null

    /**
     * View.inflate with a non-null parent attaches the layout and returns that parent, so this
     * holds the container itself and the lookups below search its children.
     */
    private var mView: View? = null

    private var packetRainCountDownView: PublicLivePacketRainCountDownView? = null

    private var familyRoomListEnterView: FamilyRoomListEnterView? = null

    var item0: PublicLiveEasyMicItemView? = null
    var item1: PublicLiveEasyMicItemView? = null
    var item2: PublicLiveEasyMicItemView? = null
    var item3: PublicLiveEasyMicItemView? = null
    var item4: PublicLiveEasyMicItemView? = null
    var item5: PublicLiveEasyMicItemView? = null
    var item6: PublicLiveEasyMicItemView? = null
    var item7: PublicLiveEasyMicItemView? = null
    var item8: PublicLiveEasyMicItemView? = null

    private var clIntimacyTop: ConstraintLayout? = null
    private var clIntimacyBottom: ConstraintLayout? = null

    private var mSelfId: String? = null

    /**
     *  亲密度连接关系
     */
    private var flIntimacy12: PublicLiveIntimacyConnectView? = null
    private var flIntimacy23: PublicLiveIntimacyConnectView? = null
    private var flIntimacy34: PublicLiveIntimacyConnectView? = null
    private var flIntimacy56: PublicLiveIntimacyConnectView? = null
    private var flIntimacy67: PublicLiveIntimacyConnectView? = null
    private var flIntimacy78: PublicLiveIntimacyConnectView? = null

    init {
        mView = View.inflate(context, R.layout.public_live_family_nine_mic_container, this)
        packetRainCountDownView = mView?.findViewById(R.id.packet_rain_count_down_view)
        familyRoomListEnterView = mView?.findViewById(R.id.family_room_list_enter_view)
        item0 = mView?.findViewById(R.id.item_0)
        item1 = mView?.findViewById(R.id.item_1)
        item2 = mView?.findViewById(R.id.item_2)
        item3 = mView?.findViewById(R.id.item_3)
        item4 = mView?.findViewById(R.id.item_4)
        item5 = mView?.findViewById(R.id.item_5)
        item6 = mView?.findViewById(R.id.item_6)
        item7 = mView?.findViewById(R.id.item_7)
        item8 = mView?.findViewById(R.id.item_8)

        // The mic number is the item id digit plus one; every later lookup by mic_num depends on
        // this offset.
        mItemMap[1] = item0
        mItemMap[2] = item1
        mItemMap[3] = item2
        mItemMap[4] = item3
        mItemMap[5] = item4
        mItemMap[6] = item5
        mItemMap[7] = item6
        mItemMap[8] = item7
        mItemMap[9] = item8

        // All seats get the same 44dp avatar, margins, mic-effect padding and an 8dp-inset 12dp
        // mic-closed icon.
        mItemMap.forEach {
            it.value?.setAvatarSize(dpToPx(44))
            it.value?.avatarView()?.setAvatarMargin(dpToPx(9),dpToPx(4))
            it.value?.avatarView()?.setMicEffectPadding(dpToPx(6),dpToPx(12))
            (it.value?.micCloseView()?.layoutParams as? MarginLayoutParams)?.apply {
                rightMargin = dpToPx(8)
                bottomMargin = dpToPx(8)
                width = dpToPx(12)
                height = dpToPx(12)
            }.let {
                // The lambda names its parameter layoutParams, so it inside still means the map
                // entry; assigning the changed params back makes the icon view use the new size
                // and margins.
                layoutParams ->
                it.value?.micCloseView()?.layoutParams = layoutParams
            }
        }

        clIntimacyTop = mView?.findViewById(R.id.cl_intimacy_top)
        clIntimacyBottom = mView?.findViewById(R.id.cl_intimacy_bottom)

        initFamilyEnter()


        mSelfId = UserSession.getSelfId()
        flIntimacy12 = mView?.findViewById(R.id.fl_intimacy_12)
        flIntimacy23 = mView?.findViewById(R.id.fl_intimacy_23)
        flIntimacy34 = mView?.findViewById(R.id.fl_intimacy_34)

        flIntimacy56 = mView?.findViewById(R.id.fl_intimacy_56)
        flIntimacy67 = mView?.findViewById(R.id.fl_intimacy_67)
        flIntimacy78 = mView?.findViewById(R.id.fl_intimacy_78)

        // Through the pairing in bindAllData, key 1 joins mics 2 and 3, key 3 joins mics 4 and 5,
        // key 4 joins mics 6 and 7 and key 6 joins mics 8 and 9. Mic 1 has no connector, and mics
        // 5 and 6 are not joined. The digits in the view names match item ids, not mic numbers.
        mIntimacyMap[1] = flIntimacy12
        mIntimacyMap[2] = flIntimacy23
        mIntimacyMap[3] = flIntimacy34
        mIntimacyMap[4] = flIntimacy56
        mIntimacyMap[5] = flIntimacy67
        mIntimacyMap[6] = flIntimacy78
    }

    /**
     * NoDoubleClickListener filters repeated taps; the route gets the current room id as
     * family_id, or 0 when there is no room or its id is not an integer.
     */
    private fun initFamilyEnter(){
        familyRoomListEnterView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                Router2.build("/family/member/room")
                    .addParameter(
                        "family_id", DranoLorState.liveRoom?.id?.let { it.parseIntOrNull() } ?: 0)
                    .addParameter("show_dialog", true).execute()
            }
        })
    }

    private fun initIntimacyType12() {}

    private fun initIntimacyType23() {}

    private fun initIntimacyType34() {}

    private fun initIntimacyType56() {}

    private fun initIntimacyType67() {}

    private fun initIntimacyType78() {}

    /**
     * Can be called before or after bindAllData because the click closures read the field lazily.
     */
    fun setItemOperateListener(listener: LiveMemberClickListener?) {
        mOperateListener = listener
    }

    /**
     * Example: an entry with mic_num 4 and uid u7 binds item3 with the member whose id is u7. If
     * u7 is not in memberList, the seat is reset and bound with no member and relations off. An
     * entry with no uid is locked when state is 2 and reset otherwise.
     */
    fun bindAllData(
        memberList: List<DranoLorMember>?,
        micStateList: List<PublicLiveMicStateInfo>?,
        isSelfFocused: Boolean,
        bindRelation: Boolean = false,
        refreshRelation: Boolean = false,
    ) {
        mCurrentMemberList = memberList
        mCurrentMicStateList = micStateList
        // 重置
        if (micStateList.isNullOrEmpty()) {
            resetAllItem()
        } else {
            micStateList.forEach { micState ->
                if (!micState.uid.isNullish()) {
                    // With duplicate member ids, the first match is used.
                    val member = memberList?.firstOrNull { it.id == micState.uid }
                    if (member == null) {
                        resetTargetItem(micState)
                        bindData(micState, null, isSelfFocused, false, refreshRelation)
                    } else {
                        bindData(micState, member, isSelfFocused, bindRelation, refreshRelation)
                    }
                } else {
                    if (micState.state == 2) {
                        lockTargetItem(micState)
                    } else {
                        resetTargetItem(micState)
                    }
                    bindData(micState, null, isSelfFocused, false, refreshRelation)
                }
            }
        }

        // Must run after the seat loop, because each connector reads the member its seats hold
        // now, or null for an empty seat.
        mIntimacyMap[1]?.mLeftMember = mItemMap[2]?.getBindData()
        mIntimacyMap[1]?.mRightMember = mItemMap[3]?.getBindData()

        mIntimacyMap[2]?.mLeftMember = mItemMap[3]?.getBindData()
        mIntimacyMap[2]?.mRightMember = mItemMap[4]?.getBindData()

        mIntimacyMap[3]?.mLeftMember = mItemMap[4]?.getBindData()
        mIntimacyMap[3]?.mRightMember = mItemMap[5]?.getBindData()

        mIntimacyMap[4]?.mLeftMember = mItemMap[6]?.getBindData()
        mIntimacyMap[4]?.mRightMember = mItemMap[7]?.getBindData()

        mIntimacyMap[5]?.mLeftMember = mItemMap[7]?.getBindData()
        mIntimacyMap[5]?.mRightMember = mItemMap[8]?.getBindData()

        mIntimacyMap[6]?.mLeftMember = mItemMap[8]?.getBindData()
        mIntimacyMap[6]?.mRightMember = mItemMap[9]?.getBindData()

        // refreshRelation reloads the pairs before drawing; otherwise whatever the cache already
        // holds is used.
        if (refreshRelation) {
            refreshAllRelations()
        } else {
            bindAllRelations()
        }
    }

    /**
     * Adds both ids of every connector that has two members, so a member between two connectors is
     * listed twice. Seats 2 to 4 holding A, B and C give A, B, B and C. Connectors are rebound
     * only on success; after a failure they keep their previous binding.
     */
    private fun refreshAllRelations() {
        val list = arrayListOf<String?>()
        mIntimacyMap.forEach {
            val info = it.value
            if (info?.mLeftMember != null && info.mRightMember != null) {
                list.add(info.mLeftMember?.id)
                list.add(info.mRightMember?.id)
            }
        }
        IntimacyRelationCache.loadRelations(list) { success, _ ->
            if (success) {
                bindAllRelations()
            }
        }
    }

    /**
     * A connector missing either member is cleared and hidden. Otherwise it is shown first and
     * then bound with whatever the lookup returns, even when success is false; the flags are only
     * logged.
     */
    private fun bindAllRelations() {
        Logger2.info(TAG, "bindAllRelations")
        mIntimacyMap.forEach {
            val index = it.key
            val info = it.value

            Logger2.info(
                TAG,
                "bindAllRelations::flIntimacy$index::left=${info?.mLeftMember?.nickname},right=${info?.mRightMember?.nickname}"
            )
            if (info?.mLeftMember == null || info.mRightMember == null) {
                info?.bind(null)
                info?.visibility = View.GONE
                Logger2.info(TAG, "bindAllRelations::flIntimacy$index gone")
                return@forEach
            }
            info?.visibility = View.VISIBLE
            val pair = Pair(info?.mLeftMember, info?.mRightMember)
            IntimacyRelationCache.findPairRelation(pair) { success, isCacheRelation, intimacyData ->
                info?.bind(intimacyData)
                Logger2.info(
                    TAG,
                    "bindAllRelations::flIntimacy$index show::success:$success,cached:$isCacheRelation"
                )
            }
        }
    }

    /**
     * Binds the seat whose key equals mic_num; the click closure captures that mic number, so
     * clickRoot reports the seat's mic and not the list position.
     */
    private fun bindData(
        data: PublicLiveMicStateInfo?,
        member: DranoLorMember?,
        isSelfFocused: Boolean,
        bindRelation: Boolean = false,
        refreshRelation: Boolean = false,
    ) {
        Logger2.info(TAG, "bindData :: member${member?.nickname}")
        val micIndex = data?.mic_num ?: 0
        mItemMap[micIndex]?.bindData(member, isSelfFocused, data, bindRelation)
        mItemMap[micIndex]?.setItemOperateListener { clickedMember, micInfo ->
            mOperateListener?.clickRoot(micIndex, clickedMember, micInfo)
        }
    }

    /**
     * 所有麦位,
     */
    private fun resetAllItem() {
        // Passes the mic number and its zero-based position (index - 1), reusing the mic info the
        // seat already holds.
        mItemMap.forEach { (index, target) ->
            target?.resetData(index, index - 1, target.mMicStateInfo, true)
            target?.setItemOperateListener { clickedMember, micInfo ->
                mOperateListener?.clickRoot(index, clickedMember, micInfo)
            }
        }

    }

    /**
     * 重置麦位数据
     */
    private fun resetTargetItem(micInfo: PublicLiveMicStateInfo?) {
        val micIndex = micInfo?.mic_num ?: 0
        // Same reset as in resetAllItem for one seat, but with the mic info that was passed in.
        mItemMap[micIndex]?.resetData(micIndex, micIndex - 1, micInfo, true)
        mItemMap[micIndex]?.setItemOperateListener { clickedMember, clickedInfo ->
            mOperateListener?.clickRoot(micIndex, clickedMember, clickedInfo)
        }
    }

    private fun lockTargetItem(micInfo: PublicLiveMicStateInfo?) {
        val micIndex = micInfo?.mic_num ?: 0
        // The same mic number and position pair as a reset, but the seat shows its locked state.
        mItemMap[micIndex]?.lock(micIndex, micIndex - 1, micInfo, true)
        mItemMap[micIndex]?.setItemOperateListener { clickedMember, clickedInfo ->
            mOperateListener?.clickRoot(micIndex, clickedMember, clickedInfo)
        }
    }


    /**
     * 显示随机表情
     */
    fun showRandomExpression(targetId: String?, svgaName: String?, resultResId: Int?, gifUrl: String? = null) {
        // Seats are matched by bound member id; a seat with no bound member never matches, and
        // every seat holding targetId plays the expression.
        mItemMap.forEach {
            val boundId = it.value?.getBindData()?.id
            if (!boundId.isNullish() && boundId == targetId) {
                it.value?.showRandomExpression(svgaName, resultResId, gifUrl)
            }
        }
    }


    /**
     * 显示BUFF技能
     */
    fun showBuff(targetId: String?, buff: SkillBuffBean?) {
        // Same id matching as showRandomExpression.
        mItemMap.forEach {
            val boundId = it.value?.getBindData()?.id
            if (!boundId.isNullish() && boundId == targetId) {
                it.value?.showBuff(buff)
            }
        }
    }

    /**
     * 隐藏Buff回调
     */
    fun hiddenBuff(targetId: String?) {
        // Same id matching; seats without that member are left as they are.
        mItemMap.forEach {
            val boundId = it.value?.getBindData()?.id
            if (!boundId.isNullish() && boundId == targetId) {
                it.value?.hiddenBuff()
            }
        }
    }


    /**
     * Only calls through; no children are released here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * 红包雨状态变化,发送对应事件
     *
     */
    fun onPacketRainInfoChanged(packetRainMemberInfo: PacketRainMemberInfo?, assisted: Boolean = false) {
        // Status 0, 1, any other value or null release the countdown and count as not assisted.
        // Status 2 shows a toast when this member did not assist, posts EmptyEventF, keeps the
        // countdown and counts as assisted. Status 3 releases it, posts AssistedEvent unless the
        // assisted argument is true, and counts as assisted. Status 4 releases it and counts as
        // assisted.
        Logger2.info(
            TAG,
            "onPacketRainInfoChanged:: state::${packetRainMemberInfo?.rain_data?.progress_status}"
        )
        // Used by every branch except 2, which is the only one that keeps the countdown running.
        val releaseCountDownView = {
            packetRainCountDownView?.release()
        }

        val isAssistd = when (packetRainMemberInfo?.rain_data?.progress_status) {
            0 -> {
                releaseCountDownView.invoke()
                false
            }

            1 -> {
                releaseCountDownView.invoke()
                false
            }

            2 -> {
                if (packetRainMemberInfo?.assisted != true) {
                    ToastUtils.show("本次没有对欧尼产生伤害，无法获取奖励！")
                }
                EventBusManager.post(EmptyEventF())
                true
            }

            3 -> {
                releaseCountDownView.invoke()
                if (!assisted) {
                    EventBusManager.post(AssistedEvent(packetRainMemberInfo?.assisted ?: false))
                }
                true
            }

            4 -> {
                releaseCountDownView.invoke()
                true
            }

            else -> {
                releaseCountDownView.invoke()
                false
            }
        }
        // Status 1 ends the rain without assist, 2 to 4 end it with assist, and 0 or anything else
        // gives (false, false).
        val isRainEnd = isAssistd || packetRainMemberInfo?.rain_data?.progress_status == 1

        EventBusManager.post(PacketRainResultEvent(isRainEnd, isAssistd))
    }


    /**
     * 释放wiget
     */
    fun releaseGtv() {
        // Calls releaseGtv on each of the nine seats.
        mItemMap.forEach {
            it.value?.releaseGtv()
        }
    }

    fun releasePacketRainView() {
        packetRainCountDownView?.release()
    }

    /**
     * Only the connector views are told to destroy themselves; seats and the countdown are
     * released by the other methods.
     */
    fun onDestroy() {
        mIntimacyMap.forEach {
           it.value?.onDestroy()
        }
    }

    /**
     *  通知麦位发声音
     */
    fun notifyItemsSoundEffect(speakIds: ArrayList<String>) {
        // Checks every seat for every id, so an id held by two seats, or listed twice, triggers
        // more than one effect.
        speakIds.forEach { id->
            mItemMap.forEach {
                val boundId = it.value?.getBindData()?.id
                if (boundId == id) {
                    it.value?.notifySoundEffect()
                }
            }
        }

    }

    /**
     * 查找宠物所在亲密度连接的屏幕位置
     */
    fun findPetPosition(petId: Int): Pair<Int,Int>?{
        // Stays null when no visible connector carries petId; if several do, the one visited last
        // wins.
        var pair: Pair<Int,Int>? = null
        mIntimacyMap.forEach {
            val info = it.value
            val index = it.key
            Logger2.info(
                TAG, "findPetPosition::index:$index::petId:$petId,intimacyData:${info?.getIntimacyData()?.pet?.pet_id}," +
                    "uids:${info?.getIntimacyData()?.uids},leftMember:${info?.mLeftMember?.id},rightMember:${info?.mRightMember?.id}"
            )
            // Connectors that are hidden, or whose bound data has another pet, are skipped.
            if (info == null || info.visibility != View.VISIBLE || info.getIntimacyData()?.pet?.pet_id != petId) {
                return@forEach
            }
            val location = IntArray(2)
            // If there is no spine view, location stays at 0, 0 and only the offset is returned.
            info.getSpineView()?.getLocationOnScreen(location)
            // Offsets the spine's top-left by 36dp and 20dp. At density 2, a spine at (100, 500)
            // gives (172, 540).
            pair = Pair(
                location[0] + dpToPx(36),
                location[1] + dpToPx(20)
            )
        }
        return pair
    }
}
