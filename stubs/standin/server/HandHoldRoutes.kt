// Stand-in server part: hand-hold applications between CPs (the room card's 去牵手, the chat's hand-hold letter, the apply page's 牵手 rows).
package standin.server

import java.util.concurrent.CopyOnWriteArrayList

class HandHolds {
    /**
     * [from] asks [to], his CP, to hold hands; [status] 0 pending, 1 agreed, 2 refused; its id is
     * one of the relation invitations' (the apply page lists both, type 5 for these).
     */
    class Apply(
        val from: Accounts.Member, val to: Accounts.Member, val roomId: Long?,
        val id: Int = Relations.nextInvitationId.getAndIncrement(), var status: Int = 0,
        val createdAt: Long = System.currentTimeMillis() / 1000,
    )

    val applies: MutableList<Apply> = CopyOnWriteArrayList()

    /** The gift sent with an application: the id of a DressUps shop item (none offered while null). */
    var giftId: Int? = null

    /** How long the pair's CP space trial lasts once they hold hands, in seconds. */
    var houseDurationS: Long = 0

    /** The pair's hand-hold state as the relation rows read it: 1 applying, 3 holding hands, 0 neither. */
    fun statusOf(x: Accounts.Member, y: Accounts.Member): Int {
        val ofPair = applies.filter { (it.from == x && it.to == y) || (it.from == y && it.to == x) }
        return when {
            ofPair.any { it.status == 1 } -> 3
            ofPair.any { it.status == 0 } -> 1
            else -> 0
        }
    }
}

object HandHoldRoutes {

    /** The hand-hold letter the applicant's chat with his CP shows (its row asks the application's state). */
    fun letter(server: StandInServer, apply: HandHolds.Apply): Chats.Message =
        server.chats.send(
            apply.from, apply.to, "[牵手邀请]", "HandHoldInvitationLetter",
            mapOf("record_id" to apply.id, "content" to "${apply.from.nickname}想和你牵手"),
        )

    /** The apply page's rows of the hand-hold applications [member] received or sent, as intimacy_type 5. */
    fun applyRows(server: StandInServer, member: Accounts.Member, received: Boolean): List<Map<String, Any?>> =
        server.handHolds.applies.filter { if (received) it.to == member else it.from == member }.map { apply ->
            val other = if (received) apply.from else apply.to
            mapOf(
                "id" to apply.id, "created_at" to apply.createdAt, "intimacy_type" to 5, "status" to apply.status,
                "user" to mapOf("id" to other.id, "nickname" to other.nickname, "avatar_url" to other.avatar),
            )
        }

    /** Agrees (action 2) to or refuses (3) the pending application apply_id the caller received. */
    fun answer(server: StandInServer, request: StandInServer.Request): StandInServer.Reply {
        val member = server.accounts.byToken(request.header("Authorization")) ?: return server.fail(1, "member unknown")
        val apply = server.handHolds.applies.firstOrNull { it.id.toString() == request.param("apply_id") && it.to == member }
            ?: return server.fail(1, "申请不存在")
        if (apply.status != 0) return server.fail(1, "申请已处理")
        when (request.param("action")?.toIntOrNull()) {
            2 -> apply.status = 1
            3 -> apply.status = 2
            else -> return server.fail(1, "unknown action")
        }
        return server.ok(null)
    }

    fun install(server: StandInServer) {
        val holds = server.handHolds
        fun member(request: StandInServer.Request) = server.accounts.byToken(request.header("Authorization"))
        fun gift() = holds.giftId?.let { id -> server.dressUps.shop.firstOrNull { it.id == id } }

        // DranoLorApi.getHandHoldPopup: the gift an application to target_id sends, its price in
        // gold, the CP space trial it brings and the caller's gold.
        server.route("/members/v1/intimacy_relation/hand_hold/popup") { request ->
            val me = member(request) ?: return@route server.fail(1, "member unknown")
            val target = server.accounts.byMemberId(request.param("target_id")) ?: return@route server.fail(1, "member unknown")
            val gift = gift() ?: return@route server.fail(1, "牵手礼物未上架")
            server.ok(
                mapOf(
                    "gift_id" to gift.id, "gift_icon" to "", "is_cp" to (server.relations.bondOf(me, target)?.type == 1),
                    "origin_price" to gift.price, "real_price" to gift.price, "discount_info" to null,
                    "house_duration_s" to holds.houseDurationS, "gold_balance" to (server.pays.gold[me.id] ?: 0L),
                )
            )
        }

        // DranoLorApi.handHold (JSON): action 1 applies to hold hands with target_id, the caller's
        // CP, sending gift_id paid in gold (50101 when short), and writes the letter to his chat;
        // 2 and 3 answer application apply_id.
        server.route("/members/v1/intimacy_relation/hand_hold") { request ->
            if (request.param("action") == "2" || request.param("action") == "3") return@route answer(server, request)
            val me = member(request) ?: return@route server.fail(1, "member unknown")
            val target = server.accounts.byMemberId(request.param("target_id"))
            val gift = gift()
            when {
                target == null || target == me -> server.fail(1, "member unknown")
                request.param("action") != "1" -> server.fail(1, "unknown action")
                server.relations.bondOf(me, target)?.type != 1 -> server.fail(1, "你们还不是CP，不能牵手")
                holds.statusOf(me, target) == 3 -> server.fail(1, "你们已经牵手了")
                holds.statusOf(me, target) == 1 -> server.fail(1, "牵手申请已发出，正在等待对方同意")
                gift == null || gift.id.toString() != request.param("gift_id") -> server.fail(1, "礼物不存在")
                else -> synchronized(server.pays) {
                    val gold = server.pays.gold[me.id] ?: 0L
                    if (gold < gift.price) return@synchronized server.fail(50101, "金币不足")
                    server.pays.gold[me.id] = gold - gift.price
                    server.giftSends.all.add(GiftSends.Send(me, target, gift, 1, System.currentTimeMillis() / 1000))
                    val apply = HandHolds.Apply(me, target, request.param("room_id")?.toLongOrNull()?.takeIf { it > 0 })
                    holds.applies.add(apply)
                    letter(server, apply)
                    server.ok(mapOf("apply_id" to apply.id, "house_duration_s" to holds.houseDurationS))
                }
            }
        }

        // ChatApiService.getHandHoldState: the status of application recordId (0 pending, 1
        // agreed, 2 refused), asked by the hand-hold letter's row of either member.
        server.route("/members/v1/intimacy_relation/hand_hold/state") { request ->
            val me = member(request) ?: return@route server.fail(1, "member unknown")
            val apply = holds.applies.firstOrNull { it.id.toString() == request.param("recordId") && (it.from == me || it.to == me) }
                ?: return@route server.fail(1, "申请不存在")
            server.ok(mapOf("apply_status" to apply.status))
        }
    }
}
