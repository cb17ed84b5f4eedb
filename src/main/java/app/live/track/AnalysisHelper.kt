/*
 * Sends analytics events for live-room actions through ApmSdk.collector: quitting games and rooms,
 * room info changes, entering, mic actions, gift display and room-type changes. Each method passes
 * an event path and a block that puts string entries, and most optional values are put only when
 * they are non-null or pass the isNullish check, so absent values leave the key out. Room id, mode
 * and the caller's role are read from DranoLorState.instance at the moment of the call. The object
 * holds no mutable state; cpBlindBoxGiftId is read from config once.
 */
package app.live.track

import app.config6.ConfigManager
import app.live.room.DranoLorState
import session.UserSession
import app.text.isNullish
import apm.sdk.ApmSdk
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.feature.config.bean.AppConfiguration

/**
 * 数据等方面 统计 埋点需求
 */
object AnalysisHelper {
    /**
     * Evaluated once on first access and cached, so later config changes are not seen. Because
     * toString is called on a nullable value, a missing config or gift_id yields the text "null"
     * rather than an empty string.
     */
    private val cpBlindBoxGiftId by lazy {
        val appConfig =  ConfigManager.moduleConfigPrefRaw.get() as AppConfiguration?
        appConfig?.cp_blind_box_base_config?.gift_id.toString()
    }

    /**
     * Read from the session on every access, so role lookups and the self-target check use the
     * current user's id.
     */
    private val currentUserId: String
        get() = UserSession.getUserId() ?: ""

    /**
     * 事件失败上报
     * @param eventName 哪个事件
     * @param msg 失败信息
     */
    fun trackFailEvent(eventName: String, msg: String?) {
        // The event name becomes the last path segment. msg is put only when the isNullish check
        // fails; the elvis is there only to satisfy the non-null type.
        ApmSdk.collector.track("/core/wss/fail_event/$eventName") {
            if (!msg.isNullish()) {
                put("msg", msg ?: "")
            }
        }
    }

    /**
     * 离开游戏
     */
    fun trackQuitGame(roomId:String?, sudRoomId:String?, zegoRoomId:String?, gameId:String?) {
        // Unlike most methods here, every key is always sent, with null arguments sent as empty
        // strings.
        ApmSdk.collector.track("/cydanix/live/action/quit_game") {
            put("room_id", roomId ?: "")
            put("sud_room_id", sudRoomId ?: "")
            put("zego_room_id", zegoRoomId ?: "")
            put("game_id", gameId ?: "")
        }
    }

    /**
     * 退出房间
     */
    fun trackQuitRoom(isApi: Boolean, is_minimize: Boolean? = null, success: Boolean? = null, message: String? = null, source:String? = null, room_id:String? = null) {
        // isApi picks the path, e.g. true gives "/cydanix/live/action/api_quit_room" and false
        // gives ".../quit_room".
        ApmSdk.collector.track("/cydanix/live/action/${if(isApi) "api_quit_room" else "quit_room"}") {
            // An explicit room_id wins; otherwise the current room's id is used.
            val roomId = room_id ?: DranoLorState.instance.liveRoom?.id
            if (!roomId.isNullish()) {
                put("room_id", roomId ?: "")
            }
            // Mode always comes from the current room, even when a different room_id was passed.
            DranoLorState.instance.liveRoom?.mode?.let { mode ->
                put("mode", mode.toString())
            }
            if (is_minimize != null) {
                put("is_minimize", is_minimize.toString())
            }
            if (success != null) {
                put("success", success.toString())
            }
            if (!message.isNullish()) {
                put("message", message ?: "")
            }
            if (!source.isNullish()) {
                put("source", source ?: "")
            }
        }
    }

    /**
     * 直播间信息变化
     */
    fun trackRoomInfoChange(mode:Int?, changeType:String?) {
        ApmSdk.collector.track("/cydanix/live/action/room_info_change") {
            // The room id is taken from the current room, not from a parameter.
            val roomId = DranoLorState.instance.liveRoom?.id
            if (!roomId.isNullish()) {
                put("room_id", roomId ?: "")
            }
            if (mode != null) {
                put("mode", mode.toString())
            }
            if (!changeType.isNullish()) {
                put("change_type", changeType ?: "")
            }
        }
    }

    fun trackRoomState(roomId: String?, from: String) {
        ApmSdk.collector.track("/cydanix/live/room_state") {
            if (!roomId.isNullish()) {
                put("room_id", roomId ?: "")
            }

            // from is required and always sent; the room id is optional.
            put("from", from)
        }
    }

