// Stand-in server part: one-click carrier login (the app's login3.LoginApi.authTalnoRo, /auth/v1/jiguang_auth):
// the login token a carrier gateway issued for a phone is traded for a login, as the captcha login answers.
package standin.server

import java.util.concurrent.ConcurrentHashMap

/** The login tokens carrier gateways issued, each for one phone; a token is used once. */
class CarrierTokens {
    private val phones = ConcurrentHashMap<String, String>()

    /** A carrier gateway's login token for [phone]. */
    fun issue(phone: String, token: String): String = token.also { phones[it] = phone }

    fun use(token: String?): String? = token?.let { phones.remove(it) }
}

object CarrierLoginRoutes {

    fun install(server: StandInServer) {
        // loginToken, action ("login", or "auth_bind" with auth_id), risk_security_num.
        server.route("/auth/v1/jiguang_auth") { request ->
            val phone = server.carrierTokens.use(request.param("loginToken"))
                ?: return@route server.fail(1, "login token not valid")
            val member = server.accounts.findOrCreate(phone)
            member.token = server.accounts.newSecret()
            val data = linkedMapOf<String, Any?>(
                "id" to member.id,
                "member_id" to member.memberId,
                "token" to member.token,
                "nickname" to member.nickname,
                "avatar" to member.avatar,
                "sex" to member.sex,
            )
            if (member.registered) {
                data["action"] = "login"
            } else {
                member.authId = member.authId ?: server.accounts.newSecret(8)
                data["action"] = "register"
                data["auth_id"] = member.authId
            }
            server.ok(data)
        }
    }
}
