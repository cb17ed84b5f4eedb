// Stand-in server part: moments (the recommended feed, its sub-tabs, the user's feed settings and status moments, mood notes) as the app's moment APIs call them.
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
        /** The mood label the moment carries (label_ids), if any. */
        val labelIds: String? = null,
        /** The video (part "video") of a video moment, with the size the app gave (JSON). */
        val video: ByteArray? = null,
        val videoSize: String? = null,
        /** The place the moment was published from (location_detail), shown as its location label. */
        val location: String? = null,
    )

    /** A mood/status a moment can carry: level 1 is a group header, level 2 a state under [parentId]. */
    class State(val id: String, val name: String, val level: Int, val parentId: String? = null, val rank: Int = 0, val color: String? = null)

    /** A mood a note can carry (MomentApi.getRecentMoods lists them as label_ids). */
    class Mood(val id: Int, val name: String, val color: String? = null, val aiText: String? = null, val icon: String? = null)

    /** The feed's sub-tabs after "全部" (tab id → title), as the operators set them; tab 2 is the same-city tab. */
    val secondTabs: MutableMap<Int, String> = java.util.concurrent.ConcurrentSkipListMap()

    private val nextId = AtomicLong(9001)
    private val all = CopyOnWriteArrayList<Moment>()

    /** The states members can publish with. */
    val states = CopyOnWriteArrayList<State>()

    /** The moods members can publish a note with. */
    val moods = CopyOnWriteArrayList<Mood>()

    /** A publish template: [text] for a text template, [image] (and its [icon]) for a picture template. */
    class Template(val tabId: Int, val title: String, val text: String? = null, val image: String? = null, val icon: String? = null)

    /** The templates the publish template page lists. */
    val templates = CopyOnWriteArrayList<Template>()

    /** Each member's moment settings (switch name → on), by member id. */
    val userSettings = java.util.concurrent.ConcurrentHashMap<String, MutableMap<String, Boolean>>()

    fun publish(author: Accounts.Member, content: String, stateId: String? = null, images: List<ByteArray> = emptyList(), imageSizes: String? = null, labelIds: String? = null,
                video: ByteArray? = null, videoSize: String? = null, location: String? = null): Moment =
        Moment(nextId.getAndIncrement().toString(), author, content, stateId, images, imageSizes, labelIds, video, videoSize, location).also { all.add(it) }

    fun byId(id: String?): Moment? = all.firstOrNull { it.id == id }

    /** Takes [moment] out of the feed and its author's moments. */
    fun delete(moment: Moment) {
        all.remove(moment)
    }

    /** The members whose moments each member hid from his feed (MomentApi.postMomentsIgnore), by member id. */
    val ignored = java.util.concurrent.ConcurrentHashMap<String, MutableSet<String>>()

    fun ignoredBy(member: Accounts.Member): MutableSet<String> = ignored.getOrPut(member.id) { java.util.concurrent.ConcurrentHashMap.newKeySet() }

    /** The notes the AI writer gives for each mood (by mood id), as its operators stocked it. */
    val aiTexts: MutableMap<Int, MutableList<String>> = java.util.concurrent.ConcurrentHashMap()

    /** The pictures the AI painter gives for each style (by ai_style), as its operators stocked it. */
    val aiPictures: MutableMap<Int, MutableList<String>> = java.util.concurrent.ConcurrentHashMap()

    /** The recommended chats members started (PeopleRecommendApi.startRecommendChat), as (starter id, target id). */
    val recommendChats: MutableList<Pair<String, String>> = CopyOnWriteArrayList()

    /** The count of unanswered recommended chats at which the home page warns the starter. */
    var recommendChatAlertAt = 3

    /** The moments [author] published, oldest first. */
    fun by(author: Accounts.Member): List<Moment> = all.filter { it.author.id == author.id }

    /** A page of the feed (or of [author]'s moments, or those [keep] keeps), newest first, after the moment [afterId] ("0" or none: from the newest). */
    fun page(afterId: String?, size: Int, author: Accounts.Member? = null, keep: (Moment) -> Boolean = { true }): List<Moment> {
        val newestFirst = (if (author == null) all else by(author)).filter(keep).reversed()
        val start = if (afterId.isNullOrEmpty() || afterId == "0") 0 else newestFirst.indexOfFirst { it.id == afterId } + 1
        return newestFirst.drop(start).take(size)
    }
}

