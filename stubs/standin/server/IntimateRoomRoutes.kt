// Stand-in server part: the voice rooms' own calls under /v1/room_intimate that RoomJoinRoutes doesn't answer: leaving a room, locking it with a password, the own rooms' settings (background, table decoration, chat muted, each from a room level on), the rooms where a family's members are, and the behaviour reports.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Own rooms' levels and settings, and the backgrounds and table decorations they may choose. */
class OwnRoomConfigs {
    /** A room's level and chosen settings; 0 is none chosen. */
    class Config {
        @Volatile var level = 1
        @Volatile var bgId = 0
        @Volatile var tableDecorationId = 0
        @Volatile var chatMuted = false
    }

    /** A background or table decoration: its id and picture. */
    class Item(val id: Int, val url: String)

    val backgrounds: MutableList<Item> = CopyOnWriteArrayList()
    val tableDecorations: MutableList<Item> = CopyOnWriteArrayList()

    private val configs = ConcurrentHashMap<Int, Config>()

    fun of(room: Rooms.Room): Config = configs.computeIfAbsent(room.id) { Config() }

    companion object {
        /** The room level from which each setting may be changed. */
        const val CHAT_MUTE_LEVEL = 1
        const val BACKGROUND_LEVEL = 3
        const val TABLE_DECORATION_LEVEL = 5
    }
}

object IntimateRoomRoutes {

    /** PublicLiveOwnRoomConfigBean: what the room's level allows and what is chosen. */
    private fun configJson(server: StandInServer, config: OwnRoomConfigs.Config) = mapOf(
        "bg_id" to config.bgId, "table_decoration_id" to config.tableDecorationId, "is_chat_muted" to config.chatMuted,
        "bg_list" to server.ownRoomConfigs.backgrounds.map { mapOf("bg_id" to it.id, "bg_url" to it.url) },
        "table_decoration_list" to server.ownRoomConfigs.tableDecorations.map { mapOf("table_decoration_id" to it.id, "table_decoration_url" to it.url) },
        "can_change_background" to (config.level >= OwnRoomConfigs.BACKGROUND_LEVEL), "background_required_level" to OwnRoomConfigs.BACKGROUND_LEVEL,
        "can_change_table_decoration" to (config.level >= OwnRoomConfigs.TABLE_DECORATION_LEVEL), "table_decoration_required_level" to OwnRoomConfigs.TABLE_DECORATION_LEVEL,
        "can_mute_chat" to (config.level >= OwnRoomConfigs.CHAT_MUTE_LEVEL), "chat_mute_required_level" to OwnRoomConfigs.CHAT_MUTE_LEVEL,
    )

    fun install(server: StandInServer) {
        // DranoLorApi.quitRoom: the caller leaves the room and any seat he held there.
        server.route("/v1/room_intimate/quit_room") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull()) ?: return@route server.fail(1, "房间不存在")
            room.members.removeIf { it.id == me.id }
            server.roomSessions.seatsOf(room).entries.removeIf { it.value.id == me.id }
            server.ok(null)
        }

        // DranoLorApi.lockIntimateRoom: the owner or a manager locks the room with a four-digit
        // password (type 1), which others must then give to enter, or opens it again (type 0).
        server.route("/v1/room_intimate/lock") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull()) ?: return@route server.fail(1, "房间不存在")
            val password = request.param("password").orEmpty()
            when {
                room.owner.id != me.id && me.id !in server.roomRoles.managersOf(room) -> server.fail(1, "只有房主和管理员可以锁房")
                request.param("type") == "0" -> { server.roomSessions.passwords.remove(room.id); server.ok(null) }
                request.param("type") != "1" -> server.fail(1, "unknown type")
                !password.matches(Regex("\\d{4}")) -> server.fail(1, "请输入4位数字密码")
                else -> { server.roomSessions.passwords[room.id] = password; server.ok(null) }
            }
        }

        // BehaviorApi.postEvent: a report of what the member did; acknowledged.
        server.route("/v1/room_intimate/report/behavior_event") { _ -> server.ok(null) }
    
        // DranoLorApi.getRoomConfig: the owner's room settings and what its level allows.
        server.route("/v1/room_intimate/room_config") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull()) ?: return@route server.fail(1, "房间不存在")
            if (room.owner.id != me.id) return@route server.fail(1, "只有房主可以设置房间")
            server.ok(configJson(server, server.ownRoomConfigs.of(room)))
        }

        // DranoLorApi.setRoomConfig: the owner mutes the room's chat (chat_muted 1) or not (2), or
        // chooses a background or table decoration, each once the room's level allows it.
        server.route("/v1/room_intimate/set_room_config") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val body = request.json ?: return@route server.fail(1, "参数错误")
            val room = server.rooms.byId(body.get("room_id")?.asInt) ?: return@route server.fail(1, "房间不存在")
            val config = server.ownRoomConfigs.of(room)
            val muted = body.get("chat_muted")?.asInt
            val bgId = body.get("bg_id")?.asInt
            val tableId = body.get("table_decoration_id")?.asInt
            when {
                room.owner.id != me.id -> server.fail(1, "只有房主可以设置房间")
                muted != null && config.level < OwnRoomConfigs.CHAT_MUTE_LEVEL -> server.fail(1, "未达到该等级")
                bgId != null && config.level < OwnRoomConfigs.BACKGROUND_LEVEL -> server.fail(1, "未达到该等级")
                tableId != null && config.level < OwnRoomConfigs.TABLE_DECORATION_LEVEL -> server.fail(1, "未达到该等级")
                bgId != null && bgId != 0 && server.ownRoomConfigs.backgrounds.none { it.id == bgId } -> server.fail(1, "背景不存在")
                tableId != null && tableId != 0 && server.ownRoomConfigs.tableDecorations.none { it.id == tableId } -> server.fail(1, "装扮不存在")
                muted != null && muted != 1 && muted != 2 -> server.fail(1, "参数错误")
                else -> {
                    muted?.let { config.chatMuted = it == 1 }
                    bgId?.let { config.bgId = it }
                    tableId?.let { config.tableDecorationId = it }
                    server.ok(null)
                }
            }
        }
    
        // EchoApi.getTogetherRooms: the rooms with members in them, the fullest first, 20 a page; with family_id (the family's
        // room, whose id is the family's), the other rooms whose owner belongs to that family.
        server.route("/v1/room_intimate/room_list") { request ->
            server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val familyId = request.param("family_id")?.toIntOrNull() ?: 0
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val family = server.families.all.firstOrNull { it.id == familyId }
            if (familyId != 0 && family == null) return@route server.fail(1, "家族不存在")
            val rooms = server.rooms.recommended(null).filter { room ->
                room.members.isNotEmpty() && room.id != familyId &&
                    (family == null || family.members.any { it.id == room.owner.id } || family.owner.id == room.owner.id)
            }
            server.ok(mapOf("list" to rooms.drop((page - 1) * 20).take(20).map { room ->
                mapOf("id" to room.id, "room_type" to room.roomType, "title_theme" to room.title, "live_count" to room.members.size,
                    "lock_state" to server.roomSessions.passwords.containsKey(room.id), "status" to 1)
            }))
        }
    }
}
