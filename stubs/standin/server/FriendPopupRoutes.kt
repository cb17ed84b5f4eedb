// Stand-in server part: the popups the close-friend invite page shows when a push says a friend application was agreed.
package standin.server

object FriendPopupRoutes {

    private fun user(m: Accounts.Member) =
        mapOf("id" to m.id, "member_id" to m.memberId, "nickname" to m.nickname, "avatar_url" to m.avatar, "sex" to m.sex, "age" to m.age)

    fun install(server: StandInServer) {
        // MomentApi.getPopupEvent (jump_id: the agreed application the push named): for one side of
        // it, the new friend to recommend to his other close friends (event_type 1), or with none
        // left, the card that they became close friends; no events once they are friends no more.
        server.route("/members/v1/friends/popup_event") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            val apply = server.friendApplies.applies.firstOrNull { it.id.toString() == request.param("jump_id") && (it.from == me || it.to == me) }
                ?: return@route server.fail(1, "没有这条申请")
            val friend = if (apply.from == me) apply.to else apply.from
            if (apply.status != 1 || !server.invites.areCloseFriends(me, friend)) return@route server.ok(mapOf("events" to emptyList<Any>()))
            val others = server.invites.closeFriends
                .mapNotNull { (a, b) -> if (a.id == me.id) b else if (b.id == me.id) a else null }
                .filter { it.id != friend.id }.distinctBy { it.id }
            val event = mapOf("id" to apply.id.toString(), "event_type" to 1, "member" to user(me), "member_recommended" to user(friend)) +
                if (others.isNotEmpty()) mapOf("friends" to others.map { user(it) })
                else mapOf("without_recommend_friends" to mapOf(
                    "title" to "恭喜你们成为好友", "status" to true, "target_nickname" to friend.nickname,
                    "target_avatar_url" to friend.avatar, "self_avatar_url" to me.avatar,
                    "apply_result_text" to "${friend.nickname}和你成为密友，分享生活，一起贴贴吧~",
                ))
            server.ok(mapOf("events" to listOf(event)))
        }
    }
}
