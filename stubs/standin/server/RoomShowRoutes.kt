// Stand-in server part: what a voice room shows (its show type: KTV, fleet, game...), whether its game takes matches, wedding-hall ceremonies, super-admin closing, the members' own emoji messages, tryst-CP orders grabbed and a CP game's reward detail.
package standin.server

import java.util.concurrent.ConcurrentHashMap

/** Each room's show type and game-match switch, and the rooms a super admin closed. */
class RoomShows {
    /** A room's show type as DranoLorRoom.show_type reads it (10 KTV, 18 fleet mode), per room. */
    val showTypes = ConcurrentHashMap<Int, Int>()

    /** A room's rec_game_sw (1 open to matches, 2 closed), per room. */
    val recGame = ConcurrentHashMap<Int, Int>()

    /** A room's audio to its PK room (audio_status 1 open, 2 closed; RoomInviteRoutes), per room. */
    val audioStatus = ConcurrentHashMap<Int, Int>()

    /** The ceremony effects started in wedding halls, in order, as (room id, type). */
    val ceremonies = java.util.concurrent.CopyOnWriteArrayList<Pair<Int, Int>>()

    /** The ids of the rooms a super admin closed. */
    val closed: MutableSet<Int> = ConcurrentHashMap.newKeySet()

    /** The tryst-CP orders grabbed (reception), by order unique id, with who grabbed each. */
    val trystReceptions = ConcurrentHashMap<Int, String>()

    /** Member ids allowed to close any room (super admins). */
    val superAdmins: MutableSet<String> = ConcurrentHashMap.newKeySet()
}

object RoomShowRoutes {

    /** The room's json with its show type, game-match switch and PK audio, where set, and closed when closed. */
    fun withShow(server: StandInServer, room: Rooms.Room, json: Map<String, Any?>): Map<String, Any?> =
        json + listOfNotNull(
            server.roomShows.showTypes[room.id]?.let { "show_type" to it },
            server.roomShows.recGame[room.id]?.let { "rec_game_sw" to it },
            server.roomShows.audioStatus[room.id]?.let { "audio_status" to it },
            if (room.id in server.roomShows.closed) "status" to 0 else null,
        )

