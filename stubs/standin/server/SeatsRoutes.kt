// Stand-in server part: the relations between neighbours on a six-seat room's mic seats, as the app's IntimacyService reads them.
package standin.server

object SeatsRoutes {

    fun install(server: StandInServer) {
        // IntimacyService.getPersonsIntimacy: a JSON body {member_id, target_ids}; one relation per target, in the
        // order sent, naming the target as its user (intimacy_relation 0 where the two hold none).
        server.route("/members/v1/intimacy_relation/persons_intimacy") { request ->
            val member = server.accounts.byMemberId(request.json?.get("member_id")?.asString)
            val targets = request.json?.getAsJsonArray("target_ids")?.map { it.asString }
            if (member == null || targets == null) server.fail(1, "member unknown")
            else server.ok(targets.map { id ->
                val target = server.accounts.byMemberId(id)
                val bond = target?.let { server.relations.bondOf(member, it) }
                mapOf(
                    "intimacy_relation" to (bond?.type ?: 0), "intimacy_score" to (bond?.score ?: 0),
                    "user" to mapOf("id" to id, "nickname" to target?.nickname),
                )
            })
        }
    }
}
