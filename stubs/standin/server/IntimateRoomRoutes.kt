// Stand-in server part: the voice rooms' own calls under /v1/room_intimate that RoomJoinRoutes doesn't answer: leaving a room, locking it with a password, and the behaviour reports.
package standin.server

object IntimateRoomRoutes {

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
    }
}