object MomentRoutes {

    /** Moments in one page of the feed. */
    const val PAGE_SIZE = 10

    /** How long the AI writer takes before its note is pushed. */
    private const val AI_DELAY_MS = 300L

    /** Members in one page of the recommended people. */
    private const val PEOPLE_PAGE = 10

    fun install(server: StandInServer) {
        // The feed's sub-tabs after "全部", which the app puts first itself (TabsLoadedCallback): the
        // tabs a test set (Moments.secondTabs).
        server.route("/moment/v1/moments/second_tab_list") {
            server.ok(mapOf("tab_list" to server.moments.secondTabs.map { (id, title) -> mapOf("tab_id" to id, "tab_title" to title, "tab_selected" to false) }))
        }

        // The feed: category recommend, paged by the last moment id the app holds; category self:
        // the moments of target_id alone; category close_friend: the moments of the caller's
        // close friends (InviteRoutes).
        server.route("/moment/v1/moments/list") { request ->
            val author = if (request.param("category") == "self") {
                server.accounts.byMemberId(request.param("target_id")) ?: return@route server.fail(1, "member unknown")
            } else null
            val closeTo = if (request.param("category") == "close_friend") {
                server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            } else null
            // The same-city tab: only authors whose last reported place is the caller's province.
            val province = if (request.param("is_same_city") == "true") {
                server.accounts.byToken(request.header("Authorization"))?.let { server.nearby.located[it.id]?.province }
                    ?: return@route server.ok(mapOf("moment_list" to emptyList<Any>(), "has_more" to false))
            } else null
            // The authors the caller hid (moments/ignore) stay out of his recommended feed.
            val viewer = server.accounts.byToken(request.header("Authorization"))
            val hidden = if (author == null) viewer?.let { server.moments.ignoredBy(it).toSet() }.orEmpty() else emptySet()
            val page = server.moments.page(request.param("moment_id"), PAGE_SIZE, author) {
                (closeTo == null || server.invites.areCloseFriends(closeTo, it.author)) && it.author.id !in hidden
            }
                .filter { province == null || server.nearby.located[it.author.id]?.province == province }
            server.ok(
                mapOf(
                    "moment_list" to page.map { moment ->
                        mapOf(
                            "id" to moment.id,
                            "type" to when {
                                moment.video != null -> "video"
                                moment.images.isNotEmpty() -> "image"
                                else -> "text"
                            },
                            "content" to moment.content,
                            "member" to mapOf(
                                "id" to moment.author.id,
                                "member_id" to moment.author.memberId,
                                "nickname" to moment.author.nickname,
                                "avatar" to moment.author.avatar,
                            ),
                        ) + MomentCommentRoutes.counts(server, moment, viewer)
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

        // MomentApi.getRecentMoods: every mood as label_ids; mood_list: the moods the caller's own
        // moments carried, newest first.
        server.route("/moment/v1/moments/get_recent_moods") { request ->
            fun mood(mood: Moments.Mood) = mapOf(
                "label_id" to mood.id, "label_name" to mood.name, "color" to mood.color, "ai_text" to mood.aiText,
                "label_icon" to mood.icon, "label_big_icon" to mood.icon,
            )
            val member = server.accounts.byToken(request.header("Authorization"))
            val used = member?.let { server.moments.by(it).reversed().mapNotNull { m -> server.moments.moods.firstOrNull { it.id.toString() == m.labelIds } } }
                .orEmpty().distinctBy { it.id }
            server.ok(mapOf("label_ids" to server.moments.moods.map(::mood), "mood_list" to used.map(::mood)))
        }

        // MomentApi.getMomentTemplateList: the text templates and the picture templates.
        server.route("/moment/v1/moments/moment_template_list") {
            server.ok(
                mapOf(
                    "text_list" to server.moments.templates.filter { it.text != null }.map {
                        mapOf("tab_id" to it.tabId, "template_title" to it.title, "text_template" to it.text)
                    },
                    "image_list" to server.moments.templates.filter { it.image != null }.map {
                        mapOf("tab_id" to it.tabId, "template_title" to it.title, "image_template" to it.image, "icon_image_template" to it.icon)
                    },
                )
            )
        }

        // MomentApi.createMomentWithState: the caller publishes a moment with a level-2 state;
        // createImageMoment: with pictures (parts images[image0], images[image1] ...); createVideoMoment:
        // with a video (part video); a mood note: with a known mood in label_ids.
        server.route("/moment/v1/moments") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val stateId = request.param("state_id")
            val labelIds = request.param("label_ids")?.takeIf { it.isNotEmpty() }
            val video = request.parts["video"]
            val images = request.parts.keys.filter { it.startsWith("images[image") }
                .sortedBy { it.removePrefix("images[image").removeSuffix("]").toIntOrNull() }.map { request.parts.getValue(it) }
            when {
                member == null -> server.fail(401, "not logged in")
                images.isEmpty() && video == null && server.moments.states.none { it.id == stateId && it.level == 2 } &&
                    server.moments.moods.none { it.id.toString() == labelIds } -> server.fail(400, "unknown state")
                images.any { it.isEmpty() } -> server.fail(400, "empty picture")
                video != null && video.isEmpty() -> server.fail(400, "empty video")
                else -> {
                    val moment = server.moments.publish(member, request.param("content").orEmpty(), stateId, images, request.param("image_sizes"), labelIds,
                        video, request.param("video_size"), request.param("location_detail")?.takeIf { it.isNotEmpty() })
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

        // MomentApi.postMomentsIgnore: operation "set" hides member_id's moments from the caller's
        // recommended feed, "unset" shows them again.
        server.route("/moment/v1/moments/ignore") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            val other = server.accounts.byMemberId(request.param("member_id")) ?: return@route server.fail(404, "member unknown")
            when (request.param("operation")) {
                "set" -> server.moments.ignoredBy(me).add(other.id)
                "unset" -> server.moments.ignoredBy(me).remove(other.id)
                else -> return@route server.fail(400, "unknown operation")
            }
            server.ok(mapOf("result" to request.param("operation")))
        }

        // MomentApi.getLatestMoments: the newest page of moments the caller did not hide, not his own.
        server.route("/moment/v1/moments/latest") { request ->
            val viewer = server.accounts.byToken(request.header("Authorization"))
            val hidden = viewer?.let { server.moments.ignoredBy(it).toSet() }.orEmpty()
            val page = server.moments.page(null, PAGE_SIZE) { it.author.id != viewer?.id && it.author.id !in hidden }
            server.ok(mapOf("moment_list" to page.map { moment ->
                mapOf(
                    "id" to moment.id, "type" to if (moment.images.isNotEmpty()) "image" else "text", "content" to moment.content,
                    "member" to mapOf("id" to moment.author.id, "member_id" to moment.author.memberId, "nickname" to moment.author.nickname, "avatar" to moment.author.avatar),
                ) + MomentCommentRoutes.counts(server, moment, viewer)
            }, "has_more" to false))
        }

        // MomentApi.generateAiTemplateText(WithImages): answers a trace code at once; the note comes
        // a moment later over the caller's socket (AI_MOMENT_TEMPLATE_TEXT_CONTENT), as the writer's
        // texts for the mood (none: an empty content, which the page shows as a failure).
        server.route("/moment/v1/moments/ai_moment_template_text") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            val label = (request.param("mood_label") ?: request.parts["mood_label"]?.toString(Charsets.UTF_8))?.toIntOrNull()
            val mood = server.moments.moods.firstOrNull { it.id == label } ?: return@route server.fail(400, "请选择心情")
            val trace = java.util.UUID.randomUUID().toString()
            Thread {
                Thread.sleep(AI_DELAY_MS)
                server.sockets.pushTo(me, "AI_MOMENT_TEMPLATE_TEXT_CONTENT", mapOf("show_event_ai_text" to mapOf(
                    "trace_code" to trace, "user_id" to me.id, "content" to server.moments.aiTexts[mood.id].orEmpty().toList(),
                )))
            }.apply { isDaemon = true }.start()
            server.ok(mapOf("trace_code" to trace))
        }

        // MomentApi.generateAiTemplatePic: the member's pictures in a style; as with the note, a trace
        // code at once and the painter's pictures of that style a moment later over the socket.
        server.route("/moment/v1/moments/ai_moment_template_pic") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            val style = (request.param("ai_style") ?: request.parts["ai_style"]?.toString(Charsets.UTF_8))?.toIntOrNull() ?: 0
            val pictures = request.parts.filterKeys { it != "ai_style" }.values
            if (pictures.isEmpty() || pictures.any { it.isEmpty() }) return@route server.fail(400, "请选择图片")
            val trace = java.util.UUID.randomUUID().toString()
            Thread {
                Thread.sleep(AI_DELAY_MS)
                server.sockets.pushTo(me, "AI_MOMENT_TEMPLATE_PIC_CONTENT", mapOf("show_event_ai_pic" to mapOf(
                    "trace_code" to trace, "user_id" to me.id, "image_urls" to server.moments.aiPictures[style].orEmpty().toList(),
                )))
            }.apply { isDaemon = true }.start()
            server.ok(mapOf("trace_code" to trace))
        }

        // A shared moment's snapshot is only reported; answers the event reported.
        server.route("/moment/v1/moments/snapshot_report") { request -> server.ok(mapOf("event_id" to request.param("event_id"))) }

        // PeopleRecommendApi.getRecommendList: the other members, a page of PEOPLE_PAGE; with
        // same_city 1 those whose last reported province is the caller's.
        server.route("/moment/v1/recommend/list") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            val province = server.nearby.located[me.id]?.province
            val people = server.accounts.all().filter { it.id != me.id && it.registered }.sortedBy { it.uid }
                .filter { request.param("same_city") != "1" || (province != null && server.nearby.located[it.id]?.province == province) }
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val shown = people.drop((page - 1) * PEOPLE_PAGE).take(PEOPLE_PAGE)
            server.ok(mapOf("list" to shown.map { m ->
                mapOf("member" to mapOf("id" to m.id, "member_id" to m.memberId.toLongOrNull(), "avatar_url" to m.avatar, "sex" to (m.sex ?: 0),
                    "nick_name" to m.nickname.orEmpty(), "age" to (m.age ?: 0)))
            }, "has_more" to (people.size > page * PEOPLE_PAGE), "page" to page))
        }
        // PeopleRecommendApi.startRecommendChat: the caller starts a chat with target_id; answers its conversation.
        server.route("/moment/v1/recommend/chat") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            val target = server.accounts.byMemberId(request.param("target_id")) ?: return@route server.fail(404, "member unknown")
            if (target.id == me.id) return@route server.fail(400, "不能和自己聊天")
            if (server.moments.recommendChats.none { it == me.id to target.id }) server.moments.recommendChats.add(me.id to target.id)
            server.ok(mapOf("chat_id" to listOf(me.id, target.id).sorted().joinToString("_")))
        }
        // The recommended chats the caller started that got no answer yet; show_alert once there are too many.
        server.route("/moment/v1/recommend/chat/unreply_count") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            val received = server.chats.of(me, 0).filter { it.to.id == me.id }.map { it.from.id }.toSet()
            val count = server.moments.recommendChats.count { (from, to) -> from == me.id && to !in received }
            server.ok(mapOf("count" to count, "show_alert" to (count >= server.moments.recommendChatAlertAt)))
        }

        // MomentApi.getUserSetting/updateSetting: type 1 sets the caller's switch key to value (1
        // on, 0 off); both answer the switches he set.
        server.route("/moment/v1/user_setting") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            val settings = server.moments.userSettings.computeIfAbsent(member.id) { java.util.concurrent.ConcurrentHashMap() }
            if (request.param("type") == "1") {
                val key = request.param("key")
                if (key.isNullOrEmpty()) return@route server.fail(400, "no key")
                settings[key] = request.param("value") == "1"
            }
            server.ok(settings.toMap())
        }
    }
}
