// Stand-in server part: the rooms' motorcades (车队): the fleets members form, join, leave and disband in a room, and the room's task panel: today's driving time, each task's progress, the room's score and its rank among the rooms.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class Motorcades {
    /** A task of a room's motorcade: [score] of [maxScore] points reached. */
    class Task(val desc: String, @Volatile var score: Int, val maxScore: Int)

    /** The longest a room's motorcades may drive in a day, in minutes. */
    @Volatile
    var maxMinutesPerDay = 120

    /** The minutes each of a room's motorcades drove today, by room id. */
    val drives = ConcurrentHashMap<Int, CopyOnWriteArrayList<Int>>()

    /** A room's tasks, by room id. */
    val tasks = ConcurrentHashMap<Int, CopyOnWriteArrayList<Task>>()

    /** A fleet formed in [room] by [leader], for [games] (game type ids, comma separated) in [area]. */
    class Fleet(val id: Int, val room: Rooms.Room, val leader: Accounts.Member, val name: String, val area: String, val games: String) {
        val members = CopyOnWriteArrayList<Accounts.Member>().apply { add(leader) }
    }

    /** The most members a fleet takes. */
    @Volatile
    var fleetSize = 5

    /** The fleets formed and not disbanded, in order. */
    val fleets = CopyOnWriteArrayList<Fleet>()

    private val nextFleetId = AtomicInteger(1)

    fun form(room: Rooms.Room, leader: Accounts.Member, name: String, area: String, games: String): Fleet =
        Fleet(nextFleetId.getAndIncrement(), room, leader, name, area, games).also { fleets.add(it) }

    fun fleetsOf(room: Rooms.Room): List<Fleet> = fleets.filter { it.room.id == room.id }

    /** The fleet [member] is in, if any. */
    fun fleetOf(member: Accounts.Member): Fleet? = fleets.firstOrNull { f -> f.members.any { it.id == member.id } }

    fun drivesOf(room: Rooms.Room): MutableList<Int> = drives.getOrPut(room.id) { CopyOnWriteArrayList() }

    fun tasksOf(room: Rooms.Room): MutableList<Task> = tasks.getOrPut(room.id) { CopyOnWriteArrayList() }

    /** A room's score: the points of its tasks. */
    fun scoreOf(roomId: Int): Int = tasks[roomId].orEmpty().sumOf { it.score }
}

object MotorcadeRoutes {

    /** A fleet as the app reads it (a DranoLorRoom): its id as ext.pk_id, its leader and members. */
    private fun fleetJson(fleet: Motorcades.Fleet) = mapOf(
        "id" to fleet.room.id.toString(), "title_theme" to fleet.name, "mode" to fleet.room.mode, "status" to 1, "show_type" to 18,
        // The fleet's own voice channel, which its members join beside the room's.
        "channel_id" to "fleet_${fleet.id}",
        "live_count" to fleet.members.size,
        "owner" to mapOf("id" to fleet.leader.id, "nickname" to fleet.leader.nickname, "avatar_url" to fleet.leader.avatar),
        "member_list" to fleet.members.map { mapOf("id" to it.id, "nickname" to it.nickname, "avatar_url" to it.avatar) },
        "ext" to mapOf(
            "pk_id" to fleet.id, "area" to fleet.area, "games" to fleet.games,
            "leader" to mapOf("id" to fleet.leader.id, "nickname" to fleet.leader.nickname, "avatar_url" to fleet.leader.avatar),
        ),
    )

