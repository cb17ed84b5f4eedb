// Stand-in server part: a room's topic and notice (bulletin board), as its owner and managers edit them through the app's DranoLorApi.editSlogan.
package standin.server

import java.util.concurrent.ConcurrentHashMap

/** The topic (title_slogan, slogan) and the notice (bulletin_board) each room was given, by field name. */
class RoomNotices {
    val fields = ConcurrentHashMap<Int, ConcurrentHashMap<String, String>>()

    fun of(room: Rooms.Room): MutableMap<String, String> = fields.getOrPut(room.id) { ConcurrentHashMap() }
}

object RoomNoticeRoutes {

    private val FIELDS = listOf("title_slogan", "slogan", "bulletin_board")

    /** A room's JSON with the topic and notice fields it was given. */
    fun withNotice(server: StandInServer, room: Rooms.Room, json: Map<String, Any?>): Map<String, Any?> =
        json + server.roomNotices.of(room)

    fun install(server: StandInServer) {
        // DranoLorApi.editSlogan (JSON room_id and the fields edited): the room's owner or a manager
        // sets its topic or notice; the fields the body leaves out stay as they were.
        server.route("/v1/room_intimate/edit_slogan") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val body = request.json
            val room = server.rooms.byId(body?.get("room_id")?.takeUnless { it.isJsonNull }?.asInt)
            when {
                me == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                room.owner.id != me.id && me.id !in server.roomRoles.managersOf(room) -> server.fail(1, "没有权限")
                else -> {
                    val kept = server.roomNotices.of(room)
                    for (field in FIELDS) body?.get(field)?.takeUnless { it.isJsonNull }?.asString?.let { kept[field] = it }
                    server.ok(null)
                }
            }
        }
    }
}
