// Stand-in server part: CP pairs that broke up and the win-back applications members make for them, as the app's ChatApiService cp_winback calls read and make them.
package standin.server

import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class CpWinbacks {
    /** A CP pair that broke up: either member may win the other back until [expireAt] (seconds) for [cost] gold. */
    class Breakup(val a: Accounts.Member, val b: Accounts.Member, val expireAt: Long, val cost: Long, val benefits: List<String>)

    class Application(val id: Long, val from: Accounts.Member, val to: Accounts.Member)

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
                server.ok(mapOf("apply_id" to server.cpWinbacks.apply(member, target).id))
            }
        }
    }

    private fun target(server: StandInServer, request: StandInServer.Request): Accounts.Member? =
        server.accounts.byMemberId(server.fieldCipher.decrypt(request.param("target_id")) ?: request.param("target_id"))

    private fun user(member: Accounts.Member) =
        mapOf("member_id" to member.id.toLong(), "nickname" to member.nickname, "sex" to member.sex, "avatar_url" to member.avatar)
}
