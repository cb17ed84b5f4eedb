// Stand-in server part: CP pairs that broke up and the win-back applications members make and answer for them, as the app's ChatApiService cp_winback calls read, make and answer them.
package standin.server

import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class CpWinbacks {
    /**
     * A CP pair that broke up: either member may win the other back until [expireAt] (seconds) for
     * [cost] gold; won back, their CP bond with its [keepsake] comes back.
     */
    class Breakup @JvmOverloads constructor(val a: Accounts.Member, val b: Accounts.Member, val expireAt: Long, val cost: Long, val benefits: List<String>, val keepsake: Relations.Keepsake? = null)

    /** An application to win [to] back: [status] 0 while [to] hasn't answered, 1 agreed, 2 declined. */
    class Application(val id: Long, val from: Accounts.Member, val to: Accounts.Member) {
        @Volatile
        var status = 0

        /** The card [to]'s chat shows for it, its fields kept as the chat gives them. */
        @Volatile
        var card: MutableMap<String, Any?>? = null
    }

    val breakups: MutableList<Breakup> = CopyOnWriteArrayList()

    val applications: MutableList<Application> = CopyOnWriteArrayList()

    private val nextId = AtomicLong(9001)

    /**
     * The breakup of [x] and [y] that can still be won back by [x] (not expired, not yet applied
     * for). The time is the wall clock's (Instant): this package runs instrumented, where
     * System.currentTimeMillis is the test's paused clock.
     */
    fun open(x: Accounts.Member, y: Accounts.Member): Breakup? =
        breakups.firstOrNull { ((it.a == x && it.b == y) || (it.a == y && it.b == x)) && it.expireAt > Instant.now().epochSecond }
            ?.takeIf { applications.none { a -> a.from == x && a.to == y } }

    fun apply(from: Accounts.Member, to: Accounts.Member): Application = Application(nextId.getAndIncrement(), from, to).also { applications.add(it) }
}

object CpWinbackRoutes {

    fun install(server: StandInServer) {
        // ChatApiService.getCpWinbackInfo: whether the caller can still win back target_id (the
        // member id, encrypted), the price, the time left and both members.
        server.route("/member-asset/v1/cp_winback/info") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val target = target(server, request)
            if (member == null || target == null) return@route server.fail(1, "member unknown")
            val breakup = server.cpWinbacks.open(member, target)
            server.ok(
                mapOf(
                    "can_apply" to (breakup != null), "cost_coin" to breakup?.cost, "expire_at" to breakup?.expireAt,
                    "benefits" to breakup?.benefits?.map { mapOf("desc" to it) },
                    "member" to user(member), "target" to user(target),
                )
            )
        }

        // ChatApiService.applyCpWinback: the caller asks target_id back, paying the price in gold
        // (50101 when his gold is short).
        server.route("/member-asset/v1/cp_winback/apply") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val target = target(server, request)
            if (member == null || target == null) return@route server.fail(1, "member unknown")
            synchronized(server.cpWinbacks) {
                val breakup = server.cpWinbacks.open(member, target) ?: return@route server.fail(1, "已经失效了")
                synchronized(server.pays) {
                    val gold = server.pays.gold[member.id] ?: 0L
                    if (gold < breakup.cost) return@route server.fail(50101, "金币不足")
                    server.pays.gold[member.id] = gold - breakup.cost
                }
                server.ok(mapOf("apply_id" to apply(server, member, target, breakup).id))
            }
        }

        // ChatApiService.handleCpWinback (the win-back card in the chat of the member asked back):
        // the caller agrees (action 1: the CP bond comes back) or declines (2) application
        // apply_id, while its breakup lasts; the card shows the answer.
        server.route("/member-asset/v1/cp_winback/handle") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val action = request.param("action")?.toIntOrNull()
            synchronized(server.cpWinbacks) {
                val application = server.cpWinbacks.applications.firstOrNull { it.id.toString() == request.param("apply_id") && it.to == member }
                    ?: return@route server.fail(1, "申请不存在")
                val breakup = server.cpWinbacks.breakups.firstOrNull {
                    (it.a == application.from && it.b == member) || (it.a == member && it.b == application.from)
                }
                when {
                    application.status != 0 -> server.fail(1, "已经处理过了")
                    action != 1 && action != 2 -> server.fail(1, "操作无效")
                    breakup == null || breakup.expireAt <= Instant.now().epochSecond -> server.fail(1, "已经失效了")
                    else -> {
                        if (action == 1) {
                            server.cpWinbacks.breakups.remove(breakup)
                            if (breakup.keepsake != null && server.relations.bondOf(application.from, member) == null) {
                                server.relations.bonds.add(Relations.Bond(application.from, member, 1, breakup.keepsake))
                            }
                        }
                        application.card?.set("status", action)
                        application.status = action
                        server.ok(mapOf("success" to true))
                    }
                }
            }
        }
    }

    /**
     * [from] asks [to] back over [breakup]: the application is kept, and [to]'s chat with him gets
     * its card (pending, with the time left and what comes back).
     */
    fun apply(server: StandInServer, from: Accounts.Member, to: Accounts.Member, breakup: CpWinbacks.Breakup): CpWinbacks.Application {
        val application = server.cpWinbacks.apply(from, to)
        val card = java.util.Collections.synchronizedMap(mutableMapOf<String, Any?>(
            "card_type" to 2, "status" to 0, "apply_id" to application.id, "expire_at" to breakup.expireAt, "cost_coin" to breakup.cost,
            "benefits" to breakup.benefits.map { mapOf("desc" to it) }, "member_id" to from.id, "target_id" to to.id,
        ))
        application.card = card
        server.chats.send(from, to, "[恋人挽回]", "CpWinBackCard", card)
        return application
    }

    private fun target(server: StandInServer, request: StandInServer.Request): Accounts.Member? =
        server.accounts.byMemberId(server.fieldCipher.decrypt(request.param("target_id")) ?: request.param("target_id"))

    private fun user(member: Accounts.Member) =
        mapOf("member_id" to member.uid, "nickname" to member.nickname, "sex" to member.sex, "avatar_url" to member.avatar)
}
