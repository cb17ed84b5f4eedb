// Stand-in server part: the garden game (庄园), each member's lands and what he plants in them.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Each member's garden; a garden's lands ripen at the time set when they were planted. */
class Gardens {
    class Seed(val id: Int, val name: String, val ripeSeconds: Long, val gold: Long, val locked: Boolean = false, val redPacket: Long = 0)

    class Land(val num: Long, val locked: Boolean) {
        /** 0 empty, 1 planted, 2 harvested (see the app's LandStatus); a planted land past its time is matured (4). */
        var status = 0
        var seed: Seed? = null
        var plantedAt = 0L
        var ripeAt = 0L
        fun matured(nowS: Long) = status == 1 && nowS >= ripeAt
    }

    class Garden(val owner: Accounts.Member) {
        var grade = 1
        var gold = 0L
        val lands = CopyOnWriteArrayList<Land>()
    }

    val seeds = CopyOnWriteArrayList<Seed>()

    /** What upgrading a garden from each grade costs, and the extra yield rate each grade gives, by grade. */
    val upgradeCosts = ConcurrentHashMap<Int, Long>()
    val gradeRates = ConcurrentHashMap<Int, Float>()
    private val gardens = ConcurrentHashMap<String, Garden>()

    /** [member]'s garden, with [unlocked] open lands of 16 the first time it is asked for. */
    fun of(member: Accounts.Member, unlocked: Int = 1): Garden = gardens.computeIfAbsent(member.id) {
        Garden(member).apply { (1..16).forEach { lands.add(Land(it.toLong(), locked = it > unlocked)) } }
    }
}

object GardenRoutes {

    private fun nowS() = System.currentTimeMillis() / 1000

    /** The app reads these beans bare (code beside the fields, not under data). */
    private fun bare(server: StandInServer, fields: Map<String, Any?>) =
        StandInServer.Reply(200, server.gson.toJson(fields + ("code" to 0)))

    /** What [seed] yields in a garden of [grade]: its gold and red packet, with the grade's extra rate. */
    private fun earnings(server: StandInServer, seed: Gardens.Seed, grade: Int) =
        mapOf("gold_val" to seed.gold, "red_packet" to seed.redPacket, "garden_grade" to grade, "add_rate" to (server.gardens.gradeRates[grade] ?: 0f))

    fun install(server: StandInServer) {
        // GardenService.getMyGarden: the caller's garden; the first open land gives the times.
        server.route("/v1/garden/my_garden") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val garden = server.gardens.of(me)
            val now = nowS()
            val lands = garden.lands.map { land ->
                mapOf(
                    "num" to land.num, "plant_time_s" to land.plantedAt, "ripening_time_s" to land.ripeAt,
                    "seed_type" to (land.seed?.id ?: 0), "grade_of_maturity" to "0", "pick_num" to 0, "is_locked" to land.locked,
                    "land_status" to (if (land.matured(now)) 4 else land.status).toString(),
                    "earnings" to land.seed?.let { earnings(server, it, garden.grade) },
                )
            }
            val first = garden.lands.firstOrNull { !it.locked }
            bare(server, mapOf(
                "grade" to garden.grade, "gold_val" to garden.gold, "plant_time_s" to (first?.plantedAt ?: 0),
                "ripening_time_s" to (first?.ripeAt ?: 0), "lands" to lands,
                "upgrade_cost" to server.gardens.upgradeCosts[garden.grade],
            ))
        }
        // GardenService.getMySeeds: the seeds on offer.
        server.route("/v1/garden/my_seeds") { _ ->
            bare(server, mapOf("seeds" to server.gardens.seeds.map {
                mapOf("id" to it.id, "name" to it.name, "is_locked" to it.locked, "ripening_time_s" to it.ripeSeconds,
                    "earnings" to earnings(server, it, 1))
            }))
        }
        // GardenService.plantSeed: the seed goes into every open land that is empty or harvested;
        // a locked seed, or no land to plant, fails.
        server.route("/v1/garden/plant") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val seed = server.gardens.seeds.firstOrNull { it.id.toString() == request.param("seed_type") && !it.locked }
                ?: return@route server.fail(1, "种子未解锁")
            val free = server.gardens.of(me).lands.filter { !it.locked && (it.status == 0 || it.status == 2) }
            if (free.isEmpty()) return@route server.fail(1, "没有可种植的土地")
            val now = nowS()
            free.forEach { it.seed = seed; it.status = 1; it.plantedAt = now; it.ripeAt = now + seed.ripeSeconds }
            bare(server, mapOf("earnings" to null))
        }
    }
}
