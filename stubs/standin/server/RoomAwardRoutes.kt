// Stand-in server part: the garden's in-room award (房间奖励): a member staying in a voice room
// earns the garden's gold for each round he completes there.
package standin.server

import java.util.concurrent.ConcurrentHashMap

class RoomAwards {
    /** A round's length, in seconds. */
    @Volatile
    var roundSeconds = 300L

    /** The gold and red packet a member earns for each round he completes in a room, as a test sets them; no gold, no award. */
    @Volatile
    var goldPerRound = 0L

    @Volatile
    var redPacketPerRound = 0L

    /** When each member's first round began in each room (room id to member id), set on his first ask. */
    val roundStarts = ConcurrentHashMap<Pair<Int, String>, Long>()
}

object RoomAwardRoutes {

    fun install(server: StandInServer) {
        // DranoLorApi.getRoomAwardProgress: the caller's earnings in the room so far (the rounds he
        // completed there, at his garden grade's extra rate), the running round, his family and the
        // room owner's. Read bare, like the garden's other beans.
        server.route("/v1/garden/room_award/progress") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            // No award is running until a round's gold is set (the award is off by default).
            val awards = server.roomAwards.takeIf { it.goldPerRound > 0 } ?: return@route server.fail(1, "no room award")
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
                ?.takeIf { room -> room.members.any { it.id == me.id } } ?: return@route server.fail(1, "not in the room")
            val now = System.currentTimeMillis() / 1000
            val start = awards.roundStarts.computeIfAbsent(room.id to me.id) { now }
            val rounds = (now - start) / awards.roundSeconds
            val grade = server.gardens.of(me).grade
            StandInServer.Reply(200, server.gson.toJson(mapOf(
                "code" to 0,
                "earnings" to mapOf(
                    "gold_val" to rounds * awards.goldPerRound, "gold_second_production" to 0,
                    "red_packet" to rounds * awards.redPacketPerRound, "add_rate" to (server.gardens.gradeRates[grade] ?: 0f),
                ),
                "is_double" to false, "double_deadline_unix_s" to 0,
                "progress" to mapOf(
                    "round_total_progress" to awards.roundSeconds,
                    "round_end_unix_s" to start + (rounds + 1) * awards.roundSeconds, "member_id" to me.uid,
                ),
                "my_family_id" to (server.families.of(me)?.id ?: 0),
                "target_family_id" to server.families.of(room.owner)?.id,
            )))
        }
    }
}
