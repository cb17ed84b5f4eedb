// Stand-in server part: a member's page as the app's MemberApi loads it (the member shown to a viewer, and the chat to open with them).
package standin.server

object MemberRoutes {

    fun install(server: StandInServer) {
        // MemberApi.getMemberInfo: the member [target_id] names, asked by a logged-in viewer.
        server.route("/members/v1/info") { request ->
            val viewer = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("target_id"))
            if (viewer == null) {
                server.fail(1, "member unknown")
            } else if (target == null || !target.registered) {
                server.fail(2, "target unknown")
            } else {
                server.ok(
                    mapOf(
                        "id" to target.id,
                        "nickname" to target.nickname,
                        "avatar" to target.avatar,
                        "sex" to target.sex,
                        "age" to target.age,
                        "birthday" to target.birthday,
                    )
                )
            }
        }

        // MemberApi.getChatInfo: the conversation the page's say-hi opens with target_id (the same
        // id ChatRoutes' meet_to_chat gives the pair).
        server.route("/chats/v1/chat_id") { request ->
            val viewer = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("target_id"))
            if (viewer == null || target == null) {
                server.fail(1, "member unknown")
            } else {
                server.ok(mapOf("conversation_id" to listOf(viewer.id, target.id).sorted().joinToString("_")))
            }
        }
    }
}