    fun install(server: StandInServer) {
        val shows = server.roomShows
        // DranoLorApi.switchShowType: the owner or a manager switches the room's show (the KTV-mode panel's types, fleet mode 18...);
        // everyone in the room gets the room anew.
        server.route("/live/v1/rooms/switch_showtype") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val type = request.param("show_type")?.toIntOrNull()
            when {
                me == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                server.roomRoles.roleOf(room, me) == RoomRoles.ROLE_AUDIENCE -> server.fail(1, "没有权限")
                type == null || type < 0 -> server.fail(1, "不支持的模式")
                server.motorcades.fleetsOf(room).isNotEmpty() -> server.fail(1, "车队进行中，不能切换模式")
                else -> {
                    shows.showTypes[room.id] = type
                    server.sockets.pushToRoom(room, "ROOM_INFO_CHANGE", mapOf("room" to RoomJoinRoutes.roomJson(server, room)), null)
                    server.ok(RoomJoinRoutes.roomJson(server, room))
                }
            }
        }
        // DranoLorApi.switchRecommend: the owner opens (ope 1) or closes (ope 0) his game room to matches.
        server.route("/live/v1/rooms/rec_switch") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            when {
                me == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                me.id != room.owner.id -> server.fail(1, "没有权限")
                request.param("ope") == "1" || request.param("ope") == "0" -> {
                    shows.recGame[room.id] = if (request.param("ope") == "1") 1 else 2
                    server.sockets.pushToRoom(room, "ROOM_INFO_CHANGE", mapOf("room" to RoomJoinRoutes.roomJson(server, room)), null)
                    server.ok(null)
                }
                else -> server.fail(1, "ope 不对")
            }
        }
        // DranoLorApi.closeSupperRoom: a super admin closes the room; everyone in it leaves.
        server.route("/live/v1/rooms/supper_close") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            when {
                me == null -> server.fail(1, "member unknown")
                room == null || room.id in shows.closed -> server.fail(1, "房间不存在")
                me.id !in shows.superAdmins -> server.fail(1, "没有权限")
                else -> {
                    shows.closed.add(room.id)
                    room.members.clear()
                    server.roomSessions.seatsOf(room).clear()
                    server.ok(mapOf("result" to true))
                }
            }
        }
        // DranoLorApi.openWeddingCeremony: the owner, a manager or the pair of a wedding hall starts a ceremony
        // effect (ope, its type); the hall keeps it.
        server.route("/live/v1/halls/wedding_opening_ceremony") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val wedding = room?.let { server.weddings.halls[it.id] }
            val type = request.param("ope")?.toIntOrNull()
            when {
                me == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                wedding == null -> server.fail(1, "不是婚礼厅")
                server.roomRoles.roleOf(room, me) == RoomRoles.ROLE_AUDIENCE && me.id != wedding.bride.id && me.id != wedding.bridegroom.id ->
                    server.fail(1, "没有权限")
                type == null || type < 0 -> server.fail(1, "ope 不对")
                else -> { shows.ceremonies.add(room.id to type); server.ok(null) }
            }
        }
        // DranoLorApi.reportPayRecharge: the CP-game mic container reports a recharge in the room's game; acknowledged.
        server.route("/live/v1/activity/tryst_cp/report_pay_recharge") { server.ok(null) }
        // DranoLorApi.receiveTrystCp (unique_id[] entries, event_source): the caller grabs the waiting
        // tryst-CP orders he was told of; an order one took stays his, and a grab of none still free fails.
        server.route("/live/v1/activity/tryst_cp/reception") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val ids = request.body.split('&').map { it.split('=', limit = 2) }
                .filter { it.size == 2 && java.net.URLDecoder.decode(it[0], "UTF-8") == "unique_id[]" }
                .mapNotNull { it[1].toIntOrNull() }
            if (ids.isEmpty()) return@route server.fail(1, "订单不存在")
            val taken = ids.filter { server.roomShows.trystReceptions.putIfAbsent(it, me.id) == null }
            if (taken.isEmpty()) server.fail(1, "订单已被抢") else server.ok(null)
        }
        // DranoLorApi.getTrystCpRewardDetail (room_id, game_id, level): what the room's CP game paid in
        // up to that level (the gold of its lights), as the ended game's reward rows show it.
        server.route("/live/v1/activity/tryst_cp/reward_detail") { request ->
            val game = server.cpGames.games[request.param("room_id")?.toIntOrNull()]
            val level = request.param("level")?.toIntOrNull() ?: game?.level ?: 0
            if (game == null || game.id != request.param("game_id")?.toIntOrNull()) return@route server.fail(1, "活动不存在")
            val lights = server.cpGames.lights.filter { it.game === game && it.level <= level }
            server.ok(mapOf("level" to level, "points" to lights.sumOf { it.gold }, "piglet" to 0, "red_envelope" to 0))
        }
        // DranoLorApi.sendSelfDefinedMsg: a member in the room sends his own message (an emoji's JSON);
        // the room keeps it and everyone in it gets it through the socket.
        server.route("/live/v1/rooms/self_defined_msg") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val body = request.param("msg_body")
            when {
                me == null -> server.fail(1, "member unknown")
                room == null || room.members.none { it.id == me.id } -> server.fail(1, "不在房间中")
                body.isNullOrBlank() -> server.fail(1, "消息不能为空")
                else -> {
                    val message = mapOf(
                        "room_id" to room.id, "meta_type" to "self_defined", "meta" to mapOf("content" to body),
                        "member" to mapOf("id" to me.id, "nickname" to me.nickname, "avatar_url" to me.avatar),
                    )
                    server.roomSessions.messagesOf(room).add(RoomSessions.Message(me, body))
                    server.sockets.pushToRoom(room, "CHAT_MESSAGES", mapOf("chatMsg" to message), null)
                    server.ok(message)
                }
            }
        }
    }
}
