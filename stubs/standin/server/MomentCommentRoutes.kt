// Stand-in server part: one moment's detail, its likes and its comments, as the moment detail page calls them.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/** The likes and comments members gave the moments, by moment id. */
class MomentComments {
    class Comment(
        val id: String, val momentId: String, val author: Accounts.Member, val content: String, val parentId: String,
        /** The comment this one answers, if any. */
        val repliedId: String? = null,
    ) {
        val likers: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    private val nextId = AtomicLong(FIRST_COMMENT_ID)
    private val comments = CopyOnWriteArrayList<Comment>()
    private val likers = ConcurrentHashMap<String, MutableSet<String>>()

    /** The emoji each member liked a moment with (praiseMomentEmoji), by moment id then member id. */
    private val likeEmojis = ConcurrentHashMap<String, MutableMap<String, String>>()

    fun comment(momentId: String, author: Accounts.Member, content: String, parentId: String = "0"): Comment = reply(momentId, author, content, parentId, null)

    /** A comment under [parentId] that answers the comment [repliedId]. */
    fun reply(momentId: String, author: Accounts.Member, content: String, parentId: String, repliedId: String?): Comment =
        Comment(nextId.getAndIncrement().toString(), momentId, author, content, parentId, repliedId).also { comments.add(it) }

    /** The comments on [momentId], oldest first. */
    fun on(momentId: String): List<Comment> = comments.filter { it.momentId == momentId }

    fun byId(id: String?): Comment? = comments.firstOrNull { it.id == id }

    /** Takes [comment] away, with the replies under it. */
    fun delete(comment: Comment) {
        comments.removeAll { it.id == comment.id || it.parentId == comment.id }
    }

    /** The member ids who like [momentId]. */
    fun likersOf(momentId: String): MutableSet<String> = likers.getOrPut(momentId) { ConcurrentHashMap.newKeySet() }

    /** The emojis of [momentId]'s likes by member id. */
    fun emojisOf(momentId: String): MutableMap<String, String> = likeEmojis.getOrPut(momentId) { ConcurrentHashMap() }

    companion object {
        const val FIRST_COMMENT_ID = 7001L
    }
}

object MomentCommentRoutes {

    /** The replies a first-level comment carries in the comment list. */
    private const val REPLIES_SHOWN = 1

    /** Replies in one page of a comment's replies. */
    private const val REPLY_PAGE = 10

    private val all = ConcurrentHashMap<StandInServer, MomentComments>()

    /** The likes and comments [server] keeps. */
    fun of(server: StandInServer): MomentComments = all.getOrPut(server) { MomentComments() }

    /** The like and comment counts of [moment] as the moment beans carry them, with whether [viewer] likes it. */
    fun counts(server: StandInServer, moment: Moments.Moment, viewer: Accounts.Member?): Map<String, Any?> {
        val state = of(server)
        return mapOf(
            "like_count" to state.likersOf(moment.id).size, "is_like" to (viewer != null && viewer.id in state.likersOf(moment.id)),
            "comment_count" to state.on(moment.id).size,
        )
    }

