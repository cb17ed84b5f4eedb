// Stand-in server part: CP pairs and their intimacy, ranked as the app's rank list (ranklist API) shows them.
package standin.server

import java.util.concurrent.CopyOnWriteArrayList

/** The CP pairs members formed, with each pair's intimacy score. */
class Cps {
    class Pair(val first: Accounts.Member, val second: Accounts.Member, val score: Long)

    private val all = CopyOnWriteArrayList<Pair>()

    fun pair(first: Accounts.Member, second: Accounts.Member, score: Long): Pair = Pair(first, second, score).also { all.add(it) }

    /** The pairs, highest score first. */
    fun ranked(): List<Pair> = all.sortedByDescending { it.score }
}

object RankRoutes {

    fun install(server: StandInServer) {
        // ranklist ApiService.getCpRankList: the pairs by intimacy, each with its rank (from 1) and
        // the score it lacks to the pair above; "self" is the caller's own pair, if he has one.
        server.route("/members/v1/intimacy_relation/cp_rank_list") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            if (member == null) {
                server.fail(1, "member unknown")
            } else {
                val ranked = server.cps.ranked()
                val rows = ranked.mapIndexed { index, pair ->
                    mapOf(
                        "first_user" to user(pair.first),
                        "second_user" to user(pair.second),
                        "adding_score" to pair.score,
                        "rank" to index + 1,
                        "level_up_score" to if (index == 0) 0L else ranked[index - 1].score - pair.score,
                    )
                }
                val own = ranked.indexOfFirst { it.first === member || it.second === member }
                server.ok(mapOf("list" to rows, "self" to rows.getOrNull(own)))
            }
        }
    }

    private fun user(member: Accounts.Member) = mapOf("id" to member.id, "nickname" to member.nickname, "avatar_url" to member.avatar)
}
