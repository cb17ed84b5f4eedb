// Stand-in server part: the registration for income settlement (收益结算登记) that the wallet asks a member to make
// on the payment provider's page before withdrawing (WalletApi /cash_requests/v1/{get_zfb_auth,query_zfb_auth,
// query_zfb_auth_result,cancel_zfb_auth}). No provider is here: its page finishing a registration is a test's own call.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** Registrations begun, by their id (out_register_id); a member's latest counts. */
class IncomeRegistrations {
    class Registration(val id: String, val member: Accounts.Member) {
        /** Set when the provider's page finished it. */
        @Volatile
        var done = false
    }

    private val ids = AtomicInteger()

    val byId = ConcurrentHashMap<String, Registration>()

    fun begin(member: Accounts.Member): Registration =
        Registration("reg-${ids.incrementAndGet()}", member).also { byId[it.id] = it }

    /** The member's finished registration, if any. */
    fun doneOf(member: Accounts.Member) = byId.values.firstOrNull { it.member.id == member.id && it.done }

    /** As the provider's page does when the member finishes registration [id] there. */
    fun finish(id: String) {
        byId[id]?.done = true
    }
}

object IncomeRegisterRoutes {

    fun install(server: StandInServer) {
        val registrations = server.incomeRegistrations
        // WalletApi.getZfbAuthParams: begins a registration; the answer has its id and the
        // provider's page the app opens for it. A member already registered is refused.
        server.route("/cash_requests/v1/get_zfb_auth") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            if (registrations.doneOf(member) != null) return@route server.fail(ScoreExchanges.REFUSED, "您已完成收益结算登记")
            val registration = registrations.begin(member)
            server.ok(mapOf("out_register_id" to registration.id, "register_url" to "$REGISTER_PAGE?out_register_id=${registration.id}"))
        }
        // WalletApi.queryZfbAuth: whether the caller's registration out_register_id was finished
        // (auth_code 1), with what the app shows.
        server.route("/cash_requests/v1/query_zfb_auth") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val registration = registrations.byId[request.param("out_register_id").orEmpty()]
            when {
                registration == null || registration.member.id != member.id -> server.fail(ScoreExchanges.REFUSED, "登记不存在")
                registration.done -> server.ok(mapOf("auth_code" to 1, "auth_desc" to "登记成功"))
                else -> server.ok(mapOf("auth_code" to 0, "auth_desc" to "尚未完成登记"))
            }
        }
        // WalletApi.queryZfbAuthResult: whether the caller is registered (auth_code 1).
        server.route("/cash_requests/v1/query_zfb_auth_result") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            server.ok(mapOf("auth_code" to if (registrations.doneOf(member) != null) 1 else 0))
        }
        // WalletApi.cancelZfbAuth: ends the caller's registration.
        server.route("/cash_requests/v1/cancel_zfb_auth") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val registration = registrations.doneOf(member) ?: return@route server.fail(ScoreExchanges.REFUSED, "您还未完成收益结算登记")
            registrations.byId.remove(registration.id)
            server.ok(null)
        }
    }

    /** The provider's registration page (not served here). */
    const val REGISTER_PAGE = "https://register.provider.example/settle"
}
