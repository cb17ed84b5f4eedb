// Stand-in server part: paid playmate relations (the price of adding a playmate, the applications members send and pay for) as the app's relation button, add-playmate dialog and room apply list read and make them.
package standin.server

import java.util.concurrent.CopyOnWriteArrayList

class Playmates {
    /** An application from [from] to [to] to become playmates ([type] 100), sent in a room [sceneId] (0 outside one); [paid] gold. */
    class Application(
        val from: Accounts.Member, val to: Accounts.Member, val type: Int, val sceneId: Int, val sceneType: String?,
        val giftId: Int?, val paid: Int, var agreed: Boolean = false,
    )

    /** The price of adding a playmate, in gold: the original and the discounted price (0 and 0: free). */
    var originalPrice: Int = 0
    var discountPrice: Int = 0

    val applications: MutableList<Application> = CopyOnWriteArrayList()

    fun pending(from: Accounts.Member, to: Accounts.Member): Application? =
        applications.firstOrNull { it.from == from && it.to == to && !it.agreed }

    fun arePlaymates(x: Accounts.Member, y: Accounts.Member): Boolean =
        applications.any { it.agreed && ((it.from == x && it.to == y) || (it.from == y && it.to == x)) }
}

object PlaymateRoutes {

    fun install(server: StandInServer) {
        // MemberApi.getRelations: the caller's block flags with target_id, which the member pages
        // (MemberInfoViewModel) need before they show the member, and whether the two are close
        // friends (密友: a bond kept by RelationRoutes).
        server.route("/members/v1/relations") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("target_id"))
            if (member == null || target == null) return@route server.fail(1, "member unknown")
            server.ok(mapOf("is_black" to (target in member.blocked), "is_be_black" to (member in target.blocked), "is_friend" to (server.relations.bondOf(member, target) != null)))
        }

        // DranoLorApi/ChatApiService.getChatRelation: what adding target_id as a playmate takes for
        // the caller: need_apply_playmate (target_id applied to him: agreeing is free), need_free_
        // or need_pay_playmate with the prices; no status once they are playmates or he applied.
        server.route("/members/v1/members/chat_relation") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("target_id"))
            if (member == null || target == null) return@route server.fail(1, "member unknown")
            server.ok(chatRelation(server, member, target))
        }

        // DranoLorApi.checkAddPlaymate (the add-playmate dialog opened with a gift): the playmate
        // prices; has_right while a discount is set.
        server.route("/members/v1/check/add_playmate") { request ->
            server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val playmates = server.playmates
            server.ok(mapOf("original_gold" to playmates.originalPrice, "discount_gold" to playmates.discountPrice, "has_right" to (playmates.discountPrice != 0)))
        }

        // MemberApi.getChatRelation (the room member card): the same, read bare (code beside the fields).
        server.route("/members/v1/relations/playmate") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("target_id"))
            if (member == null || target == null) return@route server.fail(1, "member unknown")
            StandInServer.Reply(200, server.gson.toJson(chatRelation(server, member, target) + ("code" to 0)))
        }

        // ChatApiService.getAllRelations / DranoLorApi.getAllRelation: one_id's relation with
        // other_id: state 100 one_id applied, 110 other_id applied (AllRelation), normal_ship the
        // follow type (3 both follow).
        server.route("/members/v1/members/relation_all") { request ->
            val one = server.accounts.byMemberId(request.param("one_id"))
            val other = server.accounts.byMemberId(request.param("other_id"))
            if (server.accounts.byToken(request.header("Authorization")) == null || one == null || other == null) {
                return@route server.fail(1, "member unknown")
            }
            val state = when {
                server.playmates.pending(one, other) != null -> 100
                server.playmates.pending(other, one) != null -> 110
                else -> 0
            }
            val follow = (if (other in one.following) 1 else 0) + (if (one in other.following) 2 else 0)
            server.ok(
                mapOf(
                    "relation_ship" to mapOf("state" to state, "normal_ship" to follow, "id" to other.id),
                    "user" to mapOf("id" to other.id, "nickname" to other.nickname, "avatar" to other.avatar),
                )
            )
        }

        // DranoLorApi.payToEstablishRelation / ChatApiService.agreeAddPlaymate (form): the caller
        // adds target as a playmate. Agreeing to target's application is free; otherwise he applies
        // and pays the price kept here (the discounted one when set) from his gold, 50101 when short.
        // The callers take a result bean (ApiResult) on success.
        server.route("/members/v1/members/paid_relation") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("target"))
            val playmates = server.playmates
            when {
                member == null || target == null || target == member -> server.fail(1, "member unknown")
                playmates.arePlaymates(member, target) || playmates.pending(member, target) != null -> server.fail(1, "已申请")
                else -> synchronized(server.pays) {
                    val theirs = playmates.pending(target, member)
                    if (theirs != null) {
                        theirs.agreed = true
                        return@synchronized server.ok(mapOf("code" to 0))
                    }
                    val price = if (playmates.discountPrice != 0) playmates.discountPrice else playmates.originalPrice
                    val gold = server.pays.gold[member.id] ?: 0L
                    if (gold < price) return@synchronized server.fail(50101, "金币不足")
                    server.pays.gold[member.id] = gold - price
                    playmates.applications.add(
                        Playmates.Application(
                            member, target, request.param("type")?.toIntOrNull() ?: 0,
                            request.param("scene_id")?.toIntOrNull() ?: 0, request.param("scene_type"),
                            request.param("gift_id")?.toIntOrNull(), price,
                        )
                    )
                    server.ok(mapOf("code" to 0))
                }
            }
        }

        // DranoLorApi.getPaidRelationApply: the applications the caller received in room room_id
        // and has not answered, PAGE_SIZE a page, each the applicant as a room member.
        server.route("/members/v1/members/paid_relation_apply") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val roomId = request.param("room_id")?.toIntOrNull() ?: 0
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val list = server.playmates.applications
                .filter { it.to == member && !it.agreed && it.sceneId == roomId }
                .drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
            server.ok(mapOf("list" to list.map { mapOf("id" to it.from.id, "nickname" to it.from.nickname, "avatar" to it.from.avatar) }))
        }
    }

    /** What adding [target] as a playmate takes for [member] (see chat_relation). */
    private fun chatRelation(server: StandInServer, member: Accounts.Member, target: Accounts.Member): Map<String, Any?> {
        val playmates = server.playmates
        val applied = playmates.pending(target, member) != null
        val status = when {
            playmates.arePlaymates(member, target) || playmates.pending(member, target) != null -> null
            applied -> "need_apply_playmate"
            playmates.originalPrice == 0 && playmates.discountPrice == 0 -> "need_free_playmate"
            else -> "need_pay_playmate"
        }
        return mapOf(
            "can_chat" to playmates.arePlaymates(member, target), "status" to status,
            "original_gold_pay_pm" to if (applied) 0 else playmates.originalPrice,
            "discount_gold_pay_pm" to if (applied) 0 else playmates.discountPrice,
        )
    }

    private const val PAGE_SIZE = 20
}
