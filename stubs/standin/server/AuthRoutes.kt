// Stand-in server part: the sign-in endpoints (captcha by SMS, phone login, token exchange) as the app's CaptchaApi, LoginApi and token refresher call them.
package standin.server

object AuthRoutes {

    /** Minutes an access token from the token exchange stays valid. */
    private const val TOKEN_MINUTES = 120L

    /** The phone of the logged-in caller when he asks with action=verification, else null. */
    private fun ownPhone(server: StandInServer, request: StandInServer.Request): String? =
        if (request.param("action") == "verification") server.accounts.byToken(request.header("Authorization"))?.phone else null

    fun install(server: StandInServer) {
        // CaptchaApi.sendCaptcha: phone (encrypted), action, sign, timestamp as query parameters.
        // With action=verification and no phone, the code goes to the logged-in caller's own phone.
        server.route("/auth/v1/send_captcha") { request ->
            val phone = server.fieldCipher.decrypt(request.param("phone")) ?: ownPhone(server, request)
            if (phone.isNullOrEmpty()) {
                server.fail(1, "phone missing or not readable")
            } else {
                server.accounts.newCaptcha(phone)
                server.ok(emptyMap<String, Any>())
            }
        }

        // LoginApi.phoneAuth: phone and captcha (both encrypted), action, auth_id when binding.
        // auth MemberApi.phoneAuth: action=verification without a phone checks the code sent to the
        // logged-in caller's own phone (a bare AuditResult), before his account's deletion.
        server.route("/auth/v1/phone_auth") { request ->
            val phone = server.fieldCipher.decrypt(request.param("phone"))
            val captcha = server.fieldCipher.decrypt(request.param("captcha"))
            val own = ownPhone(server, request)
            when {
                phone.isNullOrEmpty() && own != null -> if (server.accounts.useCaptcha(own, captcha)) server.ok(null) else server.fail(3, "验证码错误")
                phone.isNullOrEmpty() -> server.fail(1, "phone missing or not readable")
                !server.accounts.useCaptcha(phone, captcha) -> server.fail(1, "captcha does not match")
                else -> {
                    val member = server.accounts.findOrCreate(phone)
                    member.token = server.accounts.newSecret()
                    val data = linkedMapOf<String, Any?>(
                        "id" to member.id,
                        "member_id" to member.memberId,
                        "token" to member.token,
                        "nickname" to member.nickname,
                        "avatar" to member.avatar,
                        "sex" to member.sex,
                        "is_league_leader" to (member.id in server.leagueForms.leaders),
                    )
                    if (member.registered) {
                        // A member whose deletion waits is asked whether to cancel it.
                        data["action"] = if (member.logoutRequestedAt != null) "logouting" else "login"
                    } else {
                        // A new phone goes on to registration with the id of this pending sign-up.
                        member.authId = member.authId ?: server.accounts.newSecret(8)
                        data["action"] = "register"
                        data["auth_id"] = member.authId
                    }
                    server.ok(data)
                }
            }
        }

        // ClientConfig.apiConfig.authorizationApi: the login token (code) of a member (id) for an access token.
        server.route("/v3/login") { request ->
            val member = server.accounts.byMemberId(request.param("id"))
            val code = request.param("code")
            if (member == null || code.isNullOrEmpty() || member.token != code) {
                server.fail(50200, "login token not valid")
            } else {
                member.accessToken = server.accounts.newSecret()
                server.ok(mapOf("token" to member.accessToken, "expired_minute" to TOKEN_MINUTES))
            }
        }
    }
}
