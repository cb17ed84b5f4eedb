// Stand-in server part: profile visits (who looked at whose page, how often, when last) as the app's VisitorsApi lists them.
package standin.server

import java.util.concurrent.CopyOnWriteArrayList

/** Every visit to a member's page, oldest first. */
class Visits {
    class Visit(val visitor: Accounts.Member, val visited: Accounts.Member, val atSeconds: Long)

    private val all = CopyOnWriteArrayList<Visit>()

    fun visit(visitor: Accounts.Member, visited: Accounts.Member, atSeconds: Long = System.currentTimeMillis() / 1000) {
        all.add(Visit(visitor, visited, atSeconds))
    }

    /** The visitors of [member], one entry each with all their visits, the latest visitor first. */
    fun visitorsOf(member: Accounts.Member): List<List<Visit>> =
        all.filter { it.visited === member }.groupBy { it.visitor.id }.values.sortedByDescending { visits -> visits.maxOf { it.atSeconds } }
}

object VisitorRoutes {

    /** Visitors in one page. */
    const val PAGE_SIZE = 20

    fun install(server: StandInServer) {
        // VisitorsApi.getVisitors: the caller's visitors, pages counted from 1.
        server.route("/chats/v1/visitors") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val page = request.param("page")?.toIntOrNull() ?: 1
            if (member == null) {
                server.fail(1, "member unknown")
            } else {
                val visitors = server.visits.visitorsOf(member).drop((page - 1).coerceAtLeast(0) * PAGE_SIZE).take(PAGE_SIZE)
                server.ok(
                    mapOf(
                        "user_list" to visitors.map { visits ->
                            val visitor = visits.first().visitor
                            mapOf(
                                "user_id" to visitor.id,
                                "nickname" to visitor.nickname,
                                "avatar_url" to visitor.avatar,
                                "view_times" to visits.size,
                                "timestamp" to visits.maxOf { it.atSeconds },
                            )
                        }
                    )
                )
            }
        }
    }
}
