/*
 * Turns the public live room's server calls into flows and callbacks that the room screen
 * consumes. Most methods call one DranoLorRoomRepository method on the shared dranoLorRepo. When
 * the result succeeds and has the expected type, they launch in viewModelScope and emit it into a
 * private MutableStateFlow, which keeps the latest value, or a MutableSharedFlow, which reaches
 * only collectors subscribed at that moment. Other methods hand the outcome straight to a caller's
 * callback. Several gate their requests on global singletons: ConfigManager switches, UserSession,
 * DranoLorState and KvStoreManager. The lower sections and the companion object expose the same
 * backing flows under further names, some cast to wider element types, and resetState returns the
 * per-room state flows to their starting values.
 */
package com.cydanix.dranolor.dranolor_api

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydanix.ads.bean.AdsBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.common.bean.bean.dranolor.MemberWrapper
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.PublicLiveCategoryBean
import com.cydanix.dranolor.dranolor_api.bean.ApplyRequestBean
import com.cydanix.dranolor.dranolor_api.bean.DranoLorInviteFriendBody
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveBannerActivityData
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveEditBody
import com.cydanix.dranolor.dranolor_api.bean.TwoActivityDada
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyTaskStatus
import com.cydanix.dranolor.dranolor_api.family.bean.MidAutumnInfoBean
import app.ads.popup.AppAdManager
import app.config6.ConfigManager
import dranolor.room2.MuteGate
import app.live.room.DranoLorState
import app.log4.Logger2
import app.logging3.LoggerProvider
import dranolor.room.DranoLorRoomRepository
import session.UserSession
import app.dranolor.state.FriendListState
import app.dranolor.state.KeepsakeCpApplyViewData
import app.dranolor.state.MembersInfoState
import app.dranolor.state.RedPacketRainInfoChangedData
import app.dranolor.state.RedPackageRainRewardListReadyData as RedPacketRainRewardListReadyData
import app.storage4.KvStoreManager
import app.text.isNullish
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PublicLiveViewModel : ViewModel() {
    /**
     * Log tag shared by every log line in this class; it resolves to the simple class name.
     */
    private val tag = PublicLiveViewModel::class.java.simpleName

    /**
     * Shared flows here have no replay and no buffer, so a value emitted while nothing collects is
     * dropped; the public val is this same mutable instance, not a read-only view.
     */
    private val _rewardListReady = MutableSharedFlow<RedPacketRainRewardListReadyData>()
    val rewardListReady = _rewardListReady
    private val _rainInfoChanged = MutableSharedFlow<RedPacketRainInfoChangedData>()
    val rainInfoChanged = _rainInfoChanged
    /**
     * Starts as MembersInfoState(null, 0); resetState restores exactly this value when the room is
     * left.
     */
    private val _membersInfoState = MutableStateFlow(MembersInfoState(null, 0))
    val membersInfoState: StateFlow<MembersInfoState> = _membersInfoState.asStateFlow()
    /**
     * Own mic state as 1 (open) or 0 (closed); written by initWithRoomInfo, switchMic and
     * resetState.
     */
    private val _micState = MutableStateFlow(0)
    val micState: StateFlow<Int> = _micState.asStateFlow()
    private val _friendListState = MutableStateFlow(FriendListState(null, null))
    val friendListState: StateFlow<FriendListState> = _friendListState.asStateFlow()
    /**
     * Changes only after fetchByType succeeds, so it holds the last tab the server accepted rather
     * than the last one requested.
     */
    private val _indexState = MutableStateFlow(0)
    val indexState: StateFlow<Int> = _indexState.asStateFlow()
    private val _roomMsg = MutableSharedFlow<DranoLorRoomMsg>()
    val roomMsg = _roomMsg
    /**
     * Holds the size of the list returned by fetchRoomStatus in loadMicInfo; 0 until the first
     * answer and after resetState.
     */
    private val _micCountState = MutableStateFlow(0)
    val micCountState: StateFlow<Int> = _micCountState.asStateFlow()
    private val _memberWrapperFlow = MutableSharedFlow<MemberWrapper>()
    val memberWrapperFlow = _memberWrapperFlow
    private val _keepsakeCpApply = MutableSharedFlow<KeepsakeCpApplyViewData>()
    val keepsakeCpApply = _keepsakeCpApply
    private val _pageFlow = MutableStateFlow(-1)
    val pageFlow: StateFlow<Int> = _pageFlow.asStateFlow()
    private val _state = MutableStateFlow(MidAutumnInfoBean())// 中秋活动配置
    val state: StateFlow<MidAutumnInfoBean> = _state.asStateFlow()
    private val _midAutumnEvent = MutableSharedFlow<MidAutumnInfoBean>()
    val midAutumnEvent = _midAutumnEvent
    /**
     * Carries true after inviteFriend or closeRoom succeeds, and the captured partner-responded
     * flag after responseHeartClick succeeds; collectors cannot tell these sources apart.
     */
    private val _roomEvent = MutableSharedFlow<Boolean>()
    val roomEvent = _roomEvent
    private val _bannerFlow = MutableSharedFlow<PublicLiveBannerActivityData>()// 活动视图管理
    val bannerFlow = _bannerFlow
    private val _adFlow = MutableSharedFlow<AdsBean>()// 广告视图
    val adFlow = _adFlow
    private val _publicLiveFlow = MutableSharedFlow<TwoActivityDada>()
    val publicLiveFlow = _publicLiveFlow
    private val _familyFlow = MutableSharedFlow<FamilyTaskStatus>()// 家族任务
    val familyFlow = _familyFlow
    /**
     * Built on first use, after which every request in this class goes through this one repository
     * instance.
     */
    val dranoLorRepo by lazy {
        DranoLorRoomRepository()
    }


    /**
     * After super.onCleared the viewModelScope is cancelled, so repository callbacks that arrive
     * later launch into a cancelled scope and their emissions do not run.
     */
    override fun onCleared() {
        super.onCleared()
        LoggerProvider.getLogger().i(tag, "onCleared")
    }


    /**
     * The callback ignores both success and result, so the caller gets no outcome and no flow
     * changes.
     */
    fun handleInvitedMicNum(roomId: String?, type: Int, micNum: Int, index: Int) {
        Logger2.info(tag, "handleInvitedMicNum :: roomId = $roomId, type = $type")
        dranoLorRepo.handleInvitedMicNum(roomId, type, micNum, index) { _, _ ->
        }
    }


    // 同步自己的开麦状态
    fun initWithRoomInfo(room: DranoLorRoom?) {
        // Does nothing when the room is null or the current user is not among its members;
        // otherwise it emits 1 for an open mic and 0 for a closed one.
        room?.getMemberById(UserSession.getUserId())?.let { member ->
            viewModelScope.launch {
              _micState.emit(if (member.isMicOpen()) 1 else 0)
            }
        }
    }

    //  刷新banner 视图
    fun loadBanner(roomId: String?) {
        // 检查配置是否允许活动横幅展开
        (ConfigManager.getConfigPref().get() as AppConfiguration?)
            ?.public_live_banner
            ?.activity_banner_expand_switch
            .takeIf { it == true } ?: return

        // 验证房间ID有效性
        if (roomId == null || roomId.isNullish()) return

        // Reached only when activity_banner_expand_switch is exactly true (null or false returns
        // early) and roomId is non-null and not nullish; a failed or differently typed result is
        // dropped without any emission.
        dranoLorRepo.fetchActivityBanner(roomId) { success, result ->
            if (success && result is PublicLiveBannerActivityData) {
                viewModelScope.launch {
                    _bannerFlow.emit(result)
                }
            }
        }
    }

    fun loadMidAutumnInfo(id: String?) {
        // A null id returns before anything is emitted, so state keeps whatever it last held.
        id ?: return

        val config = ConfigManager.getConfigPref().get() as AppConfiguration?
        // 功能开关检查
        val isFeatureEnabled = config?.tt_ab_switch?.mid_autumn_switch ?: false
        // A missing config or missing switch counts as off; the empty MidAutumnInfoBean then
        // replaces any previously loaded info, so old data does not stay visible.
        if (!isFeatureEnabled) {
            viewModelScope.launch { _state.emit(MidAutumnInfoBean()) }
            return
        }

        // A failure or an unexpected result type leaves state unchanged.
        dranoLorRepo.fetchRoomSetting(id) { success, result ->
            if (success && result is MidAutumnInfoBean) {
                viewModelScope.launch { _state.emit(result) }
            }
        }
    }

    /**
     * Emits only a successful TwoActivityDada result into publicLiveFlow; nothing happens on
     * failure.
     */
    fun loadTwoActivity() {
        dranoLorRepo.fetchRoomConfig { success, result ->
            if (success && result is TwoActivityDada) {
                viewModelScope.launch { _publicLiveFlow.emit(result) }
            }
        }
    }

    fun loadFamilyTask() {
        // Asks only for users whose family is present and has a non-zero id; a successful
        // FamilyTaskStatus result goes to familyFlow.
        UserSession.getInstance().getUser().family?.takeIf { it.id != 0 }?.let {
            dranoLorRepo.fetchGlobalConfig { success, result ->
                if (success && result is FamilyTaskStatus) {
                    viewModelScope.launch {
                        _familyFlow.emit(result)
                    }
                }
            }
        }
    }

    fun sendChatMessage(msgBean: PublicLiveChatMsgBean) {
        // No callback is passed, so the caller learns nothing about delivery.
        dranoLorRepo.sendChatMessage(msgBean)
    }

    fun loadAds() {
        // Each ad the manager delivers is emitted separately; an ad that arrives while no
        // collector is active is lost.
        AppAdManager.requestAlternateAd { ad ->
            viewModelScope.launch { _adFlow.emit(ad) }
        }
    }

    fun requestCpApplyStatus(targetId: String, isAddCp: Boolean = false) {
        // Every path that does not end in a successful KeepsakeCpApplyViewData clears the target's
        // CP apply flag through componentMap, and does nothing if targetId has no entry; the
        // request itself needs room mode 21, the keepsake tab switch exactly true and a male
        // current user.
        val room = DranoLorState.getCurrentRoom()
        // 仅在 mode 为 21 的房间中请求
        if (room?.mode != 21) {
            DranoLorState.componentMap[targetId]?.updateCpApplyFlag(false)
            return
        }
        if ((ConfigManager.getConfigPref().get() as AppConfiguration?)?.tt_ab_switch?.chat_gift_keepsake_tab_switch == true
            && UserSession.getInstance().getUser().isMale
        ) {
            // The blank check sits inside the gated branch, so a blank id outside that branch goes
            // straight to the fallback at the end of the method.
            if (targetId.isBlank()) {
                LoggerProvider.getLogger().i(tag, "requestCpApplyStatus targetId isBlank")
                DranoLorState.componentMap[targetId]?.updateCpApplyFlag(false)
                return
            }
            dranoLorRepo.fetchCpKeepsake(targetId) { success, result ->
                if (success && result is KeepsakeCpApplyViewData) {
                    viewModelScope.launch { _keepsakeCpApply.emit(result) }
                } else {
                    DranoLorState.componentMap[targetId]?.updateCpApplyFlag(false)
                }
            }
            // Returns so the fallback below does not clear the flag while the request is still in
            // flight; on success the flag is left to whoever collects keepsakeCpApply.
            return
        }
        DranoLorState.componentMap[targetId]?.updateCpApplyFlag(false)
    }

    // 上下麦
    fun switchMic(roomId: String?, type: Int, targetId: String?) {
        Logger2.info(
            tag,
            "switchMic :: roomId = $roomId, type = $type, targetId = $targetId"
        )
        // id ends up as targetId for another user and null when the target is the current user;
        // only the null case later updates micState.
        var id=targetId
        if (targetId!=UserSession.getUserId()){
            id = targetId
        }else{
            id = null
        }
        // Only type 1 is mute-checked; remaining time is whole seconds by integer division, so
        // 12500 ms shows as 12s, and the method returns before any request is sent.
        if(type ==1){
            MuteGate.run {
                if (getRemainingMuteMillis()>0){
                    ToastUtils.showText("您已被系统禁声，剩余${getRemainingMuteMillis()/1000}s")
                    return
                }
            }
        }

        dranoLorRepo.pushRoomNotice(roomId, type, id) { isSuccess, _ ->
            viewModelScope.launch {
                // Only a successful change to the user's own seat updates micState, with 1 for
                // type 1 and 0 for any other type.
                if (isSuccess && id == null) {
                    _micState.emit(if (type == 1) 1 else 0)
                }
            }
        }
    }


    // 邀请好友
    fun inviteFriend(body: DranoLorInviteFriendBody?) {
        // Failure is silent; success emits true on roomEvent.
        dranoLorRepo.inviteFriend(body) { isSuccess, _ ->
            if (isSuccess) {
                viewModelScope.launch {
                    _roomEvent.emit(true)
                }
            }
        }
    }


    // 获取成员信息
    fun loadMembers(roomId: String?, members: List<String>?, page: Int) {
        // The coroutine launches on every answer, but it emits only a successful MembersInfoState,
        // which replaces the whole previous state.
        dranoLorRepo.getMembersInfo(roomId, members, page) { isSuccess, result ->
            viewModelScope.launch {
                if (isSuccess && result is MembersInfoState) {
                    _membersInfoState.emit(result)
                }
            }
        }
    }


    /**
     * With isNeed false it does nothing. With isNeed true it skips the request when the stored
     * value contains today's yyyy-MM-dd string and starts with "false". Otherwise, outside the
     * target package, it calls fetchLiveStatus and on success stores today's date string under
     * need_pop_today.
     */
    fun reportPopToday(isNeed:Boolean) {
        val todayStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        if (isNeed){
            val needPopToday = KvStoreManager.getStore().get("need_pop_today")
            // 今天已记录且值以 false 开头时不再请求
            if (needPopToday != null && needPopToday.contains(todayStr)) {
                val stored = KvStoreManager.getStore().get("need_pop_today")
                if (stored != null && stored.startsWith("false")) return
            }
            // In the target package no request is made and nothing is stored.
            if (!AppContext.isTargetPackage()) {
                dranoLorRepo.fetchLiveStatus { success, _ ->
                    if (success) {
                        KvStoreManager.getStore().put("need_pop_today", todayStr)
                    }
                }
            }
        }

    }

    /**
     * Unlike the other loaders it ignores the success flag and checks only the result type before
     * emitting into midAutumnEvent.
     */
    fun loadMidAutumnDetail(roomId: String?, type: Int) {
        if (roomId == null) return
        dranoLorRepo.fetchRoomMicInfo(roomId, type) { _, result ->
            if (result is MidAutumnInfoBean) {
                viewModelScope.launch { _midAutumnEvent.emit(result) }
            }
        }
    }

    fun requestCallScene(roomId: String?, callScene: String, callback: ((Boolean, Any?) -> Unit)?) {
        // Passes the caller's callback through unchanged, null included, so this class emits
        // nothing for this call.
        dranoLorRepo.exitDranoLorRoom(roomId, callScene, callback)
    }

    fun closeRoom(roomId: String?) {
        // Shares roomEvent with inviteFriend, so a successful close also arrives as true.
        dranoLorRepo.closeRoom(roomId) { success, _ ->
            if (success) {
                viewModelScope.launch { _roomEvent.emit(true) }
            }
        }
    }

    fun responseHeartClick() {
        Logger2.info(tag, "responseHeartClick isSelfResponse:" + DranoLorState.partnerResponded)
        // selfResponded is set only after a successful submit, so a failed submit allows a later
        // click to retry.
        if (DranoLorState.selfResponded) return
        val room = DranoLorState.getCurrentRoom()
        var targetId = ""
        // 取麦上非自己的成员
        room?.micMembers?.forEach { member ->
            if (member.id != UserSession.getUserId()) {
                targetId = member.id ?: return@forEach
            }
        }
        // Captured before the request, so the emitted value and the submitted type reflect the
        // state at click time even if the partner responds meanwhile.
        val isPeerResponse = DranoLorState.partnerResponded
        // Type 2 when the partner has already responded, otherwise 1.
        val type = if (DranoLorState.partnerResponded) 2 else 1
        val taskId = DranoLorState.getTaskInfo()?.task_id
        dranoLorRepo.submitGiftTask(room?.id, targetId, type, taskId) { success, _ ->
            if (success) {
                Logger2.info(tag, "responseHeartClick onResponse isPeerResponse:$isPeerResponse")
                DranoLorState.selfResponded = true
                viewModelScope.launch { _roomEvent.emit(isPeerResponse) }
            } else {
                Logger2.info(tag, "responseHeartClick onFailed")
            }
        }
    }

    /**
     * The coroutine launches on failure too; the success flag, result and assisted are handed to a
     * RedPacketRainRewardCoroutine object that is invoked inside it.
     */
    fun loadRewardList(roomId: Int?, assisted: Boolean = false) {
        dranoLorRepo.fetchRedPacketRainRewardList(roomId) { success, result ->
            viewModelScope.launch { RedPacketRainRewardCoroutine(success, this@PublicLiveViewModel, result, assisted)() }
        }
    }

    fun loadMicInfo(roomId: Int?, isRefresh: Boolean? = false, isInit: Boolean? = false) {
        // A successful non-list result emits nothing; a list of 3 entries sets the count to 3.
        dranoLorRepo.fetchRoomStatus(roomId) { success, result ->
            if (success) {
                viewModelScope.launch {
                    (result as? List<*>)?.size?.let { _micCountState.emit(it) }
                }
            }
        }
    }

    fun handleApply(action: String?, agree: Boolean, member: Member?, nextAction: (Boolean) -> Unit) {
        // Only "join" and "invite" send a request; for any other action, null included, nextAction
        // is never called.
        if (action == "join") {
            dranoLorRepo.toggleRoomBlock(agree, member?.id) { success, _ -> nextAction(success) }
        } else if (action == "invite") {
            dranoLorRepo.toggleRoomMute(agree, member?.id) { success, _ -> nextAction(success) }
        }
    }

    fun loadRainInfo(roomId: Int?, isFirst: Boolean? = false, isFromRelive: Boolean? = false) {
        // Only a successful answer launches a coroutine, and its body is a RedPacketRainCoroutine
        // object built from the result and the two flags.
        dranoLorRepo.fetchRedPacketRainInfo(roomId) { success, result ->
            if (success) {
                viewModelScope.launch(block = RedPacketRainCoroutine(result, this@PublicLiveViewModel, isFirst, isFromRelive))
            }
        }
    }

    fun updateMicSeat(roomId: String, type: Int, seat: Int) {
        dranoLorRepo.lockMic(roomId, type, seat) { _, _ ->
        }
    }

    fun switchTab(index: Int) {
        dranoLorRepo.fetchByType(index) { success, _ ->
            if (success) {
                viewModelScope.launch { _indexState.emit(index) }
            }
        }
    }

    /**
     * An empty or null target fails at once with the fixed message, and no request is sent.
     */
    fun applyFollowRoom(targetId: String?, type: Int, roomId: String?, callback: (Boolean, String) -> Unit) {
        if (targetId.isNullOrEmpty()) {
            callback(false, "操作失败，请稍后重试")
            return
        }
        // 传入 1 时提交 2，其余提交 1
        val applyType = if (type == 1) 2 else 1
        val bean = ApplyRequestBean()
        bean.target_id = targetId
        bean.type = applyType
        // A null or non-numeric roomId is sent as -1.
        bean.room_id = roomId?.toIntOrNull() ?: -1
        bean.scene = "follow_room"
        // A null message reaches the callback as "".
        dranoLorRepo.applyForMic(bean) { success, msg -> callback(success, msg?.toString() ?: "") }
    }

    fun reportMic(roomId: String?, type: Int) {
        dranoLorRepo.changeMicState(roomId, type) { _, _ ->
        }
    }

    fun loadRoomMsg(roomId: String?, type: Int) {
        // A null or non-numeric roomId becomes null before the request.
        dranoLorRepo.fetchRoomDetail(roomId?.toIntOrNull()) { success, result ->
            viewModelScope.launch {
                if (success && result is DranoLorRoomMsg) {
                    _roomMsg.emit(result)
                }
            }
        }
    }

    fun checkApplyCount(id: String?, type: Int, callback: (Boolean, Int?) -> Unit) {
        // The count is the list size, or null when the result is not a list.
        dranoLorRepo.fetchRoomStatus(id?.toIntOrNull()) { success, list -> callback(success, (list as? List<*>)?.size) }
    }

    fun setMicState(roomId: String?, type: Int, value: Int) {
        // A null roomId is sent as an empty string.
        dranoLorRepo.setMicNature(roomId ?: "", type, value) { _, _ ->
        }
    }

    /** Whether the room's mini-game engine is logged in for this room (set by ZegoEngineHelper). */
    val loginStatus = androidx.lifecycle.MutableLiveData<Boolean>()

    /** The room game's load state; null = no load asked. */
    val loadGameState = androidx.lifecycle.MutableLiveData<GameLoadState?>()

    fun setLoadGameState(state: GameLoadState?) {
        // Uses value, which LiveData allows only on the main thread; realAddShowList uses
        // postValue instead so it can be called from any thread.
        loadGameState.value = state
    }

    /** Takes the room the screen now shows (the room's data and its flows). */
    fun setRoom(room: DranoLorRoom?) = initWithRoomInfo(room)

    /**
     * Asks the server for the room's show (game) of its show type; once answered no load request
     * is out any more.
     */
    fun realAddShowList(room: DranoLorRoom) {
        // Clears the load state whatever the outcome, so a failed fetch also ends the pending
        // load.
        fetchShowInfo(room.id, room.show_type) { _, _ -> loadGameState.postValue(null) }
    }

    fun fetchShowInfo(roomId: String?, showType: Int?, callback: ((Boolean, Any?) -> Unit)? = null) {
        dranoLorRepo.fetchRoomByShowType(roomId, showType) { success, result -> callback?.invoke(success, result) }
    }

    fun updateRoomCategory(roomMode: Int) {
        // Modes 20 and 24 get fixed card data. Any other mode gets a card with tag_id and
        // tag_type_id of -1. For example, a mode not in supportModes, such as 7, sends mode null
        // with both ids -1.
        val category = when (roomMode) {
            20 -> PublicLiveCategoryBean().apply {
                // Mode is sent only when DranoLorRoom supports it; otherwise it is null, and the
                // card still carries the tag data.
                mode = if (!DranoLorRoom.supportModes.contains(roomMode)) null else roomMode
                rank = 15
                selected = true
                tag_id = 561
                tag_name = "王者开黑"
                tag_type_id = 80
            }
            24 -> PublicLiveCategoryBean().apply {
                mode = if (!DranoLorRoom.supportModes.contains(roomMode)) null else roomMode
                rank = 4
                selected = true
                tag_id = 557
                tag_name = "cpdd"
                tag_type_id = -1
            }
            else -> PublicLiveCategoryBean().apply {
                mode = if (!DranoLorRoom.supportModes.contains(roomMode)) null else roomMode
                tag_type_id = -1
                tag_id = -1
            }
        }
        val repository = dranoLorRepo
        val body = PublicLiveEditBody()
        // A missing current room or a non-numeric id sends a null room_id.
        body.room_id = DranoLorState.getCurrentRoom()?.id?.toIntOrNull()
        body.title_theme = DranoLorState.getCurrentRoom()?.title_theme
        body.card_info = category
        // The outcome is ignored, so a failed update is not reported.
        repository.updatePublicLiveInfo(body) { _, _ ->
        }
    }

    fun operateMic(roomId: String?, micNum: Int?, uid: String?, ope: Int?, uniqueId: String?) {
        dranoLorRepo.selectGamePkMember(roomId, micNum, uid, ope, uniqueId) { _, _ ->
        }
    }

    fun loadFriendList(room: DranoLorRoom?) {
        // A successful answer that is not a FriendListState leaves friendListState as it was.
        dranoLorRepo.getRoomInfo(room?.id) { success, result ->
            if (success) {
                viewModelScope.launch {
                    (result as? FriendListState)?.let { _friendListState.emit(it) }
                }
            }
        }
    }

    fun refreshMember(roomId: Int?, isRefresh: Boolean) {
        // Only a successful MemberWrapper result is emitted into memberWrapperFlow.
        dranoLorRepo.getMembers { success, result ->
            viewModelScope.launch {
                if (success && result is MemberWrapper) {
                    _memberWrapperFlow.emit(result)
                }
            }
        }
    }

    fun fetchRoomData(roomId: String?, callback: (Boolean, Any?) -> Unit) {
        // Hands the repository result to the caller unchanged.
        dranoLorRepo.getRoomInfo(roomId) { success, result -> callback(success, result) }
    }

    fun handleInvitedMic(roomId: String?, type: Int, inviteId: String?) {
        Logger2.info(tag, "handleInvitedMic :: roomId = $roomId, type = $type")
        dranoLorRepo.handleInvitedJoinRoom(roomId, type, inviteId) { _, _ ->
        }
    }

    fun syncRoomState(roomId: String?, type: Int) {
        // Same repository call as switchMode; neither reports its outcome.
        dranoLorRepo.changeRoomMode(roomId, type) { _, _ ->
        }
    }

    // ========== The flows under the names the room screen's pieces use ==========
    // (the collectors in the fragment's pieces and the coroutine pieces that emit into them)

    private val _clearChatFlow = MutableSharedFlow<Boolean>()
    /**
     * Join-family, heart-click and switch-mic flows are written and read only through the accessor
     * functions below; nothing in this class emits into them.
     */
    private val _joinFamilyFlow = MutableSharedFlow<Int>()
    private val _heartClickFlow = MutableSharedFlow<Int>()
    private val _switchMicFlow = MutableSharedFlow<Int>()
    val checkTaskFlow = MutableSharedFlow<Any?>()

    /**
     * The same instance as publicLiveFlow viewed with element type Any?, so collectors of either
     * name see every value emitted through both.
     */
    @Suppress("UNCHECKED_CAST")
    val getTwoActivityFlow: MutableSharedFlow<Any?> get() = _publicLiveFlow as MutableSharedFlow<Any?>

    @Suppress("UNCHECKED_CAST")
    val cpApplyFlow: MutableSharedFlow<KeepsakeCpApplyViewData> get() = _keepsakeCpApply

    fun bannerActivityFlow() = bannerFlow
    fun bannerAdsFlow() = adFlow
    /**
     * clearChatFlow and getClearChatListFlow return one instance, as do the join-family,
     * switch-mic and knock-door pairs below, so an emission through one name reaches collectors of
     * the other.
     */
    fun clearChatFlow() = _clearChatFlow
    fun getClearChatListFlow() = _clearChatFlow
    fun keepsakeCpApplyFlow() = keepsakeCpApply
    fun twoActivityDialogFlow() = publicLiveFlow
    fun friendListStateFlow() = friendListState
    fun applyJoinFamilyFlow() = _joinFamilyFlow
    fun joinFamilyStateFlow() = _joinFamilyFlow
    /** The knock-door count: the same state that loadMicInfo fills from the knock-door list. */
    fun qiaomenCountFlow() = micCountState
    /**
     * Returns the mutable backing state, so callers can set the knock-door count directly.
     */
    fun getQiaomenCountFlow() = _micCountState
    fun midAutumnInfoFlow() = state
    fun midAutumnRewardFlow() = midAutumnEvent
    @Suppress("UNCHECKED_CAST")
    fun rewardMidAutumnFlow() = _midAutumnEvent as MutableSharedFlow<Any?>
    fun quickMatchProcessFlow() = roomMsg
    fun redPacketRainRewardFlow() = rewardListReady
    fun getRedPacketRainRewardFlow() = _rewardListReady
    fun redPacketRainInfoFlow() = rainInfoChanged
    fun responseHeartClickFlow() = _heartClickFlow
    fun switchMicFlow() = _switchMicFlow
    fun twoMicRoomStateFlow() = _switchMicFlow
    fun selfMicStateFlow() = micState
    fun membersInfoFlow() = membersInfoState
    fun findGuestsFlow() = memberWrapperFlow
    @Suppress("UNCHECKED_CAST")
    fun findMaleOrFemaleGuestsFlow() = _memberWrapperFlow as MutableSharedFlow<MemberWrapper?>
    fun familyTaskStatusFlow() = familyFlow

    /** Asks for the given members' info again (after a 4006 mic answer): the member info request. */
    fun requestMicNum(roomId: String?, members: List<String>?, page: Int) = loadMembers(roomId, members, page)
    /**
     * Same request as requestMicNum and loadMembers; the result lands in membersInfoState.
     */
    fun refreshMembers(roomId: String?, members: List<String>?, page: Int) = loadMembers(roomId, members, page)

    // ========== Room actions under the names the room screen's pieces call ==========

    fun switchMode(roomId: String?, mode: Int) {
        // The mode value is passed as the repository's type argument.
        dranoLorRepo.changeRoomMode(roomId, mode) { _, _ -> }
    }

    fun changeShowType(roomId: String?, showType: Int?) {
        dranoLorRepo.fetchRoomByShowType(roomId, showType) { _, _ -> }
    }

    /** Switches the room's show type; the callback gets the outcome and the type that was asked for. */
    fun updateShowType(roomId: String?, showType: Int, callback: (Boolean, Int?) -> Unit) {
        // The callback receives the requested showType, not anything read from the server result.
        dranoLorRepo.fetchRoomByShowType(roomId, showType) { success, _ -> callback(success, showType) }
    }

    /**
     * Alias for updateShowType with the same arguments and callback.
     */
    fun updateRoomShowType(roomId: String?, showType: Int, callback: (Boolean, Int?) -> Unit) =
        updateShowType(roomId, showType, callback)

    /** Answers a mic request (type 1 = agree) for the given request and seat. */
    fun sendMicRequest(roomId: String?, type: Int, requestId: Int, micNum: Int) =
        handleInvitedMicNum(roomId, type, requestId, micNum)

    /** Clears the per-room state when the room is left (mic, counts, members, invite state). */
    fun resetState(roomId: Int?) {
        // roomId is only logged. The values are set synchronously, so collectors see the reset at
        // once. Shared flows, indexState, pageFlow and the mid-autumn state are left as they were.
        Logger2.info(tag, "resetState :: roomId = $roomId")
        _micState.value = 0
        _micCountState.value = 0
        _membersInfoState.value = MembersInfoState(null, 0)
        _friendListState.value = FriendListState(null, null)
    }

    /**
     * Static accessors for Java callers; each returns the backing flow of the given model, so
     * emissions go into that model's own flows.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun bannerActivityInfoFlow(model: PublicLiveViewModel) = model._bannerFlow as MutableSharedFlow<Any?>
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun bannerAdsFlow(model: PublicLiveViewModel) = model._adFlow as MutableSharedFlow<AdsBean?>
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun midAutumnInfoFlow(model: PublicLiveViewModel) = model._state as MutableSharedFlow<Any?>
        @JvmStatic
        fun inviteFriendFlow(model: PublicLiveViewModel) = model._friendListState
        @JvmStatic
        fun membersInfoFlow(model: PublicLiveViewModel) = model._membersInfoState
        @JvmStatic
        fun redPacketRainFlow(model: PublicLiveViewModel) = model._rainInfoChanged
    }
}
