// Stand-in server part: room PK as the app calls it: family-room PK (app.roominvite.api.ApiService: the family rooms a room can challenge, the challenge sent to one) and CP PK matching (app.api.service.RoomCpPkApi).
package standin.server

import java.util.concurrent.CopyOnWriteArrayList

/** The PK challenges rooms sent to other rooms. */
class Pks {
    class Challenge(val from: Rooms.Room, val to: Rooms.Room, val minutes: Int, val by: Accounts.Member)

    val challenges: MutableList<Challenge> = CopyOnWriteArrayList()

    /** A room waiting in the CP PK match queue, for a bounty (type 1) or ticket match. */
    class MatchRequest(val room: Rooms.Room, val type: Int, val by: Accounts.Member)

    val matchRequests: MutableList<MatchRequest> = CopyOnWriteArrayList()
}

object PkRoutes {

    /** The room mode of family rooms. */
    private const val FAMILY_MODE = 22

    private fun roomJson(room: Rooms.Room) = mapOf(
        "id" to room.id.toString(), "title_theme" to room.title, "mode" to room.mode, "live_count" to room.members.size,
    )

    fun install(server: StandInServer) {
        // ApiService.getFamilyList: the family rooms other than the asking room (family_id carries
        // the id of the room the PK is made from), fullest first, and that room as mine.
        server.route("/live/v1/room_invite/get_family_list") { request ->
            val mine = server.rooms.byId(request.param("family_id")?.toIntOrNull())
            server.ok(
                mapOf(
                    "mine" to mine?.let { roomJson(it) },
                    "list" to server.rooms.recommended(FAMILY_MODE).filter { it.id != mine?.id }.map { roomJson(it) },
                )
            )
        }

        // ApiService.banFromRoom: the owner of room_id challenges the family room target_room_id
        // to a PK of time_duration minutes; the server keeps the challenge.
        server.route("/live/v1/room_invite/ban_from_room") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val from = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val to = server.rooms.byId(request.param("target_room_id")?.toIntOrNull())
            val minutes = request.param("time_duration")?.toIntOrNull()
            when {
                me == null -> server.fail(1, "member unknown")
                from == null || from.owner.id != me.id -> server.fail(1, "not your room")
                to == null || to.mode != FAMILY_MODE || to.id == from.id -> server.fail(1, "no such family room")
                minutes == null || minutes <= 0 -> server.fail(1, "time_duration missing")
                else -> {
                    server.pks.challenges.add(Pks.Challenge(from, to, minutes, me))
                    server.ok(null)
                }
            }
        }

        // RoomCpPkApi.requestCpPkMatch: a member in room_id puts the room in the CP PK match queue
        // for a match of type; a room already waiting is refused.
        server.route("/v1/room/cp_pk/match_request") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val type = request.param("type")?.toIntOrNull()
            when {
                me == null -> server.fail(1, "member unknown")
                room == null || room.members.none { it.id == me.id } -> server.fail(1, "not in this room")
                type == null -> server.fail(1, "type missing")
                server.pks.matchRequests.any { it.room.id == room.id } -> server.fail(1, "正在匹配中")
                else -> {
                    server.pks.matchRequests.add(Pks.MatchRequest(room, type, me))
                    // The app reads this answer's data as non-null (ResponseBaseBean<Any>).
                    server.ok(emptyMap<String, Any>())
                }
            }
        }
    }
}
