// Stand-in server part: WeChat login (/auth/v1/wx_auth) as the app's app.login.api.LoginService calls it, with the WeChat auth codes the server can trade for an account.
package standin.server

import java.util.concurrent.ConcurrentHashMap

/** The WeChat accounts the server knows, by the auth code WeChat handed the app for them. */
class Wechats {
    /** Auth code → the member whose WeChat account it names. */
    val accounts: MutableMap<String, Accounts.Member> = ConcurrentHashMap()

    /** Auth code → the id of the pending bind a code of an account without a member was given. */
    val pendingBinds: MutableMap<String, String> = ConcurrentHashMap()
}

object WechatRoutes {

    fun install(server: StandInServer) {
        // LoginService.wxAuth: the WeChat auth code with channel_key, risk_security_num and the
        // two risk tokens, as a form. A code of a bound account logs its member in; any other
        // code is a WeChat account without a member, which goes on to bind a phone with auth_id.
        server.route("/auth/v1/wx_auth") { request ->
            val code = request.param("code")
            val member = code?.let { server.wechats.accounts[it] }
            when {
                code.isNullOrEmpty() -> server.fail(1, "code missing")
                member != null -> {
                    member.token = server.accounts.newSecret()
                    server.ok(
                        mapOf(
                            "action" to "login",
                            "id" to member.id,
                            "member_id" to member.memberId,
                            "token" to member.token,
                            "nickname" to member.nickname,
                            "avatar" to member.avatar,
                            "sex" to member.sex,
                        )
                    )
                }
                else -> {
                    val authId = server.wechats.pendingBinds.computeIfAbsent(code) { server.accounts.newSecret(8) }
                    server.ok(mapOf("action" to "bind", "auth_id" to authId))
                }
            }
        }
    }
}
