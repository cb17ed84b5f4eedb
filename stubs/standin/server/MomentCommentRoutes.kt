// Stand-in server part: one moment's detail, its likes and its comments, as the moment detail page calls them.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/** The likes and comments members gave the moments, by moment id. */
class MomentComments {
    class Comment(val id: String, val momentId: String, val author: Accounts.Member, val content: String, val parentId: String) {
        val likers: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    private val nextId = AtomicLong(FIRST_COMMENT_ID)
    private val comments = CopyOnWriteArrayList<Comment>()
    private val likers = ConcurrentHashMap<String, MutableSet<String>>()

    fun comment(momentId: String, author: Accounts.Member, content: String, parentId: String = "0"): Comment =
        Comment(nextId.getAndIncrement().toString(), momentId, author, content, parentId).also { comments.add(it) }

    /** The comments on [momentId], oldest first. */
    fun on(momentId: String): List<Comment> = comments.filter { it.momentId == momentId }

    fun byId(id: String): Comment? = comments.firstOrNull { it.id == id }

    /** The member ids who like [momentId]. */
    fun likersOf(momentId: String): MutableSet<String> = likers.getOrPut(momentId) { ConcurrentHashMap.newKeySet() }

    companion object {
        const val FIRST_COMMENT_ID = 7001L
    }
}

object MomentCommentRoutes {

    /** The moment and comment ids the routes answer (paths are matched whole). */
    private val MOMENT_IDS = 9001L..9050L
    private val COMMENT_IDS = MomentComments.FIRST_COMMENT_ID until MomentComments.FIRST_COMMENT_ID + 50

    private val all = ConcurrentHashMap<StandInServer, MomentComments>()

    /** The likes and comments [server] keeps. */
    fun of(server: StandInServer): MomentComments = all.getOrPut(server) { MomentComments() }

    fun install(server: StandInServer) {
        val state = of(server)
        fun member(m: Accounts.Member) = mapOf("id" to m.id, "member_id" to m.memberId, "nickname" to m.nickname, "avatar_url" to m.avatar)
        fun commentJson(c: MomentComments.Comment, viewer: Accounts.Member?) = mapOf(
            "id" to c.id, "moment_id" to c.momentId, "content" to c.content, "parent_id" to c.parentId,
            "member" to member(c.author), "like_count" to c.likers.size, "is_like" to (viewer?.id in c.likers),
        )
        fun momentJson(m: Moments.Moment, viewer: Accounts.Member?) = mapOf(
            "id" to m.id, "type" to "text", "content" to m.content, "member" to member(m.author),
            "like_count" to state.likersOf(m.id).size, "is_like" to (viewer?.id in state.likersOf(m.id)),
            "comment_count" to state.on(m.id).size, "new_location_label" to m.location,
        )
        fun find(server: StandInServer, id: String) = server.moments.page(null, Int.MAX_VALUE).firstOrNull { it.id == id }

        for (n in MOMENT_IDS) {
            val id = n.toString()
            server.route("/moment/v1/moment/$id") { request ->
                // A moment that is gone answers HTTP 404 with code 50001, which the page shows and closes on.
                val moment = find(server, id)
                    ?: return@route StandInServer.Reply(404, server.gson.toJson(mapOf("code" to 50001, "error" to "moment deleted", "data" to null)))
                server.ok(momentJson(moment, server.accounts.byToken(request.header("Authorization"))))
            }
            // First-level comments, newest first, each with its replies.
            server.route("/moment/v1/moment/$id/comments") { request ->
                if (request.param("last_id").let { it != null && it != "0" }) return@route server.ok(mapOf("comments" to emptyList<Any>()))
                val viewer = server.accounts.byToken(request.header("Authorization"))
                val comments = state.on(id)
                server.ok(mapOf("comments" to comments.filter { it.parentId == "0" }.reversed().map { top ->
                    commentJson(top, viewer) + mapOf("level_two" to comments.filter { it.parentId == top.id }.map { commentJson(it, viewer) })
                }))
            }
            server.route("/moment/v1/moment/$id/comment") { request ->
                val author = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
                val content = request.param("content").orEmpty()
                when {
                    find(server, id) == null -> server.fail(50001, "moment deleted")
                    content.isEmpty() -> server.fail(400, "empty comment")
                    else -> server.ok(commentJson(state.comment(id, author, content, request.param("comment_id") ?: "0"), author))
                }
            }
            // operate "like" adds the caller's like, "cancel" takes it back.
            server.route("/moment/v1/moment/$id/like") { request ->
                val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
                val moment = find(server, id) ?: return@route server.fail(50001, "moment deleted")
                if (request.param("operate") == "cancel") state.likersOf(id).remove(me.id) else state.likersOf(id).add(me.id)
                server.ok(momentJson(moment, me))
            }
        }
        for (n in COMMENT_IDS) {
            val id = n.toString()
            server.route("/moment/v1/comment/$id/like") { request ->
                val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
                val comment = state.byId(id) ?: return@route server.fail(404, "comment deleted")
                if (request.param("operate") == "cancel") comment.likers.remove(me.id) else comment.likers.add(me.id)
                server.ok(commentJson(comment, me))
            }
        }
    }
}