    fun trackEnterError(roomId: String?, comeFrom: String?) {
        ApmSdk.collector.track("/cydanix/live/action/enter_error") {
            // Both keys are always present, with nulls sent as empty strings.
            put("room_id", roomId ?: "")
            put("come_from", comeFrom ?: "")
        }
    }

    fun trackMicAction(
        action: String,
        mic_num: Int? = null,
        target_id: String? = null,
        type: Int? = null,
        success: Boolean? = null,
        message: String? = null
    ) {
        // action is appended as the path segment, e.g. action "x" gives "/cydanix/live/action/x".
        ApmSdk.collector.track("/cydanix/live/action/${action}") {
            val roomId = DranoLorState.instance.liveRoom?.id
            if (!roomId.isNullish()) {
                put("room_id", roomId ?: "")
            }
            DranoLorState.instance.liveRoom?.mode?.let { mode ->
                put("mode", mode.toString())
            }
            if (mic_num != null) {
                put("mic_num", mic_num.toString())
            }

            // The role belongs to the current user's member entry in the room; if that user is not
            // a member, no role key is sent.
            val currentRole =
                DranoLorState.instance.liveRoom?.getMemberById(currentUserId)?.role
            currentRole?.let { role -> put("role", role.toString()) }

            // 目标不是自己时记录目标成员
            if (!target_id.isNullOrEmpty() && target_id != currentUserId) {
                // If the target is not found in the room, member_id is still put as an empty
                // string.
                val targetMemberId =
                    DranoLorState.instance.liveRoom?.getMemberById(target_id ?: "")?.member_id ?: ""
                put("member_id", targetMemberId)

            }

            if (type != null) {
                put("type", type.toString())
            }
            if (success != null) {
                put("success", success.toString())
            }
            if (!message.isNullish()) {
                put("message", message ?: "")
            }
        }
    }

    /**
     * 进房
     */
    fun trackEnterRoom(
        roomId: String?,
        mode: Int?,
        roomType: String?,
        success: Boolean?,
        message: String? = null,
        comeFrom: String? = null,
        referRoomId: String? = null,
        nType: Int? = null
    ) {
        // Every value comes from the parameters; nothing is read from DranoLorState.
        ApmSdk.collector.track("/cydanix/live/action/enter_room") {

            if (!roomId.isNullish()) {
                put("room_id", roomId ?: "")
            }
            if (mode != null) {
                put("mode", mode.toString())
            }
            if (!roomType.isNullish()) {
                put("room_type", roomType ?: "")
            }
            if (success != null) {
                put("success", success.toString())
            }
            if (!message.isNullish()) {
                put("message", message ?: "")
            }
            if (!comeFrom.isNullish()) {
                put("come_from", comeFrom ?: "")
            }

            if (!referRoomId.isNullish()) {
                put("refer_room_id", referRoomId ?: "")
            }

            if (nType != null) {
                put("n_type", nType.toString())
            }
        }
    }

    fun trackCpGiftShow(gift: Gift?) {
        ApmSdk.collector.track("/cydanix/live/action/cp_gift_show") {
            // With a null gift or id this sends "null"; the same holds for package_gift_expire.
            put("gift_id", gift?.id.toString())
            // The configured blind-box gift id is sent next to the shown gift's id so the two can
            // be compared.
            put("setting_cp_gift_id", cpBlindBoxGiftId)
            put("gift_name", gift?.name ?:"")
            put("gift_icon", gift?.icon_url ?:"")
            put("package_gift_expire", gift?.package_gift_expire.toString())
            put("bind_member", gift?.bind_member?.id ?: "")
        }
    }

    fun trackMicChange(hashMap: HashMap<String, String>) {
        // The caller's map is sent as given; this method adds no room or role keys.
        ApmSdk.collector.trackWithMap("/cydanix/live/action/mic_change",hashMap)
    }

    fun trackApiChangeRoomType(
        mode: Int?,
        success: Boolean? = null,
        message: String? = null
    ) {
        ApmSdk.collector.track("/cydanix/live/action/api_change_room_type") {
            val roomId = DranoLorState.instance.liveRoom?.id

            if (!roomId.isNullish()) {
                put("room_id", roomId ?: "")
            }
            // old_mode is the room's mode at call time and mode is the requested one, so if the
            // room state already holds the new mode, both values match.
            DranoLorState.instance.liveRoom?.mode?.let { oldMode ->
                put("old_mode", oldMode.toString())
            }
            if (mode != null) {
                put("mode", mode.toString())
            }

            val currentRole =
                DranoLorState.instance.liveRoom?.getMemberById(currentUserId)?.role
            currentRole?.let { role -> put("role", role.toString()) }

            if (success != null) {
                put("success", success.toString())
            }

            if (!message.isNullish()) {
                put("message", message ?: "")
            }
        }
    }
}
