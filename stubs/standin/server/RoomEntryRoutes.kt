// Stand-in server part: the ways into voice rooms from the play pages: quick entries to a three-person room, a game room open to matches or a room with free seats, the avatars on the entry cards, and the play page's room list.
package standin.server

object RoomEntryRoutes {

    /** The three-person rooms' mode, and the game rooms' mode (their owners open them to matches, rec_switch). */
    private const val MODE_THREE = 24
    private const val MODE_GAME = 20

    /** Whether [room] has a free, unlocked seat other than the owner's (seat 1). */
    private fun hasFreeSeat(server: StandInServer, room: Rooms.Room): Boolean {
        val seats = server.roomSessions.seatsOf(room)
        return (2..RoomJoinRoutes.SEATS).any { it !in seats && it !in server.roomSessions.lockedSeatsOf(room) }
    }

    /** The open rooms, not closed, the fullest first. */
    private fun open(server: StandInServer, mode: Int?) = server.rooms.recommended(mode).filter { it.id !in server.roomShows.closed }

    fun install(server: StandInServer) {
        // EchoApi.getRandomAvatars: the avatars on the play page's entry cards: members in three-person rooms,
        // and the members of fleets for game 1 and game 2.
        server.route("/live/v1/rooms/random_avatar_list") {
            fun fleetAvatars(game: String) = server.motorcades.fleets.filter { f -> game in f.games.split(',').map { it.trim() } }
                .flatMap { it.members }.mapNotNull { it.avatar }.distinct()
            server.ok(mapOf(
                "make_cps_avatar_list" to open(server, MODE_THREE).flatMap { it.members }.mapNotNull { it.avatar }.distinct(),
                "motorcade_avatar_list_tag1" to fleetAvatars("1"),
                "motorcade_avatar_list_tag2" to fleetAvatars("2"),
            ))
        }
        // EchoApi.getRoomQuickEntry (快速组CP): the fullest three-person room with a free seat that the caller is not in.
        server.route("/live/v1/rooms/room3_quick_entry") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = open(server, MODE_THREE).firstOrNull { r -> hasFreeSeat(server, r) && r.members.none { it.id == me?.id } }
            if (me == null) server.fail(1, "member unknown")
            else server.ok(mapOf("room_id" to (room?.id ?: 0), "mode" to MODE_THREE, "room_type" to (room?.roomType ?: RoomJoinRoutes.ROOM_TYPE_PUBLIC)))
        }
        // EchoApi.getRecommendGameRoom: the fullest game room whose owner opened it to matches, with a free seat.
        server.route("/live/v1/rooms/recommend_game_room") { request ->
            val room = open(server, MODE_GAME).firstOrNull { server.roomShows.recGame[it.id] == 1 && hasFreeSeat(server, it) }
            if (request.param("game_ty")?.toIntOrNull() == null) server.fail(1, "game_ty missing")
            else server.ok(mapOf("room" to room?.let { mapOf("id" to it.id, "room_type" to it.roomType) }))
        }
        // OnMicRedPacketService.getOnMicRedPacketTipRoom: a room to take a seat in for the on-mic red packet,
        // the fullest with a free seat.
        server.route("/live/v1/rooms/on_mic_red_packet/tip_room") {
            server.ok(mapOf("room_id" to open(server, null).firstOrNull { hasFreeSeat(server, it) }?.id))
        }
        // MomentApi.getRoomListCydaNix (一起玩): the open rooms of every mode, as recommend_insert36 pages them.
        server.route("/live/v1/rooms/room_list_cydanix") { request ->
            RoomRoutes.page(server, open(server, null), request)
        }
    }
}
