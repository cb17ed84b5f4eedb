// Stand-in server part: moments (the recommended feed, its sub-tabs and the user's feed settings) as the app's moment APIs call them.
package standin.server

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/** The moments members have published, newest last. */
class Moments {
    class Moment(val id: String, val author: Accounts.Member, val content: String)

    private val nextId = AtomicLong(9001)
    private val all = CopyOnWriteArrayList<Moment>()

    fun publish(author: Accounts.Member, content: String): Moment =
        Moment(nextId.getAndIncrement().toString(), author, content).also { all.add(it) }

    /** A page of the feed, newest first, after the moment [afterId] ("0" or none: from the newest). */
    fun page(afterId: String?, size: Int): List<Moment> {
        val newestFirst = all.reversed()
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

        // The feed: category recommend, paged by the last moment id the app holds.
        server.route("/moment/v1/moments/list") { request ->
            val page = server.moments.page(request.param("moment_id"), PAGE_SIZE)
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

        // The member's feed settings: none set, so an empty settings object.
        server.route("/moment/v1/user_setting") { server.ok(emptyMap<String, Any>()) }
    }
}
