/*
 * Renders a ten-seat voice room layout and the seven link views drawn between neighbouring seats,
 * and routes per-member effects to the seat holding that member. bindAllData is the main entry
 * point: it updates every seat from the mic state list, copies each seat's bound member into the
 * left and right slots of its link views, and then shows or hides those links, loading relation
 * data first when asked. A wedding church image is shown or hidden from module config, and its
 * picture comes from a stored boolean that is re-read whenever a RefreshEvent arrives on the event
 * bus. Seat clicks are all forwarded, with their seat number, to the single listener given to
 * setItemOperateListener.
 */
package com.cydanix.dranolor.dranolor_api.view

import session.UserSession
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.config6.ConfigManager
import config.UrlConfig
import app.coroutine2.launchCoroutine
import app.util.dpToPx
import app.base2.FlowEventBus
import dranolor.room2.IntimacyRelationCache
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.dranolor.listener.LiveMemberClickListener
import app.live.room.DranoLorState
import app.log4.Logger2
import app.router.Router2
import app.storage4.KvStoreManager
import app.text.isNullish

class PublicLiveLeagueTenMicContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    companion object {
        /**
         * Key of the stored boolean that refreshPartyHallView reads to choose the reserved or
         * normal church image; false when unset.
         */
        const val SP_KEY_HAS_RESERVED_BIRTHDAY_PARTY = "has_reserved_birthday_party"
    }

    /**
     * Posting this class on FlowEventBus makes every live container re-read the stored flag and
     * redraw the church image.
     */
    class RefreshEvent

    val TAG: String = "PublicLiveLeagueTenMicContainer"
    /**
     * Main-thread scope that holds the RefreshEvent collector started in init; it is cancelled in
     * onDetachedFromWindow.
     */
    private val mScope = MainScope()

    /**
     * Link views keyed 1 to 7; each one's left and right members are filled from two seats in
     * bindAllData.
     */
    private val mIntimacyMap = HashMap<Int, PublicLiveIntimacyConnectView?>()
    /**
     * Seat views keyed by mic_num, 1 to 10, so item0 sits under key 1; keys here must match the
     * mic_num values the server sends.
     */
    private val mItemMap = HashMap<Int, PublicLiveEasyMicItemView?>()
    /**
     * Read at click time by every seat listener, so it may be set before or after data is bound.
     */
    private var mOperateListener: LiveMemberClickListener? = null

    //联盟视图
    private var mView: View? = null
    private var familyRoomListEnterView: FamilyRoomListEnterView? = null
    private var mWeddingChurch: ImageView? = null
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
    private var clIntimacyTop: ConstraintLayout? = null
    private var clIntimacyBottom: ConstraintLayout? = null

    private var mSelfId: String? = null
    private var flIntimacy01: PublicLiveIntimacyConnectView? = null
    private var flIntimacy12: PublicLiveIntimacyConnectView? = null
    private var flIntimacy23: PublicLiveIntimacyConnectView? = null
    private var flIntimacy34: PublicLiveIntimacyConnectView? = null
    private var flIntimacy56: PublicLiveIntimacyConnectView? = null
    private var flIntimacy67: PublicLiveIntimacyConnectView? = null
    private var flIntimacy78: PublicLiveIntimacyConnectView? = null
    private var mCurrentMicStateList: List<PublicLiveMicStateInfo>? = null
    private var mCurrentMemberList: List<DranoLorMember>? = null

    init {
        mView = inflate(context, ResourceIds2.public_live_league_ten_mic_container, this)

        familyRoomListEnterView = mView?.findViewById(DranoLorApiConstants.family_room_list_enter_view)
        mWeddingChurch = mView?.findViewById(DranoLorApiConstants.wedding_church)
        item0 = mView?.findViewById(DranoLorApiConstants.item0)
        item1 = mView?.findViewById(DranoLorApiConstants.item1)
        item2 = mView?.findViewById(DranoLorApiConstants.item2)
        item3 = mView?.findViewById(DranoLorApiConstants.item3)
        item4 = mView?.findViewById(DranoLorApiConstants.item4)
        item5 = mView?.findViewById(DranoLorApiConstants.item5)
        item6 = mView?.findViewById(DranoLorApiConstants.item6)
        item7 = mView?.findViewById(DranoLorApiConstants.item7)
        item8 = mView?.findViewById(DranoLorApiConstants.item8)
        item9 = mView?.findViewById(DranoLorApiConstants.item9)
        // Keys are shifted one above the view names so a state's mic_num can index the map
        // directly.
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
        // Applies one shared look to all ten seats: 64dp avatars, and a 12dp mic-closed badge
        // inset 8dp from the right and bottom.
        mItemMap.entries.forEach {
            it.value?.setAvatarSize(dpToPx(64))
            it.value?.avatarView()?.setAvatarMargin(dpToPx(13), dpToPx(5))
            it.value?.avatarView()?.setPadding(0, 0)
            val layout =
                it.value?.micCloseView()?.layoutParams as? ViewGroup.MarginLayoutParams
            layout?.rightMargin = dpToPx(8)
            layout?.bottomMargin = dpToPx(8)
            layout?.width = dpToPx(12)
            layout?.height = dpToPx(12)
            // Assigning the params back is what makes the view lay out again with the edited size
            // and margins.
            it.value?.micCloseView()?.layoutParams = layout
        }


        clIntimacyTop = mView?.findViewById(DranoLorApiConstants.cl_intimacy_top)
        clIntimacyBottom = mView?.findViewById(DranoLorApiConstants.cl_intimacy_bottom)
        initFamilyEnter()


        mSelfId = UserSession.getSelfId()
        flIntimacy01 = mView?.findViewById(DranoLorApiConstants.fl_intimacy_01)
        flIntimacy12 = mView?.findViewById(DranoLorApiConstants.fl_intimacy_12)

        flIntimacy23 = mView?.findViewById(DranoLorApiConstants.fl_intimacy_23)
        flIntimacy34 = mView?.findViewById(DranoLorApiConstants.fl_intimacy_34)

        flIntimacy56 = mView?.findViewById(DranoLorApiConstants.fl_intimacy_56)
        flIntimacy67 = mView?.findViewById(DranoLorApiConstants.fl_intimacy_67)
        flIntimacy78 = mView?.findViewById(DranoLorApiConstants.fl_intimacy_78)

        // Link index to seat pairs: 1 is seats 1-2, 2 to 4 chain seats 3 through 6, and 5 to 7
        // chain seats 7 through 10; there is no link between seats 2-3 or 6-7.
        mIntimacyMap[1] = flIntimacy01
        mIntimacyMap[2] = flIntimacy12
        mIntimacyMap[3] = flIntimacy23
        mIntimacyMap[4] = flIntimacy34
        mIntimacyMap[5] = flIntimacy56
        mIntimacyMap[6] = flIntimacy67
        mIntimacyMap[7] = flIntimacy78

        val configuration = ConfigManager.getModuleConfigPref().get()
        val wedding_hall_cfg = configuration?.wedding_hall_cfg
        // Visible only when the config and its wedding hall section both exist and the v2 switch
        // equals 1; any other value hides the image.
        mWeddingChurch?.visibility =
            if (configuration != null && wedding_hall_cfg != null && wedding_hall_cfg.wedding_hall_feature_switch_v2 == 1) View.VISIBLE else View.GONE
        // Sets the initial picture; later changes arrive through RefreshEvent.
        refreshPartyHallView()
        mWeddingChurch?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val url = UrlConfig.weddingChurchUrl()
                Router2.build3("/webview")
                    .addParameter("url", url)
                    .execute()
            }
        })
        // 刷新结婚场
        mScope.launchCoroutine {
            // Collects until mScope is cancelled on detach, redrawing the church image for each
            // event.
            FlowEventBus.subscribe(RefreshEvent::class).collect {
                refreshPartyHallView()
            }
        }
    }

    /**
     * 刷新 亲密关系视图
     * 创建成功，绑定数据
     * */
    private fun refreshAllRelations() {
        // Gathers both member ids of every fully filled link, then asks the relation cache to load
        // them. Seats 4, 5, 8 and 9 each sit in two links, so their ids are added twice. Binding
        // runs only on success; after a failed load the links keep whatever they showed before.
        val cacheTargetIds: MutableList<String?> = ArrayList()
        mIntimacyMap.entries.forEach {
            val flIntimacy = it.value ?: return@forEach
            // A link with an empty seat on either side needs no relation data.
            if (flIntimacy.mLeftMember == null || flIntimacy.mRightMember == null) {
                return@forEach
            }
            cacheTargetIds.add(flIntimacy.mLeftMember?.id)
            cacheTargetIds.add(flIntimacy.mRightMember?.id)
        }
        IntimacyRelationCache.loadRelations(cacheTargetIds) { success, cache ->
            if (success) {
                bindAllRelations()
            }
        }
    }

    /**
     * Shows or hides each link from its current left and right members. A link with a missing side
     * is cleared and hidden. Otherwise it is made visible at once and gets its relation item when
     * the cache callback runs, which may be after this method returns.
     */
    private fun bindAllRelations() {
        Logger2.info(TAG, "bindAllRelations")
        mIntimacyMap.entries.forEach {
            val index = it.key
            val flIntimacy = it.value
            Logger2.info(
                TAG,
                "bindAllRelations::flIntimacy$index::left=${flIntimacy?.mLeftMember?.nickname},right=${flIntimacy?.mRightMember?.nickname}"
            )
            // Binding null clears any relation left over from earlier occupants before hiding.
            if (flIntimacy == null || flIntimacy.mLeftMember == null || flIntimacy.mRightMember == null) {
                flIntimacy?.bind(null)
                flIntimacy?.visibility = View.GONE
                Logger2.info(TAG, "bindAllRelations::flIntimacy$index gone")
                return@forEach
            }
            flIntimacy.visibility = View.VISIBLE
            IntimacyRelationCache.findPairRelation(
                Pair(
                    flIntimacy.mLeftMember,
                    flIntimacy.mRightMember
                )
            ) { success, cache, item ->
                flIntimacy.bind(item)
                Logger2.info(
                    TAG,
                    "bindAllRelations::flIntimacy$index show::success:$success,cached:$cache"
                )
            }
        }
    }

    /**
     * Picks the reserved image when the stored flag is true and the normal image when it is false
     * or unset.
     */
    fun refreshPartyHallView() {
        val hasReserved = KvStoreManager.store.getBoolean(SP_KEY_HAS_RESERVED_BIRTHDAY_PARTY, false)
        if (hasReserved) {
            mWeddingChurch?.setImageResource(ResourceIds.wedding_church_reserved)
        } else {
            mWeddingChurch?.setImageResource(ResourceIds.wedding_church_normal)
        }
    }

    /**
     * Releases only the link views; seat animations are released separately through releaseGtv.
     */
    fun onDestroy() {
        mIntimacyMap.entries.forEach {
            it.value?.onDestroy()
        }
    }

    /**
     * After this the scope is cancelled, so RefreshEvent posts no longer reach this view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mScope.cancel()
    }

    /**
     * Refreshes all seats and links from the server lists. Each state is handled by seat number:
     * an occupied seat whose member is found is bound to that member, an occupied seat whose
     * member is missing from micList is reset and bound empty, and an unoccupied seat is locked
     * when state equals 2 or reset otherwise. The link members are read back from the seats
     * afterwards, so they always reflect this call.
     */
    fun bindAllData(
        micList: List<DranoLorMember>?,
        mMicStateList: List<PublicLiveMicStateInfo>?,
        isNewSelection: Boolean,
        isAdmin: Boolean = false,
        needHandleIntimacy: Boolean = false,
    ) {
        mCurrentMemberList = micList
        mCurrentMicStateList = mMicStateList
        // With no states at all, every seat is reset, keeping the state it already held.
        if (mMicStateList.isNullOrEmpty()) {
            resetAllItem()
        } else {
            for (state in mMicStateList) {
                // A state with a uid counts as occupied; the member is then looked up by id in
                // micList.
                if (!state.uid.isNullish()) {
                    // find returns the first member with that id, so duplicate ids in micList bind
                    // the earlier entry.
                    val micMember = micList?.find { it.id == state.uid }
                    if (micMember != null) {//麦位上有人
                        bindData(
                            state,
                            micMember,
                            isNewSelection,
                            isAdmin,
                            needHandleIntimacy
                        )
                    } else {
                        // For example uid "42" with no member "42" in micList: the seat is reset
                        // and bound with a null member, so it shows as empty.
                        resetTargetItem(state)
                        // isAdmin and needHandleIntimacy are both passed through, as for empty seats.
                        bindData(state, null, isNewSelection, isAdmin, needHandleIntimacy)
                    }
                } else {
                    // Only state 2 locks an empty seat; every other value leaves it open.
                    val isClose = state.state == 2
                    if (isClose) {
                        lockTargetItem(state)
                    } else {
                        resetTargetItem(state)
                    }
                    // isAdmin and needHandleIntimacy are both passed through for empty seats.
                    bindData(state, null, isNewSelection, isAdmin, needHandleIntimacy)
                }
            }
        }
        // These assignments must follow the seat loop, because getBindData returns the member each
        // seat was just bound to.
        mIntimacyMap[1]?.mLeftMember = mItemMap[1]?.getBindData()
        mIntimacyMap[1]?.mRightMember = mItemMap[2]?.getBindData()

        mIntimacyMap[2]?.mLeftMember = mItemMap[3]?.getBindData()
        mIntimacyMap[2]?.mRightMember = mItemMap[4]?.getBindData()

        mIntimacyMap[3]?.mLeftMember = mItemMap[4]?.getBindData()
        mIntimacyMap[3]?.mRightMember = mItemMap[5]?.getBindData()

        mIntimacyMap[4]?.mLeftMember = mItemMap[5]?.getBindData()
        mIntimacyMap[4]?.mRightMember = mItemMap[6]?.getBindData()

        mIntimacyMap[5]?.mLeftMember = mItemMap[7]?.getBindData()
        mIntimacyMap[5]?.mRightMember = mItemMap[8]?.getBindData()

        mIntimacyMap[6]?.mLeftMember = mItemMap[8]?.getBindData()
        mIntimacyMap[6]?.mRightMember = mItemMap[9]?.getBindData()

        mIntimacyMap[7]?.mLeftMember = mItemMap[9]?.getBindData()
        mIntimacyMap[7]?.mRightMember = mItemMap[10]?.getBindData()

        // needHandleIntimacy makes the relations load before binding; otherwise links are bound
        // from what the cache already holds.
        if (needHandleIntimacy) {
            refreshAllRelations()
        } else {
            bindAllRelations()
        }
    }


    /**
     * Binds one seat chosen by state.mic_num. A null state gives seat number 0, which has no view,
     * so the seat binding, labels and listener are all skipped. It also sets the room-type owner
     * label and installs a click listener that reports this seat number.
     */
    private fun bindData(
        state: PublicLiveMicStateInfo?,
        member: DranoLorMember?,
        isNewSelection: Boolean,
        isAdmin: Boolean = false,
        needHandleIntimacy: Boolean = false,
    ) {
        Logger2.info(TAG, "bindData :: member${member?.nickname}")
        // For example mic_num 3 selects item2 through mItemMap key 3.
        val micNum = state?.mic_num ?: 0
        val targetView = mItemMap[micNum]
        targetView?.bindData(member, isNewSelection, state, isAdmin)
        val liveRoom = DranoLorState.instance.liveRoom
        // League rooms label seats 1 and 2, hall rooms only seat 1; the boolean says whether a
        // member is seated.
        if (liveRoom?.isLeagueRoom() == true) {
            when (micNum) {
                1 -> {
                    mItemMap[micNum]?.setOwnerFlagText("联盟长", member != null)
                }
                2 -> {
                    mItemMap[micNum]?.setOwnerFlagText("主持人", member != null) //主持人
                }
            }
        } else if (DranoLorState.instance.liveRoom?.isHallRoom() == true) {
            when (micNum) {
                1 -> {
                    mItemMap[micNum]?.setOwnerFlagText("厅长", member != null)
                }
            }
        }
        // A fresh listener on each bind captures micNum, so clicks always report the seat's own
        // number.
        mItemMap[micNum]?.setItemOperateListener(object :
            PublicLiveEasyMicItemView.OnMicItemClickListener {
            override fun onMicItemClick(member: DranoLorMember?, state: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(micNum, member, state)
            }
        })
    }


    /**
     * 为正在说话且开麦的成员播放声音效果
     */
    fun notifyItemsSoundEffect(speakIds: ArrayList<String>) {
        // Checks every seat against every speaking id, so one id can trigger more than one seat; a
        // seat plays only when its member also passes checkMicStatus(1).
        speakIds.forEach {
            mItemMap.entries.forEach { item ->
                if (item.value?.getBindData()?.id == it && item.value?.getBindData()?.checkMicStatus(1) == true) {
                    item.value?.notifySoundEffect()
                }
            }
        }
    }


    /**
     * @return 宠物所在亲密关系视图的屏幕坐标，找不到时返回 null
     * */
    fun findPetPosition(petId: Int): Pair<Int, Int>? {
        // Scans all visible links for one whose pet id equals petId. If several match, the one
        // visited last is returned. Hidden links are skipped even if they still hold data.
        var result: Pair<Int, Int>? = null
        mIntimacyMap.entries.forEach {
            val flIntimacy = it.value
            val index = it.key
            val intimacyData = flIntimacy?.getIntimacyData()
            Logger2.info(
                TAG,
                "findPetPosition::index:$index::petId:$petId,intimacyData:${intimacyData?.pet?.pet_id},uids:${intimacyData?.uids},leftMember:${flIntimacy?.mLeftMember?.id},rightMember:${flIntimacy?.mRightMember?.id}"
            )
            if (flIntimacy != null && flIntimacy.visibility == View.VISIBLE) {
                val isShow = intimacyData?.pet?.pet_id == petId
                if (isShow) {
                    val point = IntArray(2)
                    flIntimacy.getSpineView()?.getLocationOnScreen(point)
                    // The point stays at 0,0 when there is no spine view, giving (dpToPx(36),
                    // dpToPx(20)); for example a spine at (100, 400) returns (100 + dpToPx(36),
                    // 400 + dpToPx(20)).
                    result = Pair(point[0] + dpToPx(36), point[1] + dpToPx(20))
                }
            }
        }
        // Null when no visible link holds a pet with this id.
        return result
    }

    /**
     * Hides the buff on each seat whose bound member id equals userId; every matching seat is
     * affected.
     */
    fun hiddenBuff(userId: String?) {
        mItemMap.entries.forEach {
            // Seats without a member id are skipped before comparing, so only occupied seats can
            // match.
            if (it.value?.getBindData()?.id.isNullish()) {
                return@forEach
            }
            if (it.value?.getBindData()?.id == userId) {
                it.value?.hiddenBuff()
            }
        }
    }

    /**
     * Same seat matching as hiddenBuff, passing skillBuff to each matching seat.
     */
    fun showBuff(userId: String?, skillBuff: SkillBuffBean?) {
        mItemMap.entries.forEach {
            if (it.value?.getBindData()?.id.isNullish()) {
                return@forEach
            }
            if (it.value?.getBindData()?.id == userId) {
                it.value?.showBuff(skillBuff)
            }
        }
    }

    /**
     * Called on every seat view, empty or not.
     */
    fun releaseGtv() {
        mItemMap.entries.forEach {
            it.value?.releaseGtv()
        }
    }

    /**
     * Plays the expression on each occupied seat whose member id equals targetId; gifUrl defaults
     * to null.
     */
    fun showRandomExpression(
        targetId: String?,
        svgaName: String?,
        resultResId: Int?,
        gifUrl: String? = null,
    ) {
        mItemMap.entries.forEach {
            if (it.value?.getBindData()?.id.isNullish()) {
                return@forEach
            }
            if (it.value?.getBindData()?.id == targetId) {
                it.value?.showRandomExpression(svgaName, resultResId, gifUrl)
            }
        }
    }

    /**
     * Replaces the listener; passing null silences all seat clicks while keeping the seat
     * listeners in place.
     */
    fun setItemOperateListener(listener: LiveMemberClickListener?) {
        mOperateListener = listener
    }

    /**
     * Resets every seat using its own previous state, with the zero-based position as key - 1, and
     * gives it a listener reporting its key.
     */
    private fun resetAllItem() {
        mItemMap.entries.forEach {
            it.value?.resetData(it.key, it.key - 1, it.value?.mMicStateInfo, true)
            it.value?.setItemOperateListener(object :
                PublicLiveEasyMicItemView.OnMicItemClickListener {
                override fun onMicItemClick(
                    member: DranoLorMember?,
                    state: PublicLiveMicStateInfo?
                ) {
                    mOperateListener?.clickRoot(it.key, member, state)
                }
            })
        }
    }

    /**
     * Locks the seat for state.mic_num at position index - 1; a null state gives 0, which has no
     * seat, so nothing happens.
     */
    private fun lockTargetItem(state: PublicLiveMicStateInfo?) {
        val index = state?.mic_num ?: 0
        mItemMap[index]?.lock(index, index - 1, state, true)
        mItemMap[index]?.setItemOperateListener(object :
            PublicLiveEasyMicItemView.OnMicItemClickListener {
            override fun onMicItemClick(member: DranoLorMember?, state: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(index, member, state)
            }
        })
    }

    /**
     * Clears the seat for state.mic_num and reinstalls its listener; a null state maps to seat 0
     * and is ignored.
     */
    private fun resetTargetItem(state: PublicLiveMicStateInfo?) {
        val index = state?.mic_num ?: 0
        mItemMap[index]?.resetData(index, index - 1, state, true)
        mItemMap[index]?.setItemOperateListener(object :
            PublicLiveEasyMicItemView.OnMicItemClickListener {
            override fun onMicItemClick(member: DranoLorMember?, state: PublicLiveMicStateInfo?) {
                mOperateListener?.clickRoot(index, member, state)
            }
        })
    }

    private fun initFamilyEnter() {
        familyRoomListEnterView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // family_id is the live room id parsed as an int, or 0 when the room or its id is
                // missing or not numeric.
                Router2.build3("/family/member/room")
                    .addParameter(
                        "family_id",
                        DranoLorState.instance.liveRoom?.id?.toIntOrNull() ?: 0
                    )
                    .addParameter("show_dialog", true)
                    .execute()
            }
        })
    }
}
