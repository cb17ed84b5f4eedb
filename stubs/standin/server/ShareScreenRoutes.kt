// Stand-in server part: a member on a room's mic sharing his screen to the room (projection live), as the app's DranoLorApi switches it.
package standin.server

import java.util.concurrent.ConcurrentHashMap

/** Who shares his screen in which room (room id to the sharer). */
class ScreenShares {
    val sharers = ConcurrentHashMap<Int, Accounts.Member>()
}

object ShareScreenRoutes {

    /** DranoLorRoom.SHOW_TYPE_SHARE_SCREEN: the room shows the sharer's screen. */
    const val SHOW_TYPE_SHARE_SCREEN = 13

    /** A room's JSON while one of its members shares his screen: show type 13, the sharer and his push address. */
    fun withShare(server: StandInServer, room: Rooms.Room, json: Map<String, Any?>): Map<String, Any?> {
        val sharer = server.screenShares.sharers[room.id] ?: return json
        return json + mapOf("show_type" to SHOW_TYPE_SHARE_SCREEN, "push_member_id" to sharer.memberId, "push_url" to pushUrl(server, room, sharer))
    }

    private fun pushUrl(server: StandInServer, room: Rooms.Room, sharer: Accounts.Member) = "${server.baseUrl}share_screen/${room.id}/${sharer.memberId}"

    fun install(server: StandInServer) {
        // DranoLorApi.switchProjectionLive (form room_id, ope 1 start, 2 stop): a member on one of the
        // room's seats starts sharing his screen and gets the address to push it to; the sharer or the
        // room's owner stops it. The room's members (the sharer too) get the room's new state.
        server.route("/live/v1/rooms/projection_live_switch") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val sharer = room?.let { server.screenShares.sharers[it.id] }
            when {
                me == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                request.param("ope") == "1" -> when {
                    server.roomSessions.seatsOf(room).values.none { it.id == me.id } -> server.fail(1, "上麦才能开启投屏")
                    sharer != null && sharer.id != me.id -> server.fail(1, "${sharer.nickname}正在投屏")
                    else -> {
                        server.screenShares.sharers[room.id] = me
                        server.sockets.pushToRoom(room, "ROOM_INFO_CHANGE", mapOf("room" to RoomJoinRoutes.roomJson(server, room)), null)
                        server.ok(mapOf("push_url" to pushUrl(server, room, me)))
                    }
                }
                request.param("ope") == "2" -> when {
                    sharer == null -> server.ok(null)
                    sharer.id != me.id && room.owner.id != me.id -> server.fail(1, "没有权限")
                    else -> {
                        server.screenShares.sharers.remove(room.id)
                        server.sockets.pushToRoom(room, "ROOM_INFO_CHANGE", mapOf("room" to RoomJoinRoutes.roomJson(server, room)), null)
                        server.ok(null)
                    }
                }
                else -> server.fail(1, "ope unknown")
            }
        }
    }
}
