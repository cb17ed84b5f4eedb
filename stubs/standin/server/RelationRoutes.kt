// Stand-in server part: keepsake relations (the keepsakes on offer and the invitations members send with one) as the app's IntimacyService reads and makes them.
package standin.server

import java.util.concurrent.CopyOnWriteArrayList

class Relations {
    /** A keepsake on offer, [price] in gold. */
    class Keepsake(val id: Int, val name: String, val price: Int)

    /** An invitation to a relation of [type] (1 CP, 2 闺蜜, 3 铁铁, 4 知己), sent with a keepsake. */
    class Invitation(val from: Accounts.Member, val to: Accounts.Member, val type: Int, val keepsake: Keepsake)

    /** A relation two members hold, bound with a keepsake, at an intimacy [score]. */
    class Bond(val a: Accounts.Member, val b: Accounts.Member, val type: Int, val keepsake: Keepsake, var score: Int = 0)

    val keepsakes: MutableList<Keepsake> = CopyOnWriteArrayList()

    val bonds: MutableList<Bond> = CopyOnWriteArrayList()

    fun bondOf(x: Accounts.Member, y: Accounts.Member): Bond? = bonds.firstOrNull { (it.a == x && it.b == y) || (it.a == y && it.b == x) }

    val invitations: MutableList<Invitation> = CopyOnWriteArrayList()
}

object RelationRoutes {

    fun install(server: StandInServer) {
        // IntimacyService.getKeepsakes: the keepsakes on offer to bind a relation with target_id
        // (no relation is kept here yet, so none is answered).
        server.route("/members/v1/intimacy_relation/keepsakes") { request ->
            if (server.accounts.byToken(request.header("Authorization")) == null || server.accounts.byMemberId(request.param("target_id")) == null) {
                server.fail(1, "member unknown")
            } else {
                server.ok(mapOf("gifts" to server.relations.keepsakes.map { mapOf("id" to it.id, "name" to it.name, "price" to it.price, "cost_type" to 0) }))
            }
        }

        // IntimacyService.getCpSpace: the relation member_id holds with target_id, seen from
        // member_id, and its keepsake (in use).
        server.route("/members/v1/intimacy_relation/cp_space") { request ->
            val member = server.accounts.byMemberId(request.param("member_id"))
            val target = server.accounts.byMemberId(request.param("target_id"))
            val bond = if (member == null || target == null) null else server.relations.bondOf(member, target)
            if (server.accounts.byToken(request.header("Authorization")) == null || bond == null) {
                server.fail(1, "no relation")
            } else {
                server.ok(
                    mapOf(
                        "relation" to mapOf(
                            "intimacy_relation" to bond.type, "intimacy_score" to bond.score,
                            "user" to mapOf("id" to target!!.id, "nickname" to target.nickname),
                        ),
                        "gifts" to listOf(mapOf("id" to bond.keepsake.id, "name" to bond.keepsake.name, "extra" to mapOf("is_using" to true))),
                    )
                )
            }
        }

        // IntimacyService.applyRelation: a JSON body; invites target_id to a relation of [type]
        // with gift_id, paid in gold by the caller (50101 when his gold is short).
        server.route("/members/v1/intimacy_relation/apply") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("target_id"))
            val keepsake = server.relations.keepsakes.firstOrNull { it.id.toString() == request.param("gift_id") }
            val type = request.param("type")?.toIntOrNull()
            when {
                member == null || target == null || target == member -> server.fail(1, "member unknown")
                keepsake == null -> server.fail(1, "keepsake unknown")
                type == null || type !in 1..4 -> server.fail(1, "relation type unknown")
                else -> synchronized(server.pays) {
                    val gold = server.pays.gold[member.id] ?: 0L
                    if (gold < keepsake.price) return@synchronized server.fail(50101, "金币不足")
                    server.pays.gold[member.id] = gold - keepsake.price
                    server.relations.invitations.add(Relations.Invitation(member, target, type, keepsake))
                    server.ok(null)
                }
            }
        }
    }
}
