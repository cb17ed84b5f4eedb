// Stand-in server part: unlocking relation positions (the 密友 page's paid position, the keepsake page's 扩位置) with the counts Relations keeps.
package standin.server

object RelationPositionRoutes {

    /** One more position for [owner], paid in gold by [payer] (50101 when his gold is short). */
    private fun unlock(server: StandInServer, payer: Accounts.Member, owner: Accounts.Member): StandInServer.Reply {
        val relations = server.relations
        if (relations.positionPrice <= 0 || relations.positionsOf(owner) >= relations.maxPositions) {
            return server.fail(1, "关系位已达上限")
        }
        synchronized(server.pays) {
            val gold = server.pays.gold[payer.id] ?: 0L
            if (gold < relations.positionPrice) return server.fail(50101, "金币不足")
            server.pays.gold[payer.id] = gold - relations.positionPrice
            relations.unlocked.merge(owner.id, 1, Int::plus)
        }
        return server.ok(null)
    }

    fun install(server: StandInServer) {
        // MemberRalrirelFriendViewModel.buyRose (form targetId): the caller unlocks one more
        // position on his 密友 page.
        server.route("/members/v1/intimacy_relation/unlock_position") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val owner = request.param("targetId")?.takeIf { it.isNotEmpty() }?.let { server.accounts.byMemberId(it) ?: return@route server.fail(1, "member unknown") }
            unlock(server, member, owner ?: member)
        }

        // KeepsakeViewModel.fetchKeepsakeInfo (the keepsake page's 扩位置, after an apply refused
        // with 17003/17004): one more position for target_id, or for the caller when it is empty.
        server.route("/members/v1/intimacy_relation/keepsake_info") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val owner = request.param("target_id")?.takeIf { it.isNotEmpty() }?.let { server.accounts.byMemberId(it) ?: return@route server.fail(1, "member unknown") }
            unlock(server, member, owner ?: member)
        }
    }
}
