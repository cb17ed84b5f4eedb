// Stand-in server part: grab-music (抢唱) games in voice rooms: the members' results of each game, their calls for help in a round, and who stays on to watch.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The grab-music games' results, calls for help and watchers, per room. */
class GrabMusics {
    /** A member's result in one game: songs grabbed, sung greatly, and the score. */
    class Result(val member: Accounts.Member, val grabs: Int, val greats: Int, val score: Int)

    /** The results of each game, by room id and game (game_ord). */
    val results = ConcurrentHashMap<Int, ConcurrentHashMap<String, CopyOnWriteArrayList<Result>>>()

    /** The rounds in which a member called for help, by room id, as (member, round). */
    val helps = ConcurrentHashMap<Int, CopyOnWriteArrayList<Pair<Accounts.Member, Int>>>()

    /** Whether each member stays on to watch (true) or goes back to sing (false), by room id and member id. */
    val watching = ConcurrentHashMap<Int, ConcurrentHashMap<String, Boolean>>()

    fun resultsOf(room: Rooms.Room, game: String): MutableList<Result> =
        results.getOrPut(room.id) { ConcurrentHashMap() }.getOrPut(game) { CopyOnWriteArrayList() }
}

object GrabMusicRoutes {

    fun install(server: StandInServer) {
        val grabs = server.grabMusics
        // FriendLiveApi.getSingRankList: one game's results in the room, the best score first, with whether the
        // caller follows each member.
        server.route("/live/v1/grab_music/sing_rank") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            when {
                me == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                else -> server.ok(mapOf("list" to grabs.resultsOf(room, request.param("game_ord").orEmpty()).sortedByDescending { it.score }.map {
                    mapOf(
                        "user_id" to it.member.id, "nickname" to it.member.nickname, "avatar_url" to it.member.avatar,
                        "grab_num" to it.grabs, "great_num" to it.greats, "score" to it.score,
                        "succ_rate" to if (it.grabs == 0) "0%" else "${it.greats * 100 / it.grabs}%",
                        "followed" to me.following.any { f -> f.id == it.member.id },
                    )
                }))
            }
        }
        // FriendLiveApi.updateWatchStatus: after a game the caller stays to watch (1) or sings on (0).
        server.route("/live/v1/grab_music/watch_status") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val status = request.param("status")
            when {
                me == null -> server.fail(1, "member unknown")
                room == null || room.members.none { it.id == me.id } -> server.fail(1, "不在房间中")
                status != "0" && status != "1" -> server.fail(1, "status 不对")
                else -> { grabs.watching.getOrPut(room.id) { ConcurrentHashMap() }[me.id] = status == "1"; server.ok(null) }
            }
        }
        // DranoLorApi.sendHelpSing: a member in the room calls for help in a round, once a round.
        server.route("/live/v1/grab_music/help_sing") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val round = request.param("round")?.toIntOrNull()
            val helps = room?.let { grabs.helps.getOrPut(it.id) { CopyOnWriteArrayList() } }
            when {
                me == null -> server.fail(1, "member unknown")
                room == null || helps == null || room.members.none { it.id == me.id } -> server.fail(1, "不在房间中")
                round == null -> server.fail(1, "round 不对")
                helps.any { it.first.id == me.id && it.second == round } -> server.fail(1, "本轮已求助")
                else -> { helps.add(me to round); server.ok(null) }
            }
        }
    }
}
