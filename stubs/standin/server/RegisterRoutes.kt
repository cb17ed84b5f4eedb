// Stand-in server part: registration of a new member (default names and avatars, member creation, avatar choice) as the app's RegisterApi and AvatarApi call them.
package standin.server

object RegisterRoutes {

    /** The defaults offered to a new member, per gender, as the server's resource table holds them. */
    val maleNicknames = listOf("sunny-lake", "quiet-pine", "north-wind")
    val femaleNicknames = listOf("spring-rain", "dew", "white-cloud")

    fun defaultAvatar(server: StandInServer, female: Boolean): String =
        server.baseUrl + if (female) "res/avatar_female.png" else "res/avatar_male.png"

    fun install(server: StandInServer) {
        // RegisterApi.fetchResourceDef: default nicknames and avatars for the register screen.
        server.route("/members/v1/resource/def") {
            server.ok(
                mapOf(
                    "def_nicknames_male" to maleNicknames,
                    "def_nicknames_female" to femaleNicknames,
                    "def_avatar_male" to defaultAvatar(server, female = false),
                    "def_avatar_female" to defaultAvatar(server, female = true),
                )
            )
        }

        // RegisterApi.createMember: the pending sign-up (auth_id from phone_auth) becomes a member.
        server.route("/auth/v1/members/create") { request ->
            val member = server.accounts.byAuthId(request.param("auth_id"))
            val nickname = request.param("nickname")
            when {
                member == null -> server.fail(1, "no pending registration for this auth_id")
                nickname.isNullOrBlank() -> server.fail(1, "nickname missing")
                else -> {
                    member.registered = true
                    member.authId = null
                    member.nickname = nickname
                    member.sex = request.param("sex")?.toIntOrNull()
                    member.age = request.param("age")?.toIntOrNull()
                    member.birthday = request.param("birthday")
                    member.token = server.accounts.newSecret()
                    server.ok(
                        mapOf(
                            "id" to member.id,
                            "member_id" to member.memberId,
                            "token" to member.token,
                            "nickname" to member.nickname,
                            "sex" to member.sex,
                            "age" to member.age,
                            "birthday" to member.birthday,
                        )
                    )
                }
            }
        }

        // AvatarApi.uploadDefaultAvatar / RegisterApi.uploadAvatar: a default or WeChat avatar by URL,
        // for the member that the Authorization or MEMBERID header names (the app's basic client
        // sends neither).
        server.route("/members/v1/upload_avatar") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
                ?: server.accounts.byMemberId(request.header("MEMBERID"))
            val url = request.param("default_avatar") ?: request.param("wx_avatar_url")
            when {
                member == null -> server.fail(1, "member unknown")
                url.isNullOrBlank() -> server.fail(1, "avatar missing")
                else -> {
                    member.avatar = url
                    server.ok(mapOf("avatar" to url))
                }
            }
        }
    }
}
