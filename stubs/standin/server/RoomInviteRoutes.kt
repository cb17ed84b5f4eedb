// Stand-in server part: a family room's side of a room-to-room PK (room_invite): its audio to the other room opened or closed, the PK stopped, and its contribution list.
package standin.server

object RoomInviteRoutes {

    /** The PK challenges [room] is in, as either side. */
    private fun challengesOf(server: StandInServer, room: Rooms.Room) =
        server.pks.challenges.filter { it.from.id == room.id || it.to.id == room.id }

    fun install(server: StandInServer) {
        // RoomInviteApi.setRoomOperation: the owner or a manager opens (1) or closes (2) the room's audio to the PK
        // room; the room's audio_status follows and everyone in it gets the room anew.
        server.route("/live/v1/room_invite/set_room_operation") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val status = request.param("ope")?.toIntOrNull()
            when {
                me == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                server.roomRoles.roleOf(room, me) == RoomRoles.ROLE_AUDIENCE -> server.fail(1, "没有权限")
                status != 1 && status != 2 -> server.fail(1, "ope 不对")
                else -> {
                    server.roomShows.audioStatus[room.id] = status
                    server.sockets.pushToRoom(room, "ROOM_INFO_CHANGE", mapOf("room" to RoomJoinRoutes.roomJson(server, room)), null)
                    server.ok(null)
                }
            }
        }
        // RoomInviteApi.cancelInvite: the owner or a manager stops the room's PK: its challenges end.
        server.route("/live/v1/room_invite/cancel_invite") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val challenges = room?.let { challengesOf(server, it) }.orEmpty()
            when {
                me == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                server.roomRoles.roleOf(room, me) == RoomRoles.ROLE_AUDIENCE -> server.fail(1, "没有权限")
                challenges.isEmpty() -> server.fail(1, "当前没有PK")
                else -> { server.pks.challenges.removeAll(challenges.toSet()); server.ok(null) }
            }
        }
        // RoomInviteApi.getPkContribution (pk_id: the room's id): the room with its members, for the PK's
        // contribution list.
        server.route("/live/v1/room_invite/get_pk_contribution") { request ->
            val room = server.rooms.byId(request.param("pk_id")?.toIntOrNull())
            if (room == null) server.fail(1, "PK不存在")
            else server.ok(mapOf("pk_contribution_list" to RoomJoinRoutes.roomJson(server, room)))
        }
    }
}
