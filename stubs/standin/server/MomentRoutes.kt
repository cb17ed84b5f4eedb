// Stand-in server part: moments (the recommended feed, its sub-tabs, the user's feed settings and status moments) as the app's moment APIs call them.
package standin.server

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/** The moments members have published, newest last. */
class Moments {
    class Moment(
        val id: String,
        val author: Accounts.Member,
        val content: String,
        val stateId: String? = null,
        /** The pictures, in the order sent, with the sizes the app gave (JSON). */
        val images: List<ByteArray> = emptyList(),
        val imageSizes: String? = null,
    )

    /** A mood/status a moment can carry: level 1 is a group header, level 2 a state under [parentId]. */
    class State(val id: String, val name: String, val level: Int, val parentId: String? = null, val rank: Int = 0, val color: String? = null)

    private val nextId = AtomicLong(9001)
    private val all = CopyOnWriteArrayList<Moment>()

    /** The states members can publish with. */
    val states = CopyOnWriteArrayList<State>()

    fun publish(author: Accounts.Member, content: String, stateId: String? = null, images: List<ByteArray> = emptyList(), imageSizes: String? = null): Moment =
        Moment(nextId.getAndIncrement().toString(), author, content, stateId, images, imageSizes).also { all.add(it) }

    /** The moments [author] published, oldest first. */
    fun by(author: Accounts.Member): List<Moment> = all.filter { it.author.id == author.id }

    /** A page of the feed (or of [author]'s moments), newest first, after the moment [afterId] ("0" or none: from the newest). */
    fun page(afterId: String?, size: Int, author: Accounts.Member? = null): List<Moment> {
        val newestFirst = (if (author == null) all else by(author)).reversed()
        val start = if (afterId.isNullOrEmpty() || afterId == "0") 0 else newestFirst.indexOfFirst { it.id == afterId } + 1
        return newestFirst.drop(start).take(size)
    }
}

object MomentRoutes {

    /** Moments in one page of the feed. */
    const val PAGE_SIZE = 10

    fun install(server: StandInServer) {
        // The feed's sub-tabs: one "all" tab.
        server.route("/moment/v1/moments/second_tab_list") {
            server.ok(mapOf("tab_list" to listOf(mapOf("tab_id" to 0, "tab_title" to "全部", "tab_selected" to true))))
        }

        // The feed: category recommend, paged by the last moment id the app holds; category self:
        // the moments of target_id alone.
        server.route("/moment/v1/moments/list") { request ->
            val author = if (request.param("category") == "self") {
                server.accounts.byMemberId(request.param("target_id")) ?: return@route server.fail(1, "member unknown")
            } else null
            val page = server.moments.page(request.param("moment_id"), PAGE_SIZE, author)
            server.ok(
                mapOf(
                    "moment_list" to page.map { moment ->
                        mapOf(
                            "id" to moment.id,
                            "type" to "text",
                            "content" to moment.content,
                            "member" to mapOf(
                                "id" to moment.author.id,
                                "member_id" to moment.author.memberId,
                                "nickname" to moment.author.nickname,
                                "avatar" to moment.author.avatar,
                            ),
                        )
                    },
                    "has_more" to (page.size == PAGE_SIZE),
                )
            )
        }

        // MomentApi.getMomentStates: the states, headers and the states under them.
        server.route("/moment/v1/moments/states") {
            server.ok(server.moments.states.map { state ->
                mapOf(
                    "id" to state.id, "name" to state.name, "level" to state.level, "parent_id" to state.parentId,
                    "rank" to state.rank, "color" to state.color,
                )
            })
        }

        // MomentApi.createMomentWithState: the caller publishes a moment with a level-2 state;
        // createImageMoment: with pictures (parts images[image0], images[image1] ...).
        server.route("/moment/v1/moments") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val stateId = request.param("state_id")
            val images = request.parts.keys.filter { it.startsWith("images[image") }
                .sortedBy { it.removePrefix("images[image").removeSuffix("]").toIntOrNull() }.map { request.parts.getValue(it) }
            when {
                member == null -> server.fail(401, "not logged in")
                images.isEmpty() && server.moments.states.none { it.id == stateId && it.level == 2 } -> server.fail(400, "unknown state")
                images.any { it.isEmpty() } -> server.fail(400, "empty picture")
                else -> {
                    val moment = server.moments.publish(member, request.param("content").orEmpty(), stateId, images, request.param("image_sizes"))
                    server.ok(
                        mapOf(
                            "id" to moment.id,
                            "content" to moment.content,
                            "member" to mapOf("id" to member.id, "member_id" to member.memberId, "nickname" to member.nickname),
                        )
                    )
                }
            }
        }

        // The member's feed settings: none set, so an empty settings object.
        server.route("/moment/v1/user_setting") { server.ok(emptyMap<String, Any>()) }
    }
}
