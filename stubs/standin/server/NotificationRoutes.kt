// Stand-in server part: a member's comment and like notifications, drawn from the comments and likes others gave his moments.
package standin.server

object NotificationRoutes {

    const val PAGE_SIZE = 20

    fun install(server: StandInServer) {
        val comments = MomentCommentRoutes.of(server)
        fun member(m: Accounts.Member) = mapOf("id" to m.id, "member_id" to m.memberId, "nickname" to m.nickname, "avatar_url" to m.avatar)
        fun likersOf(momentId: String) = comments.likersOf(momentId).mapNotNull { server.accounts.byMemberId(it) }.sortedBy { it.uid }

        // The items after last_id ("0" or none: from the first).
        fun page(items: List<Map<String, Any?>>, lastId: String?, key: String) =
            items.drop(if (lastId.isNullOrEmpty() || lastId == "0") 0 else items.indexOfFirst { it[key] == lastId } + 1).take(PAGE_SIZE)

        // MomentApi.getReplyNotificationList: others' comments on the caller's moments (newest
        // first), then one like notification per liked moment, naming its likers.
        server.route("/moment/v1/notifications/reply") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            val mine = server.moments.by(me)
            val replies = mine.flatMap { moment -> comments.on(moment.id).filter { it.author.id != me.id } }.sortedByDescending { it.id }.map { c ->
                mapOf(
                    "id" to "c${c.id}", "meta_id" to c.id, "meta_type" to "MomentComment", "jump_type" to "moment", "jump_id" to c.momentId,
                    "content" to c.content, "member" to member(c.author), "is_read" to false,
                    "moment_comment" to mapOf("id" to c.id, "moment_id" to c.momentId, "content" to c.content),
                )
            }
            val likes = mine.reversed().mapNotNull { moment ->
                val likers = likersOf(moment.id).filter { it.id != me.id }
                if (likers.isEmpty()) null else mapOf(
                    "id" to "l${moment.id}", "meta_id" to moment.id, "meta_type" to "MomentLike", "jump_type" to "moment", "jump_id" to moment.id,
                    "member" to member(likers.last()), "like_peoples" to likers.size, "like_nicknames" to likers.joinToString("、") { it.nickname.orEmpty() },
                    "extra_type" to "text", "extra_content" to moment.content, "is_read" to false,
                )
            }
            server.ok(page(replies + likes, request.param("last_id"), "id"))
        }
        // MomentApi.getPraiseNotificationList: who liked one of the caller's moments (meta_type
        // "moment", jump_id its id), one item each, paged by meta_id.
        server.route("/moment/v1/notifications/praise") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            val moment = server.moments.by(me).firstOrNull { it.id == request.param("jump_id") }
            if (request.param("meta_type") != "moment" || moment == null) return@route server.ok(emptyList<Any>())
            val items = likersOf(moment.id).filter { it.id != me.id }.map { liker ->
                mapOf("id" to "l${moment.id}_${liker.id}", "meta_id" to liker.id, "meta_type" to "MomentLike", "jump_type" to "moment",
                    "jump_id" to moment.id, "member" to member(liker), "content" to "赞了你的动态", "is_read" to true)
            }
            server.ok(page(items, request.param("last_id"), "meta_id"))
        }
    }
}
