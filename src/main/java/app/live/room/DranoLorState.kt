/*
 * Keeps the live room's runtime state in one process-wide object that room screens, components and
 * game handlers read and write. Most members are a field plus get/set functions, and the @JvmName
 * on the generated accessors renames them so they do not clash on the JVM with the hand-written
 * getX/setX functions of the same name. Only liveRoom feeds roomFlow, so subscribers see room
 * changes made through its setter or setLiveRoom, while currentRoom changes stay silent.
 * canUseSkill combines remote config with the current room type, the show* methods post DialogArgs
 * on EventBus, and two independent start clocks serve getStartTime and getElapsedSeconds.
 */
package app.live.room

import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.SkillConfig
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.bean.TaskInfoBean
import com.cydanix.dranolor.dranolor_api.bean.packetrain.PacketRainMemberInfo
import app.dranolor.callback.DranoLorRoomCallback
import component.RoomComponentEntry
import app.config6.ConfigManager
import dranolor.room2.DoubleGameHandler
import session.UserSession
import time.TimeUtils
import app.base2.EventBus
import app.route.args.DialogArgs
import app.coroutine2.launchCoroutine
import app.guide.GardenGameDataRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.HashMap

/**
 * 直播间全局状态对象（单例）。
 *
 * 用于缓存当前直播间的运行时状态，跨组件共享。
 */
object DranoLorState {

    /** The state object itself, as callers reach it (`DranoLorState.instance`, `getInstance()`). */
    val instance: DranoLorState
        @JvmName("instanceValue") get() = this

    /**
     * Lets Java call DranoLorState.getInstance() statically, and it returns the same object as
     * instance.
     */
    @JvmStatic
    fun getInstance(): DranoLorState = this

    /**
     * 当前直播房间信息对象（可监听）。
     * 使用 StateFlow 持有最新房间数据，支持订阅和响应。
     */
    private val mutableRoomFlow = MutableStateFlow<DranoLorRoom?>(null)
    /**
     * Read-only view for collectors, and only the liveRoom setter writes the backing flow.
     * StateFlow skips a value equal to the current one, so setting the same room again does not
     * notify collectors.
     */
    val roomFlow: StateFlow<DranoLorRoom?> = mutableRoomFlow.asStateFlow()

    /**
     * 当前房间的数据模型实例（快照）。
     * 通过 setLiveRoom 与 roomFlow 同步更新。
     */
    var liveRoom: DranoLorRoom? = null
        @JvmName("liveRoomValue") get
        @JvmName("liveRoomAssign") set(value) {
            // Pushes to the flow as well as the field, so both setLiveRoom and direct assignment
            // reach roomFlow subscribers.
            mutableRoomFlow.value = value
            field = value
        }

    /**
     * 房间消息。
     */
    var roomMsg: DranoLorRoomMsg? = null
        @JvmName("roomMsgValue") get
        @JvmName("roomMsgAssign") set

    /**
     * 由 recordStartTime 记录的开始时间戳（毫秒）。
     */
    private var startTime: Long = 0

    /**
     * Kept apart from liveRoom: assigning it updates nothing but this field and emits nothing on
     * roomFlow.
     */
    var currentRoom: DranoLorRoom? = null
        @JvmName("currentRoomValue") get
        @JvmName("currentRoomAssign") set

    var roomManager: DoubleGameHandler? = null
        @JvmName("roomManagerValue") get
        @JvmName("roomManagerAssign") set

    var foreground: Boolean = false
        /**
         * Only the setter is renamed because setForeground exists below, while the reader is
         * isForeground(), which does not match the generated getForeground.
         */
        @JvmName("foregroundAssign") set

    /**
     * Null means never set, which callers can tell apart from an empty set.
     */
    var blockedUsers: Set<String>? = null
        @JvmName("blockedUsersValue") get
        @JvmName("blockedUsersAssign") set

    var roomTag: String? = null
        @JvmName("roomTagValue") get
        @JvmName("roomTagAssign") set

    var lastPacketTime: Long? = null
        @JvmName("lastPacketTimeValue") get
        @JvmName("lastPacketTimeAssign") set

    var roomComponent: DranoLorRoomCallback? = null
        @JvmName("roomComponentValue") get
        @JvmName("roomComponentAssign") set

    /**
     * getComponentMap returns this same map, so any entries a caller adds are visible to every
     * other reader.
     */
    var componentMap: HashMap<String, RoomComponentEntry> = hashMapOf()
        @JvmName("componentMapValue") get
        @JvmName("componentMapAssign") set

    /**
     * Null means no volume has been set yet, and getVolume returns it as is.
     */
    private var volume: Float? = null

    /**
     * Filled by setMicMembers and read by getCpTargetId, and it stays null until set.
     */
    private var micMembers: List<DranoLorMember>? = null

