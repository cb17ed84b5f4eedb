// Stand-in server part: changing a member's phone as the app's auth.api.MemberApi does it (verify the old phone by captcha, then bind the new one).
package standin.server

object PhoneRoutes {

    fun install(server: StandInServer) {
        // MemberApi.verifyPhone: the caller's own phone and the captcha sent to it (both
        // encrypted); answers the bind_id that the new phone is bound with.
        server.route("/auth/v1/phone_verification") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val phone = server.fieldCipher.decrypt(request.param("phone"))
            when {
                member == null -> server.fail(1, "member unknown")
                phone != member.phone -> server.fail(1, "not your phone")
                !server.accounts.useCaptcha(phone, server.fieldCipher.decrypt(request.param("captcha"))) -> server.fail(1, "captcha does not match")
                else -> {
                    member.rebindId = server.accounts.newSecret(8)
                    server.ok(mapOf("bind_id" to member.rebindId))
                }
            }
        }

        // MemberApi.rebindPhone: the new phone and its captcha (both encrypted), with the
        // verification's rebind_id, which is used up.
        server.route("/auth/v1/rebind/phone") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val phone = server.fieldCipher.decrypt(request.param("phone"))
            when {
                member == null -> server.fail(1, "member unknown")
                member.rebindId == null || member.rebindId != request.param("rebind_id") -> server.fail(1, "old phone not verified")
                phone.isNullOrEmpty() || !server.accounts.useCaptcha(phone, server.fieldCipher.decrypt(request.param("captcha"))) -> server.fail(1, "captcha does not match")
                !server.accounts.changePhone(member, phone) -> server.fail(1, "phone taken")
                else -> server.ok(null).also { member.rebindId = null }
            }
        }
    }
}
