// Stand-in server part: the rooms' motorcade (车队) tasks, as the room's task panel reads them: today's driving time, each task's progress, the room's score and its rank among the rooms.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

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

    fun drivesOf(room: Rooms.Room): MutableList<Int> = drives.getOrPut(room.id) { CopyOnWriteArrayList() }

    fun tasksOf(room: Rooms.Room): MutableList<Task> = tasks.getOrPut(room.id) { CopyOnWriteArrayList() }

    /** A room's score: the points of its tasks. */
    fun scoreOf(roomId: Int): Int = tasks[roomId].orEmpty().sumOf { it.score }
}

object MotorcadeRoutes {

    fun install(server: StandInServer) {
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