    fun install(server: StandInServer) {
        val state = of(server)
        fun member(m: Accounts.Member) = mapOf("id" to m.id, "member_id" to m.memberId, "nickname" to m.nickname, "avatar_url" to m.avatar)
        fun commentJson(c: MomentComments.Comment, viewer: Accounts.Member?): Map<String, Any?> {
            val momentAuthor = server.moments.byId(c.momentId)?.author
            val replies = if (c.parentId == "0") state.on(c.momentId).count { it.parentId == c.id } else 0
            return mapOf(
                "id" to c.id, "moment_id" to c.momentId, "content" to c.content, "parent_id" to c.parentId,
                "member" to member(c.author), "like_count" to c.likers.size, "is_like" to (viewer != null && viewer.id in c.likers),
                "replied_member" to state.byId(c.repliedId)?.author?.let(::member),
                "comment_count" to replies, "sub_comment_count" to replies,
                // A comment's author, and the moment's author, may take it away.
                "allow_delete" to (viewer != null && (viewer.id == c.author.id || viewer.id == momentAuthor?.id)),
                "moment_author_like" to (momentAuthor != null && momentAuthor.id in c.likers),
            )
        }
        fun momentJson(m: Moments.Moment, viewer: Accounts.Member?) = mapOf(
            "id" to m.id, "type" to "text", "content" to m.content, "member" to member(m.author),
            "new_location_label" to m.location, "status" to "avaliable",
        ) + counts(server, m, viewer)
        fun caller(request: StandInServer.Request) = server.accounts.byToken(request.header("Authorization"))

        server.route("/moment/v1/moment/{id}") { request ->
            // A moment that is gone answers HTTP 404 with code 50001, which the page shows and closes on.
            val moment = server.moments.byId(request.param("id"))
                ?: return@route StandInServer.Reply(404, server.gson.toJson(mapOf("code" to 50001, "error" to "moment deleted", "data" to null)))
            server.ok(momentJson(moment, caller(request)))
        }
        // First-level comments, newest first, each with its first REPLIES_SHOWN replies (the rest
        // come through comment/{id}/comments).
        server.route("/moment/v1/moment/{id}/comments") { request ->
            if (request.param("last_id").let { it != null && it != "0" }) return@route server.ok(mapOf("comments" to emptyList<Any>()))
            val viewer = caller(request)
            val comments = state.on(request.param("id").orEmpty())
            server.ok(mapOf("comments" to comments.filter { it.parentId == "0" }.reversed().map { top ->
                val replies = comments.filter { it.parentId == top.id }
                commentJson(top, viewer) + mapOf("level_two" to replies.take(REPLIES_SHOWN).map { commentJson(it, viewer) }, "has_more" to (replies.size > REPLIES_SHOWN))
            }))
        }
        // comment_id: the first-level comment replied under ("0" or none: a new first-level one, or
        // the thread of replied_id); replied_id: the comment answered.
        server.route("/moment/v1/moment/{id}/comment") { request ->
            val author = caller(request) ?: return@route server.fail(401, "not logged in")
            val id = request.param("id").orEmpty()
            val content = request.param("content").orEmpty().trim()
            // A reply goes into the thread of the comment it answers.
            val replied = request.param("replied_id")?.takeIf { it.isNotEmpty() && it != "0" }?.let { state.byId(it) ?: return@route server.fail(404, "评论已删除") }
            val parentId = request.param("comment_id")?.takeIf { it.isNotEmpty() && it != "0" }
                ?: replied?.let { if (it.parentId == "0") it.id else it.parentId } ?: "0"
            when {
                server.moments.byId(id) == null -> server.fail(50001, "moment deleted")
                content.isEmpty() -> server.fail(400, "评论不能为空")
                parentId != "0" && state.byId(parentId)?.momentId != id -> server.fail(404, "评论已删除")
                else -> server.ok(commentJson(state.reply(id, author, content, parentId, replied?.id), author))
            }
        }
        // operate "like" adds the caller's like (with emoji_id, the emoji he picked), "cancel" takes it back.
        server.route("/moment/v1/moment/{id}/like") { request ->
            val me = caller(request) ?: return@route server.fail(401, "not logged in")
            val moment = server.moments.byId(request.param("id")) ?: return@route server.fail(50001, "moment deleted")
            if (request.param("operate") == "cancel") {
                state.likersOf(moment.id).remove(me.id)
                state.emojisOf(moment.id).remove(me.id)
            } else {
                state.likersOf(moment.id).add(me.id)
                request.param("emoji_id")?.takeIf { it.isNotEmpty() }?.let { state.emojisOf(moment.id)[me.id] = it }
            }
            server.ok(momentJson(moment, me))
        }
        // Only its author deletes a moment; the answer carries status hide, which the list drops it on.
        server.route("/moment/v1/moment/{id}/delete") { request ->
            val me = caller(request) ?: return@route server.fail(401, "not logged in")
            val moment = server.moments.byId(request.param("id")) ?: return@route server.fail(50001, "moment deleted")
            if (moment.author.id != me.id) return@route server.fail(403, "只能删除自己的动态")
            server.moments.delete(moment)
            server.ok(momentJson(moment, me) + mapOf("status" to "hide"))
        }
        // Unfolding a moment's text is only reported.
        server.route("/moment/v1/moment/{id}/unfold") { request ->
            val moment = server.moments.byId(request.param("id")) ?: return@route server.fail(50001, "moment deleted")
            server.ok(mapOf("id" to moment.id))
        }
        // The likes and comments over one's own moment in the big preview, newest first.
        server.route("/moment/v1/moment/{id}/dynamic_praise") { request ->
            val moment = server.moments.byId(request.param("id")) ?: return@route server.fail(50001, "moment deleted")
            fun who(m: Accounts.Member) = mapOf("id" to m.id, "avatar_url" to m.avatar, "nickname" to m.nickname)
            val likes = state.likersOf(moment.id).mapNotNull { server.accounts.byMemberId(it) }.map { mapOf("id" to it.id, "meta" to "like", "member" to who(it)) }
            val comments = state.on(moment.id).reversed().map { mapOf("id" to it.id, "meta" to "comment", "content" to it.content, "member" to who(it.author)) }
            server.ok(comments + likes)
        }
        // The members who liked a moment, with the emoji each picked.
        server.route("/moment/v1/moments/emoji_likes") { request ->
            val moment = server.moments.byId(request.param("moment_id")) ?: return@route server.fail(50001, "moment deleted")
            server.ok(state.likersOf(moment.id).mapNotNull { server.accounts.byMemberId(it) }.map {
                mapOf("like_id" to it.id, "emoji_like_url" to state.emojisOf(moment.id)[it.id], "member" to mapOf("id" to it.id, "nickname" to it.nickname, "avatar" to it.avatar))
            })
        }

        // The replies under a first-level comment, oldest first, a page after last_id.
        server.route("/moment/v1/comment/{id}/comments") { request ->
            val top = state.byId(request.param("id")) ?: return@route server.fail(404, "评论已删除")
            val replies = state.on(top.momentId).filter { it.parentId == top.id }
            val lastId = request.param("last_id")
            val start = if (lastId.isNullOrEmpty() || lastId == "0") 0 else replies.indexOfFirst { it.id == lastId } + 1
            val viewer = caller(request)
            server.ok(replies.drop(start).take(REPLY_PAGE).map { commentJson(it, viewer) })
        }
        server.route("/moment/v1/comment/{id}/like") { request ->
            val me = caller(request) ?: return@route server.fail(401, "not logged in")
            val comment = state.byId(request.param("id")) ?: return@route server.fail(404, "评论已删除")
            if (request.param("operate") == "cancel") comment.likers.remove(me.id) else comment.likers.add(me.id)
            server.ok(commentJson(comment, me))
        }
        // A comment goes with the replies under it; only its author or the moment's author takes it away.
        server.route("/moment/v1/comment/{id}/delete") { request ->
            val me = caller(request) ?: return@route server.fail(401, "not logged in")
            val comment = state.byId(request.param("id")) ?: return@route server.fail(404, "评论已删除")
            if (me.id != comment.author.id && me.id != server.moments.byId(comment.momentId)?.author?.id) return@route server.fail(403, "不能删除别人的评论")
            state.delete(comment)
            server.ok(commentJson(comment, me))
        }
    }
}
