/*
 * Shows both families' seats during the pick phase of a family PK: a top section with the two
 * family avatars and names, the game icon, a round label and a countdown; then, for each side, a
 * host seat (mic 1) and up to five seat views keyed by mic numbers 2 to 6. Every refresh reads the
 * shared DranoLorState: liveRoom for our side, liveRoom.pk_room for the opposing side, and roomMsg
 * for the countdown seconds. A caller sets a LiveMemberClickListener, then calls refreshAllData or
 * the per-side refresh methods whenever room state changes. Clicks on our side's seats and host
 * avatar go to that listener with the mic number; the opposing side gets no click wiring here. The
 * countdown ticks on a main-looper Handler until it reaches zero or release is called.
 */
package com.cydanix.dranolor.dranolor_api.pk.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.pk.dialog.PKRulesDialog
import com.cydanix.dranolor.dranolor_api.view.PublicLiveEasyMicItemView
import com.cydanix.member.common.utils.NoDoubleClickListener
import app.config6.ConfigManager
import app.image2.ImageLoader
import app.dranolor.listener.LiveMemberClickListener
import app.live.room.DranoLorState
import app.log4.Logger2
import app.live.cpgift.NavManager
import session.UserSession
import app.text.isNullish
import app.util.dpToPx as dpNumberToPx
import app.util.dpToPx

/**
 * PK 选人阶段双方家族的麦位容器
 */