    /**
     * Private with default accessors, so Kotlin emits no getter and the field can share its name
     * with isGameRunning().
     */
    private var isGameRunning: Boolean = false

    /**
     * 任务信息数据对象。
     */
    private var taskInfo: TaskInfoBean? = null

    /** The double game's current task (-1 = none) and who has answered it (DoubleGameHandler.checkTaskResponse). */
    var taskId: Long = -1L
    /**
     * Untyped payload of the current task, so readers must cast it themselves.
     */
    var taskData: Any? = null
    var responseMembers: List<DranoLorMember>? = null
    var allResponded: Boolean = false
    var selfResponded: Boolean = false
    var partnerResponded: Boolean = false

    fun getRoomMsg() = roomMsg

    fun setRoomMsg(msg: DranoLorRoomMsg?) {
        roomMsg = msg
    }

    fun setCurrentRoom(room: DranoLorRoom?) {
        currentRoom = room
    }

    fun setLiveRoom(value: DranoLorRoom?) {
        liveRoom = value
    }

    fun getLiveRoom() = liveRoom

    /** Asks again for the state the room's entries show (the garden's), so their collectors get it fresh. */
    fun refresh() {
        // Each call builds a fresh MainScope, bound to the main dispatcher, and keeps no reference
        // to it.
        MainScope().launchCoroutine { GardenGameDataRepository.requestGameInfo() }
    }

    fun getRoomManager() = roomManager

    fun setForeground(value: Boolean) {
        foreground = value
    }

    fun setTaskInfo(info: TaskInfoBean?) {
        taskInfo = info
    }

    fun setGameRunning(value: Boolean) {
        isGameRunning = value
    }

    private var tipShown: Boolean = false

    fun getBlockedUsers() = blockedUsers
    /**
     * 以当前系统时间记录开始时间。
     */
    fun recordStartTime() {
        // Uses System.currentTimeMillis and its own field. It is independent of resetSessionStart,
        // which uses TimeUtils and sessionStartMillis.
        startTime = System.currentTimeMillis()
    }

    fun setRoomTag(tag: String?) {
        roomTag = tag
    }

    fun isTipShown(): Boolean = tipShown

    /**
     * Starts at 0, so until resetSessionStart runs, getElapsedSeconds counts from time zero, and a
     * null value is also read as 0.
     */
    private var sessionStartMillis: Long? = 0L

    var seatIndex: Int? = null
        @JvmName("seatIndexValue") get
        @JvmName("seatIndexAssign") set

    /**
     * Stays -1 until setMinIntervalMs is called.
     */
    private var minIntervalMs: Long = -1L

    private var micEnabled: Boolean = false

    var packetRainMember: PacketRainMemberInfo? = null
        @JvmName("packetRainMemberValue") get
        @JvmName("packetRainMemberAssign") set

    /**
     * Example: with the switch on, a family room whose isInFamilyPKGame() is true gives false, and
     * the same room after the PK gives true. With the switch off, every room gives false.
     */
    fun canUseSkill(): Boolean {
        val cfgRaw: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
        val cfg: SkillConfig? = cfgRaw?.skill_cfg
        val is_switch_android: Boolean? = cfg?.is_switch_android
        // A missing config, a missing skill section or a null switch all count as off, and the
        // method returns false.
        val is_switch_android_result: Boolean = is_switch_android == true
        if (!is_switch_android_result) {
            return false
        }

        // 联盟、家族房判断
        val room = liveRoom
        // League is checked first, so a room that reports both league and family gets true. A null
        // room, or one of neither type, falls through to false.
        when {
            room?.isLeagueRoom() == true -> return true
            room?.isFamilyRoom() == true -> {
                // A null PK answer counts as not in PK, so the family room allows skills.
                val inFamilyPk = room.isInFamilyPKGame() == true
                return !inFamilyPk
            }
        }

        return false
    }

    fun setTipShown(shown: Boolean) {
        tipShown = shown
    }

    fun isGameRunning(): Boolean {
        return isGameRunning
    }

    fun resetSessionStart() {
        // Must run before getElapsedSeconds for that count to mean time since this call.
        sessionStartMillis = TimeUtils.currentTimeMillis()
    }

    fun setLastPacketTime(value: Long?) {
        lastPacketTime = value
    }

    fun getElapsedSeconds(): Int {
        val startTimeMills = sessionStartMillis ?: 0L
        // Example: a start of 10_000 and a now of 71_900 give 61_900 ms, and integer division
        // yields 61, so partial seconds are dropped.
        val elapsed = TimeUtils.currentTimeMillis() - startTimeMills
        return (elapsed / 1000).toInt()
    }

    fun setRoomManager(manager: DoubleGameHandler?) {
        this.roomManager = manager
    }

    fun setRoomComponent(component: DranoLorRoomCallback?) {
        roomComponent = component
    }

