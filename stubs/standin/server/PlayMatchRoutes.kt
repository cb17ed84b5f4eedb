// Stand-in server part: matching members to game rooms from the play pages (一起玩): the pool of members waiting for a game, the rooms found for them, and answers to game-match invitations.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Who waits in the play-together pool, for which game and room, and the answers to match invitations. */
class PlayMatches {
    /** A member waiting for [gameType], matched to [roomId] (null: no room yet). */
    class Waiting(val member: Accounts.Member, val gameType: Int, @Volatile var roomId: Int?)

    /** An answer of [member] to [target]'s invitation to game [gameId]: ope 1 accepted, 2 refused. */
    class Answer(val member: Accounts.Member, val target: Accounts.Member, val gameId: Long, val ope: Int)

    /** The pool, by member id. */
    val pool = ConcurrentHashMap<String, Waiting>()

    val answers = CopyOnWriteArrayList<Answer>()

    /** Game names by game type, for the match dialog. */
    val gameNames = ConcurrentHashMap<Int, String>()
}

object PlayMatchRoutes {

    /** The error code the play page answers by opening its full-screen matching dialog. */
    private const val NO_ROOM = 9999

    /** The fullest game room (mode 20) open to matches (rec_switch) with a free seat, not closed. */
    private fun roomFor(server: StandInServer): Rooms.Room? = server.rooms.recommended(20).firstOrNull { room ->
        val seats = server.roomSessions.seatsOf(room)
        room.id !in server.roomShows.closed && server.roomShows.recGame[room.id] == 1 &&
            (2..RoomJoinRoutes.SEATS).any { it !in seats && it !in server.roomSessions.lockedSeatsOf(room) }
    }

    fun install(server: StandInServer) {
        val matches = server.playMatches
        // TogetherPlayApi.joinPlayTogetherPool: the caller waits for a game; a game room open to matches is
        // found for him at once (the match dialog's extras), else 9999 (no room: the app searches on).
        server.route("/live/v1/match/play_together/join_pool") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val game = request.param("game_ty")?.toIntOrNull()
            val room = roomFor(server)
            when {
                me == null -> server.fail(1, "member unknown")
                game == null -> server.fail(1, "game_ty missing")
                room == null -> { matches.pool[me.id] = PlayMatches.Waiting(me, game, null); server.fail(NO_ROOM, "暂无合适的房间") }
                else -> {
                    matches.pool[me.id] = PlayMatches.Waiting(me, game, room.id)
                    server.ok(mapOf("room_id" to room.id, "game_name" to matches.gameNames[game], "max_member_count" to RoomJoinRoutes.SEATS - 1))
                }
            }
        }
        // GameMatchApi.cancelPlayTogether: the caller leaves the pool.
        server.route("/live/v1/match/play_together/cancel") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            if (me == null) server.fail(1, "member unknown")
            else if (matches.pool.remove(me.id) == null) server.fail(1, "不在匹配中")
            else server.ok(null)
        }
        // GameMatchApi.playAgain (the settlement's 再来一局): the caller waits again for the game he played, in that room.
        server.route("/live/v1/match/play_together/play_again") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val last = me?.let { matches.pool[it.id] }
            when {
                me == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                else -> { matches.pool[me.id] = PlayMatches.Waiting(me, last?.gameType ?: 0, room.id); server.ok(null) }
            }
        }
        // EchoApi.matchGameRoom (the full-screen matching dialog, polled by page): a game room open to matches
        // for the caller (rec_suc), else the next page to ask; cancel 1 stops matching.
        server.route("/live/v1/activity/game_player/match") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val game = request.param("game_ty")?.toIntOrNull()
            val page = request.param("page")?.toIntOrNull() ?: 0
            val room = roomFor(server)
            when {
                me == null -> server.fail(1, "member unknown")
                game == null -> server.fail(1, "game_ty missing")
                request.param("cancel") == "1" -> { matches.pool.remove(me.id); server.ok(mapOf("rec_suc" to false, "next_page" to 0)) }
                else -> {
                    matches.pool[me.id] = PlayMatches.Waiting(me, game, room?.id)
                    server.ok(mapOf(
                        "rec_suc" to (room != null), "room_id" to room?.id, "next_page" to if (room == null) page + 1 else 0,
                        "game_name" to matches.gameNames[game], "max_member_count" to RoomJoinRoutes.SEATS - 1,
                    ))
                }
            }
        }
        // DranoLorApi.respondGameMatch: the caller accepts (ope 1) or refuses (ope 2) [target_id]'s invitation to a game.
        server.route("/live/v1/activity/game_player/match_response") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("target_id"))
            val ope = request.param("ope")?.toIntOrNull()
            when {
                me == null -> server.fail(1, "member unknown")
                target == null || target.id == me.id -> server.fail(1, "对方不存在")
                ope != 1 && ope != 2 -> server.fail(1, "ope 不对")
                else -> {
                    matches.answers.add(PlayMatches.Answer(me, target, request.param("game_id")?.toLongOrNull() ?: 0L, ope))
                    server.ok(null)
                }
            }
        }
        // GameMatchApi.getUserGameInfo (a member's game card): the member and the game he waits for.
        server.route("/live/v1/game/user_game_info") { request ->
            val member = server.accounts.byMemberId(request.param("uid"))
            val game = request.param("game_ty")?.toIntOrNull()
            if (member == null) server.fail(1, "用户不存在")
            else server.ok(mapOf(
                "member" to mapOf("id" to member.id, "nickname" to member.nickname, "avatar_url" to member.avatar),
                "cur_game_info" to game?.let { mapOf("name" to matches.gameNames[it]) },
                "last_plays" to emptyList<Any>(),
            ))
        }
    }
}