    fun install(server: StandInServer) {
        val motorcades = server.motorcades
        // MotorcadeApi.createMotorcade (ope 1): a member of a room in fleet mode forms a fleet with its name,
        // area and games; createMotorcadeWithMic (ope 2): he joins the fleet with that id. One fleet a member.
        server.route("/live/v1/rooms/motorcade/create") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val fleet = motorcades.fleets.firstOrNull { it.id == request.param("id")?.toIntOrNull() }
            val name = request.param("name")?.trim()
            when {
                me == null -> server.fail(1, "member unknown")
                room == null || room.members.none { it.id == me.id } -> server.fail(1, "不在房间中")
                server.roomShows.showTypes[room.id] != 18 -> server.fail(1, "房间未开启车队模式")
                motorcades.fleetOf(me) != null -> server.fail(1, "你已在车队中")
                request.param("ope") == "1" && name.isNullOrEmpty() -> server.fail(1, "请输入车队名称")
                request.param("ope") == "1" -> server.ok(fleetJson(motorcades.form(room, me, name!!, request.param("area").orEmpty(), request.param("games").orEmpty())))
                request.param("ope") != "2" -> server.fail(1, "ope 不对")
                fleet == null || fleet.room.id != room.id -> server.fail(1, "车队已解散")
                fleet.members.size >= motorcades.fleetSize -> server.fail(1, "车队已满员")
                else -> { fleet.members.add(me); server.ok(fleetJson(fleet)) }
            }
        }
        // MotorcadeApi.departMotorcade: a member leaves the fleet he is in (its leader disbands it instead).
        server.route("/live/v1/rooms/motorcade/depart") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val fleet = motorcades.fleets.firstOrNull { it.id == request.param("id")?.toIntOrNull() }
            when {
                me == null -> server.fail(1, "member unknown")
                fleet == null -> server.fail(1, "车队已解散")
                fleet.members.none { it.id == me.id } -> server.fail(1, "你不在车队中")
                fleet.leader.id == me.id -> server.fail(1, "队长请解散车队")
                else -> { fleet.members.removeIf { it.id == me.id }; server.ok(null) }
            }
        }
        // MotorcadeApi.disbandMotorcade: the fleet's leader (or the room's owner) disbands it.
        server.route("/live/v1/rooms/motorcade/disband") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val fleet = motorcades.fleets.firstOrNull { it.id == request.param("id")?.toIntOrNull() }
            when {
                me == null -> server.fail(1, "member unknown")
                fleet == null -> server.fail(1, "车队已解散")
                me.id != fleet.leader.id && me.id != fleet.room.owner.id -> server.fail(1, "没有权限")
                // An empty object, not null: FleetController's answer handler takes the data as non-null.
                else -> { motorcades.fleets.remove(fleet); server.ok(emptyMap<String, Any>()) }
            }
        }
        // MotorcadeApi.getMotorcadeList: the room's fleets after the one with pk_id [id] (0: from the first), a page of 20.
        server.route("/live/v1/rooms/motorcade/list") { request ->
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val after = request.param("id")?.toIntOrNull() ?: 0
            if (room == null) server.fail(1, "房间不存在")
            else {
                val rest = motorcades.fleetsOf(room).filter { it.id > after }
                server.ok(mapOf("list" to rest.take(20).map { fleetJson(it) }, "has_more" to (rest.size > 20)))
            }
        }
        // MotorcadeApi.setMotorcadeMode: the owner or a manager turns the room's fleet mode on (ope 1: show
        // type 18) or off (ope 2, which disbands its fleets); everyone in the room gets the room anew.
        server.route("/live/v1/rooms/motorcade/mode") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            when {
                me == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                server.roomRoles.roleOf(room, me) == RoomRoles.ROLE_AUDIENCE -> server.fail(1, "没有权限")
                request.param("ope") == "1" || request.param("ope") == "2" -> {
                    if (request.param("ope") == "1") server.roomShows.showTypes[room.id] = 18
                    else { server.roomShows.showTypes.remove(room.id); motorcades.fleets.removeAll(motorcades.fleetsOf(room).toSet()) }
                    server.sockets.pushToRoom(room, "ROOM_INFO_CHANGE", mapOf("room" to RoomJoinRoutes.roomJson(server, room)), null)
                    server.ok(null)
                }
                else -> server.fail(1, "ope 不对")
            }
        }
        // EchoApi.getMotorcadeRooms (quick join): the rooms holding a fleet for the game type [tag_id]
        // with a free place, the room with the most such fleets first.
        server.route("/live/v1/rooms/recommend_motorcade") { request ->
            val game = request.param("tag_id")
            val open = motorcades.fleets.filter { f -> f.members.size < motorcades.fleetSize && game in f.games.split(',').map { it.trim() } }
            server.ok(mapOf("room_list" to open.groupBy { it.room.id }.entries.sortedByDescending { it.value.size }.map { mapOf("id" to it.key) }))
        }
        // MotorcadeApi.getMotorcadePanel: the room's driving time today, its tasks and its score, ranked
        // (from 1) among the rooms with tasks by score, with the points it lacks to the room above.
        server.route("/live/v1/rooms/motorcade/panel") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val motorcades = server.motorcades
            when {
                me == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                else -> {
                    val score = motorcades.scoreOf(room.id)
                    val above = motorcades.tasks.keys.filter { it != room.id }.map { motorcades.scoreOf(it) }.filter { it > score }
                    server.ok(
                        mapOf(
                            "motercade_cur_duration" to motorcades.drivesOf(room).sum().coerceAtMost(motorcades.maxMinutesPerDay),
                            "motercade_max_duration" to motorcades.maxMinutesPerDay,
                            "task_detail" to motorcades.tasksOf(room).map {
                                mapOf("desc" to it.desc, "cur_score" to it.score.toString(), "max_score" to it.maxScore.toString())
                            },
                            "total_score" to score,
                            "cur_rank" to (above.size + 1).toString(),
                            "gap_score_desc" to (above.minOrNull()?.let { "距上一名还差${it - score}分" } ?: "已是第一名"),
                        )
                    )
                }
            }
        }
    }
}
