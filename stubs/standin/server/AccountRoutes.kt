// Stand-in server part: the account's own requests (the deletion request and its cancelling, the captcha to the own phone, the WeChat accounts bound to it), as the app's auth MemberApi and ProtocolService call them.
package standin.server

object AccountRoutes {

    /** Days an account waits, after its deletion was asked, before it is deleted. */
    const val LOGOUT_DAYS = 30

    fun install(server: StandInServer) {
        fun me(request: StandInServer.Request) = server.accounts.byToken(request.header("Authorization"))

        // MemberApi.auditCall: whether the caller may ask for his account's deletion: not while
        // one waits, nor while he is in a family (a bare AuditResult).
        server.route("/members/v1/delete/audit") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            when {
                member.logoutRequestedAt != null -> server.fail(2, "账号注销中")
                server.families.of(member) != null -> server.fail(3, "请先退出家族")
                else -> server.ok(null)
            }
        }

        // member.api.MemberApi.checkPasswd: whether passwd is the caller's teen-mode password.
        server.route("/members/v1/check_passwd") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val password = request.param("passwd")
            if (password.isNullOrEmpty()) return@route server.fail(2, "请输入密码")
            server.ok(mapOf("result" to (member.teenPassword != null && member.teenPassword == password)))
        }

        // auth MemberApi.listLogouts: the caller asks for his account's deletion; answers the
        // days it waits. A second request keeps the first one's time.
        server.route("/auth/v1/logouts") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            member.logoutRequestedAt = member.logoutRequestedAt ?: System.currentTimeMillis()
            server.ok(mapOf("logout_time" to LOGOUT_DAYS))
        }

        // ProtocolService.logout / LoginApi.updateLogoutStatus: a member whose deletion waits
        // logs in again, with his member id and login token: the deletion is cancelled.
        server.route("/auth/v1/logouts/update_logouts_status") { request ->
            val member = server.accounts.byMemberId(request.param("member_id"))
            val token = request.param("token")
            when {
                member == null || token.isNullOrEmpty() || (member.token != token && member.accessToken != token) -> server.fail(1, "member unknown")
                member.logoutRequestedAt == null -> server.fail(2, "账号未申请注销")
                else -> server.ok(null).also { member.logoutRequestedAt = null }
            }
        }

        // auth MemberApi.sendCaptcha (PUT): a captcha to the caller's own phone (answered as a bare PhoneValidateResponse).
        server.route("/auth/v1/verification/send_captcha") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            server.accounts.newCaptcha(member.phone)
            StandInServer.Reply(200, server.gson.toJson(mapOf("code" to 0, "msg" to "success", "result" to "验证码已发送")))
        }

        // MemberApi.getWxAuthInfo: the WeChat accounts bound to the caller (by their auth codes) and his phone.
        server.route("/auth/v1/wx_auth_info") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            server.ok(mapOf(
                "wx_auth_info" to server.wechats.accounts.filterValues { it === member }.keys.map {
                    mapOf("auth_id" to it, "nickname" to member.nickname, "avatar_url" to member.avatar)
                },
                "can_modify" to true,
                "phone" to member.phone,
            ))
        }

        /** The captcha (encrypted) matches the one last sent to the member's phone. */
        fun captchaOk(member: Accounts.Member, request: StandInServer.Request) =
            server.accounts.useCaptcha(member.phone, server.fieldCipher.decrypt(request.param("captcha")))

        // auth MemberApi.unbindWechat (PUT): with a captcha sent to his phone, the caller unbinds
        // his WeChat account wx_auth_id. Answers a bare AuditResult.
        server.route("/auth/v1/wx_auth_unbind") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val authId = request.param("wx_auth_id")
            when {
                authId == null || server.wechats.accounts[authId] !== member -> server.fail(2, "未绑定该微信")
                !captchaOk(member, request) -> server.fail(3, "验证码错误")
                else -> server.ok(null).also { server.wechats.accounts.remove(authId) }
            }
        }

        // auth MemberApi.bindAfterLogin (PUT): with a captcha sent to his phone, the caller binds
        // the WeChat account whose pending bind is auth_id (wx_auth handed it out).
        server.route("/auth/v1/after_login_bind") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val code = server.wechats.pendingBinds.entries.firstOrNull { it.value == request.param("auth_id") }?.key
            when {
                request.param("action") != "auth_bind" -> server.fail(2, "unknown action")
                code == null -> server.fail(3, "微信授权已失效")
                !captchaOk(member, request) -> server.fail(4, "验证码错误")
                else -> server.ok(null).also {
                    server.wechats.pendingBinds.remove(code)
                    server.wechats.accounts[code] = member
                }
            }
        }
    }
}
