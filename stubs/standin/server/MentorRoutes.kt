// Stand-in server part: masters and apprentices (师徒), as the app's MasterApplyApi lists the masters and takes applications to them.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The members who take apprentices, and the applications made to them. */
class Mentors {
    /** The masters, in the order they began taking apprentices. */
    val masters = CopyOnWriteArrayList<Accounts.Member>()

    /** Each apprentice's applications: the ids of the masters applied to. */
    private val applications = ConcurrentHashMap<String, MutableSet<String>>()

    fun hasApplied(apprentice: Accounts.Member, master: Accounts.Member): Boolean =
        applications[apprentice.id]?.contains(master.id) == true

    fun apply(apprentice: Accounts.Member, master: Accounts.Member) {
        applications.computeIfAbsent(apprentice.id) { ConcurrentHashMap.newKeySet() }.add(master.id)
    }
}

object MentorRoutes {

    /** Masters in one page. */
    const val PAGE_SIZE = 20

    fun install(server: StandInServer) {
        // MasterApplyApi.getShituList: the masters the caller may apply to (all but himself),
        // pages counted from 1; status 2 once the caller applied to one, 1 before.
        server.route("/v1/mentor/get_shitu_list") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val page = request.param("page")?.toIntOrNull() ?: 1
            if (me == null) {
                server.fail(1, "member unknown")
            } else {
                val masters = server.mentors.masters.filter { it.id != me.id }
                server.ok(
                    mapOf(
                        "list" to masters.drop((page - 1).coerceAtLeast(0) * PAGE_SIZE).take(PAGE_SIZE).map { master ->
                            mapOf(
                                "id" to master.id.toInt(),
                                "member" to mapOf("id" to master.id, "nickname" to master.nickname, "sex" to master.sex),
                                "status" to if (server.mentors.hasApplied(me, master)) 2 else 1,
                            )
                        },
                        "is_more" to (masters.size > page * PAGE_SIZE),
                    )
                )
            }
        }
        // MasterApplyApi.applyBaishi: the caller applies to become the apprentice of the master
        // whose id is the content.
        server.route("/v1/mentor/apply_baishi") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val master = server.mentors.masters.firstOrNull { it.id == request.param("content") }
            when {
                me == null -> server.fail(1, "member unknown")
                master == null || master.id == me.id -> server.fail(1, "not a master")
                else -> {
                    server.mentors.apply(me, master)
                    server.ok(mapOf<String, Any>())
                }
            }
        }
    }
}