    fun getRoomComponent(): DranoLorRoomCallback? {
        return roomComponent
    }

    fun setVolume(value: Float?) {
        volume = value
    }

    fun setBlockedUsers(users: Set<String>?) {
        blockedUsers = users
    }

    fun getComponentMap(): HashMap<String, RoomComponentEntry> {
        return componentMap
    }

    fun setSeatIndex(index: Int?) {
        seatIndex = index
    }

    fun getSeatIndex(): Int? {
        return seatIndex
    }

    private var roomPlaying: Boolean = false

    fun setRoomPlaying(value: Boolean) {
        roomPlaying = value
    }

    fun getVolume() = volume

    fun setMinIntervalMs(value: Long) {
        minIntervalMs = value
    }

    fun getMinIntervalMs(): Long {
        return minIntervalMs
    }

    fun setMicMembers(member: List<DranoLorMember>?) {
        micMembers = member
    }

    fun isRoomPlaying(): Boolean {
        return roomPlaying
    }

    fun isForeground(): Boolean {
        return foreground
    }

    fun getStartTime(): Long {
        return startTime
    }

    fun getCurrentRoom(): DranoLorRoom? {
        return currentRoom
    }

    fun getRoomTag() = roomTag
    fun getLastPacketTime() = lastPacketTime

    fun getMicMembers() = micMembers

    /** KTV immersion: the user muted every other voice of the room (the top bar's toggle). */
    var isImmersionMode: Boolean = false

    /** The room manager, which holds the room's RTC service. */
    val rtcManager: DoubleGameHandler?
        get() = roomManager

    // The room bar's dialogs and actions go to the room screen as DialogArgs events (as the
    // notice and KTV type listeners send them).
    fun showAudioRoomNoticeDialog() = EventBus.post(DialogArgs("room_notice"))

    fun showKtvSubTypeDialog() = EventBus.post(DialogArgs("change_ktv_type"))

    fun showNetworkDialog() = EventBus.post(DialogArgs("network"))

    /**
     * Unlike the three above, these events carry a payload: the given config or room.
     */
    fun showKtvWeekRankDialog(config: AppConfiguration?) = EventBus.post(DialogArgs("ktv_week_rank", config))

    fun showFamilyTaskDialog(room: DranoLorRoom?) = EventBus.post(DialogArgs("family_task", room))

    /**
     * Sends liveRoom as it is at call time, which is null when no room is set.
     */
    fun joinFamily() = EventBus.post(DialogArgs("join_family", liveRoom))

    fun followRoom() = EventBus.post(DialogArgs("follow_room", liveRoom))

    /** The CP apply target of a two-seat room: the member on the mic who is not the current user. */
    fun getCpTargetId(): String? {
        // Read once per call, then compared with each member's id.
        val selfId = UserSession.getUserId()
        // The first match in list order wins, and an empty or null id is skipped while a blank one
        // is not. Example: ids [self, "", "b", "c"] give "b", and a null list or a list with no
        // other member gives null.
        return micMembers?.firstOrNull { !it.id.isNullOrEmpty() && it.id != selfId }?.id
    }
    fun getTaskInfo() = taskInfo


    fun setPacketRainMember(value: PacketRainMemberInfo?) {
        packetRainMember = value
    }


    fun getPacketRainMember() = packetRainMember

    fun isMicEnabled(): Boolean = micEnabled

    fun setMicEnabled(value: Boolean) {
        micEnabled = value
    }


    // 返回麦位中最后一个非空且不属于当前用户的 uid
    fun getSpeakingUserId(): String? {
        var userId: String? = null
        // Every qualifying seat overwrites userId, so the last one wins, unlike getCpTargetId,
        // which takes the first. Example: uids [null, "x", self, "y"] give "y", and blank uids are
        // skipped.
        liveRoom?.mic_areas?.forEach { it ->
            if (!it.uid.isNullOrBlank() && it.uid != UserSession.getUserId()) {
                userId = it.uid
            }
        }
        return userId
    }

    /** Set when the partner search is to show once the double game ends. */
    var soulmateSearchRequest: Boolean = false

    /** A paid private room waits for its purchase. */
    private var privateRoomState: Boolean = false

    fun setPrivateRoomState(value: Boolean) {
        privateRoomState = value
    }

    fun isPrivateRoomState(): Boolean = privateRoomState

    /** The room notice shown to the local member (the room's bulletin board). */
    fun getOpenStaticInfoToSelf(): String? = liveRoom?.bulletin_board

    /** Told when the room's music mixing ends (set by the screen that plays the room's music). */
    private var musicCallback: MusicMixingCallback? = null

    fun getMusicCallback(): MusicMixingCallback? = musicCallback

    fun setMusicCallback(callback: MusicMixingCallback?) {
        musicCallback = callback
    }
}