class PKPublicLiveFamilyFourGameSelectMicContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    private val TAG = "PKPublicLiveFamilyFourGameSelectMicContainer"
    private var mView: View? = null
    /**
     * Receives clicks from our side's seats and host avatar. While it is null, those clicks are
     * dropped by the safe calls in each callback.
     */
    private var mOperateListener: LiveMemberClickListener? = null

    //游戏比赛规则、游戏icon、游戏等级
    private var tv_rules: TextView? = null
    private var tv_count_down: TextView? = null
    private var iv_pk_game_icon: ImageView? = null
    private var tv_select_label: TextView? = null

    //我方区域

    private var layoutMine: ConstraintLayout? = null

    private var iv_family_avatar_mine: ImageView? = null
    private var tv_family_nickname_mine: TextView? = null
    /**
     * Our side's host avatar, bound to mic 1. Its click listener is replaced on every
     * refreshHostItem.
     */
    var iv_avatar_host_mine: ImageView? = null
    private var tv_host_nickname_mine: TextView? = null
    /**
     * Our side's seat views. init maps item1 to mic 2 and so on, up to item5 at mic 6.
     */
    var item1: PublicLiveEasyMicItemView? = null
    var item2: PublicLiveEasyMicItemView? = null
    var item3: PublicLiveEasyMicItemView? = null
    var item4: PublicLiveEasyMicItemView? = null
    var item5: PublicLiveEasyMicItemView? = null
    /**
     * Maps a mic number to our seat view. Only keys 2 to 6 exist, so looking up mic 1 (the host),
     * mic 0 (from a null state) or any mic above 6 returns null, and every call on it is skipped.
     */
    private var mItemMap = HashMap<Int, PublicLiveEasyMicItemView?>()

    //对方
    private var layoutOther: ConstraintLayout? = null
    private var iv_family_avatar_other: ImageView? = null
    private var tv_family_nickname_other: TextView? = null
    private var iv_avatar_host_other: ImageView? = null
    private var tv_host_nickname_other: TextView? = null
    private var item1_other: PublicLiveEasyMicItemView? = null
    private var item2_other: PublicLiveEasyMicItemView? = null
    private var item3_other: PublicLiveEasyMicItemView? = null
    private var item4_other: PublicLiveEasyMicItemView? = null
    private var item5_other: PublicLiveEasyMicItemView? = null
    /**
     * Opposing side's mic-number-to-seat map, with the same keys 2 to 6 as mItemMap.
     */
    private var mItemMapOther = HashMap<Int, PublicLiveEasyMicItemView?>()
    /**
     * Seconds left in the pick countdown. startCountDown loads it from roomMsg, and
     * countDownRunnable decrements it once per tick.
     */
    private var mCountDownSec = 0L
    /**
     * Runs countdown ticks on the main thread, so the TextView can be updated directly from the
     * runnable.
     */
    private var mHandler = Handler(Looper.getMainLooper())

    //本人的id
    private var mSelfId: String? = ""


    /**
     * Inflates the layout into this view itself and looks up every child by id. It then builds
     * both mic maps, sizes the seats and wires the rules link. Any id missing from the layout
     * leaves its field null, and all later calls on that field are skipped.
     */
    init {
        mView = View.inflate(context, ResourceIds2.layoutPkFourGameSelectMic, this)

        //游戏比赛规则、游戏icon、游戏等级
        tv_rules = mView?.findViewById(DranoLorApiConstants.rulesText)
        tv_count_down = mView?.findViewById(DranoLorApiConstants.countDownText)
        iv_pk_game_icon = mView?.findViewById(DranoLorApiConstants.pkGameIcon)
        tv_select_label = mView?.findViewById(DranoLorApiConstants.selectLabel)

        //我方区域
        layoutMine = mView?.findViewById(DranoLorApiConstants.layoutMineId)
        iv_family_avatar_mine = mView?.findViewById(DranoLorApiConstants.familyAvatarMine)
        tv_family_nickname_mine = mView?.findViewById(DranoLorApiConstants.familyNicknameMine)
        iv_avatar_host_mine = mView?.findViewById(DranoLorApiConstants.hostAvatarMine)
        tv_host_nickname_mine = mView?.findViewById(DranoLorApiConstants.hostNicknameMine)
        item1 = mView?.findViewById(DranoLorApiConstants.mineItem1)
        item2 = mView?.findViewById(DranoLorApiConstants.mineItem2)
        item3 = mView?.findViewById(DranoLorApiConstants.mineItem3)
        item4 = mView?.findViewById(DranoLorApiConstants.mineItem4)
        item5 = mView?.findViewById(DranoLorApiConstants.mineItem5)
        // Mic 1 is the host, shown by the separate host avatar, so the five seat views start at
        // mic 2.
        mItemMap.put(2, item1)
        mItemMap.put(3, item2)
        mItemMap.put(4, item3)
        mItemMap.put(5, item4)
        mItemMap.put(6, item5)

        //对方
        layoutOther = mView?.findViewById(DranoLorApiConstants.layoutOtherId)
        iv_family_avatar_other = mView?.findViewById(DranoLorApiConstants.familyAvatarOther)
        tv_family_nickname_other = mView?.findViewById(DranoLorApiConstants.familyNicknameOther)
        iv_avatar_host_other = mView?.findViewById(DranoLorApiConstants.hostAvatarOther)
        tv_host_nickname_other = mView?.findViewById(DranoLorApiConstants.hostNicknameOther)
        item1_other = mView?.findViewById(DranoLorApiConstants.otherItem1)
        item2_other = mView?.findViewById(DranoLorApiConstants.otherItem2)
        item3_other = mView?.findViewById(DranoLorApiConstants.otherItem3)
        item4_other = mView?.findViewById(DranoLorApiConstants.otherItem4)
        item5_other = mView?.findViewById(DranoLorApiConstants.otherItem5)
        mItemMapOther.put(2, item1_other)
        mItemMapOther.put(3, item2_other)
        mItemMapOther.put(4, item3_other)
        mItemMapOther.put(5, item4_other)
        mItemMapOther.put(6, item5_other)

        // Both sides' seats get the same compact sizing once, before any data is bound.
        for ((_, item) in mItemMap) {
            setNormalItemMicSize(item)
        }
        for ((_, item) in mItemMapOther) {
            setNormalItemMicSize(item)
        }
        mSelfId = UserSession.getSelfId()
        setListeners()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

    }


    /**
     * Only the rules text gets a listener here. Seat and host listeners are set during each
     * refresh, because they capture that refresh's mic number, bean and state.
     */
    private fun setListeners() {
        tv_rules?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val dialog = PKRulesDialog()
                // The rules body comes from the module config's pk_family_rules_text2. If the
                // config, any nested switch or the field itself is null, the built-in Chinese text
                // is used instead.
                var content = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.tt_ab_switch?.ab_live_pk?.pk_family_rules_text2
                        ?: "pk期间，家族总礼物之最多的家族获得本次pk的胜利。pk结束后，失败方会获得1分钟的惩罚时间，具体惩罚由双方自行协商。"
                dialog.bindData("PK对战规则", content)
                NavManager.showDialog(dialog)
            }
        })
    }

    /**
     * Applies the compact look to one seat: a 41dp avatar with zero avatar margin, and 9dp and 0
     * passed to the avatar view's padding setter. The mic-closed icon becomes 8 by 8dp with 4dp
     * right and bottom margins. A null item makes every step a no-op.
     */
    private fun setNormalItemMicSize(item: PublicLiveEasyMicItemView?) {
        var size: Int
        //setting avatar size
        size = dpToPx(41)
        item?.setAvatarSize(size)
        //setting avatar margin
        item?.avatarView()?.setAvatarMargin(0, 0)
        item?.avatarView()?.setPadding(dpNumberToPx(9), 0)
        //setting close mic icon view
        val closeGtv = item?.micCloseView()
        // The safe cast is needed because right and bottom margins only exist on
        // MarginLayoutParams.
        val params = closeGtv?.layoutParams as? ViewGroup.MarginLayoutParams
        params?.rightMargin = dpToPx(4)
        params?.bottomMargin = dpToPx(4)
        params?.width = dpToPx(8)
        params?.height = dpToPx(8)
        // Assigning the params back, rather than only changing the fields, makes the view request
        // a new layout with the new size and margins.
        closeGtv?.layoutParams = params
    }


    /**
     * 绑定单个数据
     */
    private fun bindData(state: PublicLiveMicStateInfo?, bean: DranoLorMember?, isUpdateAvatar: Boolean, forceRefresh: Boolean = false) {
        // Routes one mic record to our seat through state.mic_num. A null state gives mic 0, which
        // has no seat, so nothing is bound. The click listener is set again on each bind and
        // captures this mic number. For example, a record with mic_num 3 binds item2, and a click
        // on it reports mic 3 along with the bean and state that the seat view passes back.
        Logger2.info(TAG, "bindData :: member" + bean?.nickname)
        val mic = state?.mic_num ?: 0
        mItemMap[mic]?.bindData(bean, isUpdateAvatar, state, forceRefresh)
        mItemMap[mic]?.setItemOperateListener(object : PublicLiveEasyMicItemView.OnMicItemClickListener {
            override fun onMicItemClick(bean: DranoLorMember?, state: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(mic, bean, state, this@PKPublicLiveFamilyFourGameSelectMicContainer.javaClass)
            }
        })
    }

    /**
     * Same routing for the opposing side. It only binds data and sets no click listener on the
     * seat.
     */
    private fun bindDataOther(state: PublicLiveMicStateInfo?, bean: DranoLorMember?, isUpdateAvatar: Boolean, forceRefresh: Boolean = false) {
        Logger2.info(TAG, "bindDataOther :: member" + bean?.nickname)
        val mic = state?.mic_num ?: 0
        mItemMapOther[mic]?.bindData(bean, isUpdateAvatar, state, forceRefresh)
    }

    /**
     * Puts our seat into its locked look. It passes the mic number and mic - 1 to the seat view's
     * lock; for mic 4 that is 4 and 3. Clicks are then wired to report the mic again.
     * refreshMicData calls this only for an empty record whose state is 2.
     */
    private fun lockTargetItem(state: PublicLiveMicStateInfo?) {
        val mic = state?.mic_num ?: 0
        mItemMap[mic]?.lock(mic, mic - 1, state, false)
        mItemMap[mic]?.setItemOperateListener(object : PublicLiveEasyMicItemView.OnMicItemClickListener {
            override fun onMicItemClick(bean: DranoLorMember?, state: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(mic, bean, state, this@PKPublicLiveFamilyFourGameSelectMicContainer.javaClass)
            }
        })
    }

    /**
     * 刷新房主
     */
    private fun refreshHostItem() {
        // Finds the host as the mic_areas record with mic_num 1, then matches its uid against
        // member_list to get the avatar and nickname. A missing record, an empty uid, or a uid not
        // found in member_list all fall back to the default host icon and the text 主持人.
        val dranoLorState = DranoLorState
        val memberList = dranoLorState.liveRoom?.member_list
        val state = dranoLorState.liveRoom?.mic_areas?.firstOrNull {
            it?.mic_num == 1
        }
        var bean: DranoLorMember? = null
        if (!isNullish(state?.uid)) {//使用上麦成员的uid获取麦上成员
            bean = memberList?.firstOrNull {
                it?.id == state?.uid
            }
            if (bean != null) {
                ImageLoader.loadImage(iv_avatar_host_mine, bean?.avatar_url, isCircle = true)
                tv_host_nickname_mine?.text = bean?.nickname
            } else {
                iv_avatar_host_mine?.setImageResource(ResourceIds.icon_public_live_default_host)
                tv_host_nickname_mine?.text = "主持人"
            }
        } else {
            iv_avatar_host_mine?.setImageResource(ResourceIds.icon_public_live_default_host)
            tv_host_nickname_mine?.text = "主持人"
        }
        // The listener is replaced on each refresh so that it captures the current bean and state.
        // It always reports mic 1; bean is null when no member matched.
        iv_avatar_host_mine?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                mOperateListener?.clickRoot(1, bean, state, this@PKPublicLiveFamilyFourGameSelectMicContainer.javaClass)
            }
        })
    }

    /**
     * Same lookup as refreshHostItem, but against pk_room's member_list and mic_areas, and with
     * the same fallbacks. No click listener is set on the opposing host avatar.
     */
    private fun refreshHostItemOther() {
        val dranoLorState = DranoLorState
        val memberList = dranoLorState.liveRoom?.pk_room?.member_list
        val state = dranoLorState.liveRoom?.pk_room?.mic_areas?.firstOrNull {
            it?.mic_num == 1
        }
        if (!isNullish(state?.uid)) {
            //使用上麦成员的uid获取麦上成员
            val bean = memberList?.firstOrNull {
                it?.id == state?.uid
            }
            if (bean != null) {
                ImageLoader.loadImage(iv_avatar_host_other, bean?.avatar_url, isCircle = true)
                tv_host_nickname_other?.text = bean?.nickname
            } else {
                iv_avatar_host_other?.setImageResource(ResourceIds.icon_public_live_default_host)
                tv_host_nickname_other?.text = "主持人"
            }
        } else {
            iv_avatar_host_other?.setImageResource(ResourceIds.icon_public_live_default_host)
            tv_host_nickname_other?.text = "主持人"
        }
    }

    /**
     * Our family's avatar and title come from liveRoom, and the opposing family's from
     * liveRoom.pk_room. Both avatars load as circles.
     */
    private fun refreshTopVsView() {
        val dranoLorState = DranoLorState
        val liveRoomInfo = dranoLorState.liveRoom

        val mineFamilyUrl = liveRoomInfo?.family_avatar_url
        ImageLoader.loadImage(iv_family_avatar_mine, mineFamilyUrl, isCircle = true)
        tv_family_nickname_mine?.text = liveRoomInfo?.title_theme

        val otherFamilyUrl = liveRoomInfo?.pk_room?.family_avatar_url
        ImageLoader.loadImage(iv_family_avatar_other, otherFamilyUrl, isCircle = true)
        tv_family_nickname_other?.text = liveRoomInfo?.pk_room?.title_theme

        val gameIconUrl = liveRoomInfo?.ext?.pk_progress_info?.game_icon
        // The game icon loads only when a URL is present. A null URL leaves whatever image the
        // view already shows.
        if (gameIconUrl != null) {
            ImageLoader.loadImage(iv_pk_game_icon, gameIconUrl)
        }
        val gameLevel = liveRoomInfo?.ext?.pk_progress_info?.game_level
        // The label spans two lines. For example, game_level 2 gives 第2局 on the first line and
        // 选人倒计时 on the second.
        tv_select_label?.text = "第" + gameLevel + "局\n选人倒计时"
    }

    /**
     * Reads the remaining seconds from DranoLorState.roomMsg.seconds, using 0 when either is null.
     * Removing any pending tick before posting a new one means repeated calls restart a single
     * timer instead of running two chains that would each decrement the count.
     */
    private fun startCountDown() {
        val instance = DranoLorState
        val cachedMsg = instance.roomMsg
        val pk_state = cachedMsg?.seconds
        mCountDownSec = pk_state?.toLong() ?: 0L
        Logger2.info(TAG, "startCountDown::mCountDownSec=" + mCountDownSec + ", cachedMsg=" + instance.roomMsg)
        mHandler?.removeCallbacks(countDownRunnable)
        mHandler?.post(countDownRunnable)
    }

    /**
     * Each run decrements first and then displays the result. Starting from 65, the first tick
     * runs right away and shows 01:04, and each tick posts the next one 1000 ms later. Once the
     * count drops below 0, the runnable returns without reposting, which ends the chain. Starting
     * from 0, the first tick goes to -1 and stops, so the text is never changed.
     */
    private val countDownRunnable = object : Runnable {
        override fun run() {
            mCountDownSec--
            if (mCountDownSec < 0) {
                return
            } else {
                // Integer division and remainder split the seconds; for example, 125 gives min 2
                // and sec 5, shown as 02:05.
                val min = mCountDownSec / 60
                val sec = mCountDownSec % 60
                tv_count_down?.let {
                    it.text = String.format("%02d:%02d", min, sec)
                }
            }
            mHandler?.postDelayed(this, 1000)
        }
    }

    /**
     * Removing the runnable drops the pending tick from the main looper queue. A later
     * startCountDown begins again from roomMsg.
     */
    private fun stopCountDown() {
        mHandler?.removeCallbacks(countDownRunnable)
    }

    /**
     * Owners call this when the panel goes away, so that no tick stays queued on the main looper
     * referring to this view.
     */
    fun release() {
        stopCountDown()
    }

    /**
     * The top section, both mic areas and the countdown are refreshed from DranoLorState.
     * Calling this again restarts the countdown from the current roomMsg seconds.
     */
    fun refreshAllData() {
        // The top section comes first, then our seats, then the opposing seats, with the countdown
        // started last. Each step reads DranoLorState on its own.
        refreshTopVsView()
        refreshMicData()
        refreshMicDataOther()
        startCountDown()
    }

    /**
     * Refreshes the host first, then shows as many seats as pk_progress_info.mic_num says (3 when
     * it is missing). It then re-lays out the seats and binds each mic_areas record to its seat.
     */
    fun refreshMicData() {
        refreshHostItem()
        val dranoLorState = DranoLorState
        val liveRoomInfo = dranoLorState.liveRoom
        val mic_num = liveRoomInfo?.ext?.pk_progress_info?.mic_num ?: 3
        // Each count shows mic 2 up to mic count + 1; for example, mic_num 4 shows mic 2 to 5 and
        // hides mic 6. A value outside 1 to 5 matches no branch, so every seat keeps its previous
        // visibility.
        when (mic_num) {
            1 -> {
                mItemMap[2]?.visibility = View.VISIBLE
                mItemMap[3]?.visibility = View.GONE
                mItemMap[4]?.visibility = View.GONE
                mItemMap[5]?.visibility = View.GONE
                mItemMap[6]?.visibility = View.GONE
            }
            2 -> {
                mItemMap[2]?.visibility = View.VISIBLE
                mItemMap[3]?.visibility = View.VISIBLE
                mItemMap[4]?.visibility = View.GONE
                mItemMap[5]?.visibility = View.GONE
                mItemMap[6]?.visibility = View.GONE
            }
            3 -> {
                mItemMap[2]?.visibility = View.VISIBLE
                mItemMap[3]?.visibility = View.VISIBLE
                mItemMap[4]?.visibility = View.VISIBLE
                mItemMap[5]?.visibility = View.GONE
                mItemMap[6]?.visibility = View.GONE
            }
            4 -> {
                mItemMap[2]?.visibility = View.VISIBLE
                mItemMap[3]?.visibility = View.VISIBLE
                mItemMap[4]?.visibility = View.VISIBLE
                mItemMap[5]?.visibility = View.VISIBLE
                mItemMap[6]?.visibility = View.GONE
            }
            5 -> {
                mItemMap[2]?.visibility = View.VISIBLE
                mItemMap[3]?.visibility = View.VISIBLE
                mItemMap[4]?.visibility = View.VISIBLE
                mItemMap[5]?.visibility = View.VISIBLE
                mItemMap[6]?.visibility = View.VISIBLE
            }
        }
        // Layout runs after visibility is set, so the constraint change and the visibility change
        // land in the same layout pass.
        adjustMineMicUi(mic_num)
        val mAllMembers = dranoLorState.liveRoom?.member_list
        val mMicUsers = dranoLorState.liveRoom?.mic_areas
        // With no mic records, every seat is reset to its empty look with the placeholder text
        // 参赛人员, keeping the state info each seat already holds.
        if (mMicUsers.isNullOrEmpty()) {
            resetAllItem();
        } else {
            // Each record is routed by its own mic_num. The host record (mic 1) and any record
            // without a seat are ignored by the seat lookups.
            for (item in mMicUsers) {
                if (!isNullish(item?.uid)) {    //使用上麦成员的uid获取麦上成员
                    val member = mAllMembers?.firstOrNull {
                        it?.id == item?.uid
                    }
                    if (member != null) {
                        // The seat is occupied and its member is known, so the member is bound.
                        // Neither the avatar-update flag nor the force-refresh flag is set.
                        bindData(item, member, false, false)
                    } else {
                        // A uid is set but that member is not in member_list. The seat is reset
                        // first, so the previous occupant's data is cleared before the record is
                        // bound without a member.
                        resetTargetItem(item) //先复位该位置
                        bindData(item, null, false)
                    }
                } else {
                    // The seat has no uid. State 2 locks it; any other state resets it to the
                    // empty look. In both cases the record is then bound with a null member, which
                    // also sets the click listener again.
                    if (item.state != 2) {
                        //说明这一麦位是空麦
                        resetTargetItem(item)
                    } else {
                        lockTargetItem(item)
                    }
                    bindData(item, null, false)
                }
            }
        }
    }

    /**
     * Mirrors refreshMicData against pk_room's members and mic records. The seat count still comes
     * from our own liveRoom.ext.pk_progress_info, so both sides always show the same number of
     * seats.
     */
    fun refreshMicDataOther() {
        refreshHostItemOther()
        val dranoLorState = DranoLorState
        val liveRoomInfo = dranoLorState.liveRoom
        val mic_num = liveRoomInfo?.ext?.pk_progress_info?.mic_num ?: 3
        when (mic_num) {
            1 -> {
                mItemMapOther[2]?.visibility = View.VISIBLE
                mItemMapOther[3]?.visibility = View.GONE
                mItemMapOther[4]?.visibility = View.GONE
                mItemMapOther[5]?.visibility = View.GONE
                mItemMapOther[6]?.visibility = View.GONE
            }
            2 -> {
                mItemMapOther[2]?.visibility = View.VISIBLE
                mItemMapOther[3]?.visibility = View.VISIBLE
                mItemMapOther[4]?.visibility = View.GONE
                mItemMapOther[5]?.visibility = View.GONE
                mItemMapOther[6]?.visibility = View.GONE
            }
            3 -> {
                mItemMapOther[2]?.visibility = View.VISIBLE
                mItemMapOther[3]?.visibility = View.VISIBLE
                mItemMapOther[4]?.visibility = View.VISIBLE
                mItemMapOther[5]?.visibility = View.GONE
                mItemMapOther[6]?.visibility = View.GONE
            }
            4 -> {
                mItemMapOther[2]?.visibility = View.VISIBLE
                mItemMapOther[3]?.visibility = View.VISIBLE
                mItemMapOther[4]?.visibility = View.VISIBLE
                mItemMapOther[5]?.visibility = View.VISIBLE
                mItemMapOther[6]?.visibility = View.GONE
            }
            5 -> {
                mItemMapOther[2]?.visibility = View.VISIBLE
                mItemMapOther[3]?.visibility = View.VISIBLE
                mItemMapOther[4]?.visibility = View.VISIBLE
                mItemMapOther[5]?.visibility = View.VISIBLE
                mItemMapOther[6]?.visibility = View.VISIBLE
            }
        }
        adjustOtherMicUi(mic_num)
        val allMembers = dranoLorState.liveRoom?.pk_room?.member_list
        val micAreas = dranoLorState.liveRoom?.pk_room?.mic_areas
        if (micAreas.isNullOrEmpty()) {
            resetAllItemOther();
        } else {
            for (item in micAreas) {
                if (!isNullish(item?.uid)) {    //使用上麦成员的uid获取麦上成员
                    val member = allMembers?.firstOrNull {
                        it?.id == item?.uid
                    }
                    if (member != null) {
                        bindDataOther(item, member, false, false)
                    } else {
                        resetTargetItemOther(item)
                        bindDataOther(item, null, false)
                    }
                } else {
                    // For the opposing side, a record with no uid is always reset, whatever its
                    // state value; this method has no locked branch.
                    resetTargetItemOther(item)
                    bindDataOther(item, null, false)
                }
            }
        }
    }

    /**
     * The seat and host callbacks read mOperateListener when a click happens, not when they are
     * created. A new listener therefore takes effect for seats already wired.
     */
    fun setItemOperateListener(listener: LiveMemberClickListener?) {
        mOperateListener = listener
    }


    /**
     * 在麦位上显示技能buff
     */
    fun showBuff(userId: String?, buff: SkillBuffBean?) {
        // Scans only our side's seats and shows the buff on each seat whose bound member id equals
        // userId. Seats with no bound id are skipped, so a null or empty userId matches no seat.
        mItemMap.forEach {
            if (!isNullish(it.value?.getBindData()?.id)) {
                if (it.value?.getBindData()?.id == userId) {
                    it.value?.showBuff(buff)
                }
            }
        }
    }

    /**
     * 在麦位上关闭技能buff
     */
    fun hiddenBuff(userId: String?) {
        // Uses the same matching as showBuff: only our side's seats with a bound id equal to
        // userId hide their buff.
        mItemMap.forEach {
            if (!isNullish(it.value?.getBindData()?.id)) {
                if (it.value?.getBindData()?.id == userId) {
                    it.value?.hiddenBuff()
                }
            }
        }
    }

    /**
     * 显示麦动画
     */
    fun showRandomExpression(targetId: String?, svgaName: String?, resultResId: Int?) {
        // Uses the same matching as showBuff. svgaName and resultResId are passed to each matching
        // seat unchanged.
        mItemMap.forEach {
            if (!isNullish(it.value?.getBindData()?.id)) {
                if (it.value?.getBindData()?.id == targetId) {
                    it.value?.showRandomExpression(svgaName, resultResId)
                }
            }
        }
    }

    /**
     * 麦位播放音效
     */
    fun notifyItemsSoundEffect(speakIds: java.util.ArrayList<String>) {
        // For each speaking id, every one of our seats bound to that id plays its sound effect.
        // The cost is the number of ids times five seats, and an id listed twice triggers the seat
        // twice.
        speakIds.forEach {
            mItemMap.forEach { item ->
                if (item.value?.getBindData()?.id == it) {
                    item.value?.notifySoundEffect()
                }
            }
        }
    }


    /**
     * Calls releaseGtv on our side's seats only; the opposing seats are left untouched.
     */
    fun releaseGtv() {
        //释放gtv
        mItemMap.forEach {
            it.value?.releaseGtv()
        }
    }


    /**
     * Resets all five of our seats to the placeholder 参赛人员. Each seat receives its own current
     * mMicStateInfo back, along with mic and mic - 1 (mic 2 passes 2 and 1). Each seat is then
     * wired to report its mic on click.
     */
    private fun resetAllItem() {
        for ((mic, view) in mItemMap) {
            view?.resetData(mic, mic - 1, view?.mMicStateInfo, false, "参赛人员")
            view?.setItemOperateListener(object : PublicLiveEasyMicItemView.OnMicItemClickListener {
                override fun onMicItemClick(bean: DranoLorMember?, state: PublicLiveMicStateInfo?) {
                    mOperateListener?.clickRoot(mic, bean, state, this@PKPublicLiveFamilyFourGameSelectMicContainer.javaClass)
                }
            })
        }
    }

    /**
     * Opposing counterpart of resetAllItem, with the same arguments but no click wiring.
     */
    private fun resetAllItemOther() {
        for ((mic, view) in mItemMapOther) {
            view?.resetData(mic, mic - 1, view?.mMicStateInfo, false, "参赛人员")
        }
    }

    /**
     * Resets one of our seats, using the incoming record as its state. A null state gives mic 0,
     * which has no seat, so both the reset and the listener are skipped.
     */
    private fun resetTargetItem(state: PublicLiveMicStateInfo?) {
        val mic = state?.mic_num ?: 0
        mItemMap[mic]?.let {
            it.resetData(mic, mic - 1, state, false, "参赛人员")
        }
        mItemMap[mic]?.setItemOperateListener(object : PublicLiveEasyMicItemView.OnMicItemClickListener {
            override fun onMicItemClick(bean: DranoLorMember?, state: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(mic, bean, state, this@PKPublicLiveFamilyFourGameSelectMicContainer.javaClass)
            }
        })
    }

    /**
     * Opposing counterpart of resetTargetItem, with no click wiring.
     */
    private fun resetTargetItemOther(state: PublicLiveMicStateInfo?) {
        val mic = state?.mic_num ?: 0
        mItemMapOther[mic]?.let {
            it.resetData(mic, mic - 1, state, false, "参赛人员")
        }
    }

    /**
     * Re-chains our seats through a ConstraintSet cloned from layoutMine's current constraints. A
     * count of 1 to 3 gives a single centered column; 4 or 5 gives two rows of two with the fifth
     * seat centered below. Any other count applies the clone unchanged. Target id 0 is
     * ConstraintSet.PARENT_ID, so tying START and END to 0 centers a seat horizontally.
     */
    private fun adjustMineMicUi(mic_num: Int) {
        val constraintSet = ConstraintSet()
        val constraintLayout = layoutMine
        if (constraintLayout != null) {
            constraintSet.clone(constraintLayout)

            // Column layout: every seat is tied to the parent's start and end, so each one is
            // centered. Vertically they form a chain: top anchor → item1 → item2 → item3 → parent
            // bottom. Hidden seats 4 and 5 are not re-tied here.
            if (mic_num in 1..3) {
                constraintSet.connect(DranoLorApiConstants.mineItem1, ConstraintSet.START, 0, ConstraintSet.START)
                constraintSet.connect(DranoLorApiConstants.mineItem1, ConstraintSet.TOP, DranoLorApiConstants.mineTopAnchor, ConstraintSet.BOTTOM)
                constraintSet.connect(DranoLorApiConstants.mineItem1, ConstraintSet.END, 0, ConstraintSet.END)
                constraintSet.connect(DranoLorApiConstants.mineItem1, ConstraintSet.BOTTOM, DranoLorApiConstants.mineItem2, ConstraintSet.TOP)

                constraintSet.connect(DranoLorApiConstants.mineItem2, ConstraintSet.START, 0, ConstraintSet.START)
                constraintSet.connect(DranoLorApiConstants.mineItem2, ConstraintSet.TOP, DranoLorApiConstants.mineItem1, ConstraintSet.BOTTOM)
                constraintSet.connect(DranoLorApiConstants.mineItem2, ConstraintSet.END, 0, ConstraintSet.END)
                constraintSet.connect(DranoLorApiConstants.mineItem2, ConstraintSet.BOTTOM, DranoLorApiConstants.mineItem3, ConstraintSet.TOP)
                (item2?.layoutParams as? LayoutParams)?.topMargin = dpToPx(8)


                constraintSet.connect(DranoLorApiConstants.mineItem3, ConstraintSet.START, 0, ConstraintSet.START)
                constraintSet.connect(DranoLorApiConstants.mineItem3, ConstraintSet.TOP, DranoLorApiConstants.mineItem2, ConstraintSet.BOTTOM)
                constraintSet.connect(DranoLorApiConstants.mineItem3, ConstraintSet.END, 0, ConstraintSet.END)
                constraintSet.connect(DranoLorApiConstants.mineItem3, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
                (item3?.layoutParams as? LayoutParams)?.topMargin = dpToPx(8)
            }

            // Grid layout: item1 and item2 share a row because their facing edges are tied
            // together and item2 aligns its top and bottom to item1. item3 and item4 form the
            // second row in the same way. item5 sits centered under item3 and ends the vertical
            // chain at the parent bottom.
            if (mic_num in 4..5) {
                //默认居中的连接关系
                constraintSet.connect(DranoLorApiConstants.mineItem1, ConstraintSet.START, 0, ConstraintSet.START)
                constraintSet.connect(DranoLorApiConstants.mineItem1, ConstraintSet.TOP, DranoLorApiConstants.mineTopAnchor, ConstraintSet.BOTTOM)
                constraintSet.connect(DranoLorApiConstants.mineItem1, ConstraintSet.END, DranoLorApiConstants.mineItem2, ConstraintSet.START)
                constraintSet.connect(DranoLorApiConstants.mineItem1, ConstraintSet.BOTTOM, DranoLorApiConstants.mineItem3, ConstraintSet.TOP)

                constraintSet.connect(DranoLorApiConstants.mineItem2, ConstraintSet.START, DranoLorApiConstants.mineItem1, ConstraintSet.END)
                constraintSet.connect(DranoLorApiConstants.mineItem2, ConstraintSet.TOP, DranoLorApiConstants.mineItem1, ConstraintSet.TOP)
                constraintSet.connect(DranoLorApiConstants.mineItem2, ConstraintSet.END, 0, ConstraintSet.END)
                constraintSet.connect(DranoLorApiConstants.mineItem2, ConstraintSet.BOTTOM, DranoLorApiConstants.mineItem1, ConstraintSet.BOTTOM)
                (item2?.layoutParams as? LayoutParams)?.topMargin = 0


                constraintSet.connect(DranoLorApiConstants.mineItem3, ConstraintSet.START, 0, ConstraintSet.START)
                constraintSet.connect(DranoLorApiConstants.mineItem3, ConstraintSet.TOP, DranoLorApiConstants.mineItem1, ConstraintSet.BOTTOM)
                constraintSet.connect(DranoLorApiConstants.mineItem3, ConstraintSet.END, DranoLorApiConstants.mineItem4, ConstraintSet.START)
                constraintSet.connect(DranoLorApiConstants.mineItem3, ConstraintSet.BOTTOM, DranoLorApiConstants.mineItem5, ConstraintSet.TOP)
                (item3?.layoutParams as? LayoutParams)?.topMargin = dpToPx(8)

                constraintSet.connect(DranoLorApiConstants.mineItem4, ConstraintSet.START, DranoLorApiConstants.mineItem3, ConstraintSet.END)
                constraintSet.connect(DranoLorApiConstants.mineItem4, ConstraintSet.TOP, DranoLorApiConstants.mineItem3, ConstraintSet.TOP)
                constraintSet.connect(DranoLorApiConstants.mineItem4, ConstraintSet.END, 0, ConstraintSet.END)
                constraintSet.connect(DranoLorApiConstants.mineItem4, ConstraintSet.BOTTOM, DranoLorApiConstants.mineItem3, ConstraintSet.BOTTOM)

                constraintSet.connect(DranoLorApiConstants.mineItem5, ConstraintSet.START, 0, ConstraintSet.START)
                constraintSet.connect(DranoLorApiConstants.mineItem5, ConstraintSet.TOP, DranoLorApiConstants.mineItem3, ConstraintSet.BOTTOM)
                constraintSet.connect(DranoLorApiConstants.mineItem5, ConstraintSet.END, 0, ConstraintSet.END)
                constraintSet.connect(DranoLorApiConstants.mineItem5, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            }
            // applyTo writes the edited constraints back onto layoutMine's children, replacing the
            // constraints that were cloned.
            constraintSet.applyTo(layoutMine)
        }

    }

    /**
     * Applies the same column and grid rules as adjustMineMicUi, but to layoutOther and the
     * opposing seat ids, with the opposing top anchor heading the chain.
     */
    private fun adjustOtherMicUi(mic_num: Int) {
        val constraintSet = ConstraintSet()
        val constraintLayout = layoutOther
        if (constraintLayout != null) {
            constraintSet.clone(constraintLayout)

            if (mic_num in 1..3) {
                constraintSet.connect(DranoLorApiConstants.otherItem1, ConstraintSet.START, 0, ConstraintSet.START)
                constraintSet.connect(DranoLorApiConstants.otherItem1, ConstraintSet.TOP, DranoLorApiConstants.otherTopAnchor, ConstraintSet.BOTTOM)
                constraintSet.connect(DranoLorApiConstants.otherItem1, ConstraintSet.END, 0, ConstraintSet.END)
                constraintSet.connect(DranoLorApiConstants.otherItem1, ConstraintSet.BOTTOM, DranoLorApiConstants.otherItem2, ConstraintSet.TOP)

                constraintSet.connect(DranoLorApiConstants.otherItem2, ConstraintSet.START, 0, ConstraintSet.START)
                constraintSet.connect(DranoLorApiConstants.otherItem2, ConstraintSet.TOP, DranoLorApiConstants.otherItem1, ConstraintSet.BOTTOM)
                constraintSet.connect(DranoLorApiConstants.otherItem2, ConstraintSet.END, 0, ConstraintSet.END)
                constraintSet.connect(DranoLorApiConstants.otherItem2, ConstraintSet.BOTTOM, DranoLorApiConstants.otherItem3, ConstraintSet.TOP)
                (item2_other?.layoutParams as? LayoutParams)?.topMargin = dpToPx(8)


                constraintSet.connect(DranoLorApiConstants.otherItem3, ConstraintSet.START, 0, ConstraintSet.START)
                constraintSet.connect(DranoLorApiConstants.otherItem3, ConstraintSet.TOP, DranoLorApiConstants.otherItem2, ConstraintSet.BOTTOM)
                constraintSet.connect(DranoLorApiConstants.otherItem3, ConstraintSet.END, 0, ConstraintSet.END)
                constraintSet.connect(DranoLorApiConstants.otherItem3, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
                (item3_other?.layoutParams as? LayoutParams)?.topMargin = dpToPx(8)
            }

            if (mic_num in 4..5) {
                //默认居中的连接关系
                constraintSet.connect(DranoLorApiConstants.otherItem1, ConstraintSet.START, 0, ConstraintSet.START)
                constraintSet.connect(DranoLorApiConstants.otherItem1, ConstraintSet.TOP, DranoLorApiConstants.otherTopAnchor, ConstraintSet.BOTTOM)
                constraintSet.connect(DranoLorApiConstants.otherItem1, ConstraintSet.END, DranoLorApiConstants.otherItem2, ConstraintSet.START)
                constraintSet.connect(DranoLorApiConstants.otherItem1, ConstraintSet.BOTTOM, DranoLorApiConstants.otherItem3, ConstraintSet.TOP)

                constraintSet.connect(DranoLorApiConstants.otherItem2, ConstraintSet.START, DranoLorApiConstants.otherItem1, ConstraintSet.END)
                constraintSet.connect(DranoLorApiConstants.otherItem2, ConstraintSet.TOP, DranoLorApiConstants.otherItem1, ConstraintSet.TOP)
                constraintSet.connect(DranoLorApiConstants.otherItem2, ConstraintSet.END, 0, ConstraintSet.END)
                constraintSet.connect(DranoLorApiConstants.otherItem2, ConstraintSet.BOTTOM, DranoLorApiConstants.otherItem1, ConstraintSet.BOTTOM)
                (item2_other?.layoutParams as? LayoutParams)?.topMargin = 0


                constraintSet.connect(DranoLorApiConstants.otherItem3, ConstraintSet.START, 0, ConstraintSet.START)
                constraintSet.connect(DranoLorApiConstants.otherItem3, ConstraintSet.TOP, DranoLorApiConstants.otherItem1, ConstraintSet.BOTTOM)
                constraintSet.connect(DranoLorApiConstants.otherItem3, ConstraintSet.END, DranoLorApiConstants.otherItem4, ConstraintSet.START)
                constraintSet.connect(DranoLorApiConstants.otherItem3, ConstraintSet.BOTTOM, DranoLorApiConstants.otherItem5, ConstraintSet.TOP)
                (item3_other?.layoutParams as? LayoutParams)?.topMargin = dpToPx(8)

                constraintSet.connect(DranoLorApiConstants.otherItem4, ConstraintSet.START, DranoLorApiConstants.otherItem3, ConstraintSet.END)
                constraintSet.connect(DranoLorApiConstants.otherItem4, ConstraintSet.TOP, DranoLorApiConstants.otherItem3, ConstraintSet.TOP)
                constraintSet.connect(DranoLorApiConstants.otherItem4, ConstraintSet.END, 0, ConstraintSet.END)
                constraintSet.connect(DranoLorApiConstants.otherItem4, ConstraintSet.BOTTOM, DranoLorApiConstants.otherItem3, ConstraintSet.BOTTOM)

                constraintSet.connect(DranoLorApiConstants.otherItem5, ConstraintSet.START, 0, ConstraintSet.START)
                constraintSet.connect(DranoLorApiConstants.otherItem5, ConstraintSet.TOP, DranoLorApiConstants.otherItem3, ConstraintSet.BOTTOM)
                constraintSet.connect(DranoLorApiConstants.otherItem5, ConstraintSet.END, 0, ConstraintSet.END)
                constraintSet.connect(DranoLorApiConstants.otherItem5, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            }
            // Writes the edited constraints back onto layoutOther's children.
            constraintSet.applyTo(layoutOther)
        }

    }

}
