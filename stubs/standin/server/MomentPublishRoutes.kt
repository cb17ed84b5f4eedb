// Stand-in server part: what the moment publishing pages ask around a moment (songs, album templates, camera tips, stickers, emoticons, topics, friends to mention) and inviting friends to a topic.
package standin.server

import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

/** The operators' lists the publishing pages show, and the topic invitations members sent. */
class MomentCatalogs {
    /** An album template: its cover and the package the camera page downloads. */
    class AlbumTemplate(val id: String, val name: String, val cover: String?, val packageUrl: String?)

    /** An emoticon; level 1 is a group, level 2 an emoticon under [parentId]. */
    class Emoticon(val id: String, val name: String, val link: String?, val level: Int, val parentId: String? = null)

    /** A topic moments can carry; [groupId] is the tag it is recommended under. */
    class Topic(val id: Int, val name: String, val desc: String? = null, val groupId: String? = null)

    /** A promotion for publishing moments (MomentRewardBean's fields). */
    class AwardPromote(val awardName: String, val awardPic: String?, val awardNum: String, val promote: String?, val showPop: Boolean)

    val albumTemplates: MutableList<AlbumTemplate> = CopyOnWriteArrayList()
    val emoticons: MutableList<Emoticon> = CopyOnWriteArrayList()
    val topics: MutableList<Topic> = CopyOnWriteArrayList()

    /** The camera page's bubble tips (no_music_selected, photo_album), as the operators wrote them. */
    val cameraTips: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    var awardPromote: AwardPromote? = null

    /** The topic invitations sent: (inviter id, invited id, topic id). */
    val topicInvites: MutableList<Triple<String, String, Int>> = CopyOnWriteArrayList()
}

object MomentPublishRoutes {

    /** Songs in one page of the moment song library. */
    private const val SONG_PAGE = 20

    /** All values of the form field [name] (a repeated "name[]" field keeps only its last in Request.form). */
    fun formValues(request: StandInServer.Request, name: String): List<String> =
        request.body.split('&').mapNotNull { pair ->
            val i = pair.indexOf('=')
            if (i > 0 && URLDecoder.decode(pair.substring(0, i), "UTF-8") == name) URLDecoder.decode(pair.substring(i + 1), "UTF-8") else null
        }

    /** A raw (not ResponseBaseBean-wrapped) answer, for the calls that parse their bean directly. */
    private fun raw(server: StandInServer, data: Any): StandInServer.Reply = StandInServer.Reply(200, server.gson.toJson(data))

    /** [me]'s friends: the members he holds a relation with. */
    private fun friends(server: StandInServer, me: Accounts.Member) =
        server.relations.bonds.mapNotNull { b -> if (b.a.id == me.id) b.b else if (b.b.id == me.id) b.a else null }.distinctBy { it.id }

    fun install(server: StandInServer) {
        val catalogs = server.momentCatalogs
        fun songJson(song: Music.Song) = mapOf(
            "id" to song.id.toString(), "original_id" to song.id.toString(), "name" to song.name, "singer" to song.singer,
            "member" to mapOf("id" to song.uploader.id, "nickname" to song.uploader.nickname),
        )

        // IMoment.getSongs: the music library's songs, a page at a time (page from 1).
        server.route("/moment/v1/songs") { request ->
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val songs = server.music.songs
            raw(server, mapOf("code" to 0, "total" to songs.size, "songs" to songs.drop((page - 1) * SONG_PAGE).take(SONG_PAGE).map(::songJson)))
        }
        // PublishApi.getRecommendSongs: the newest songs of the library.
        server.route("/moment/v1/songs/recommend") {
            val songs = server.music.songs.reversed().take(SONG_PAGE)
            raw(server, mapOf("code" to 0, "total" to songs.size, "songs" to songs.map(::songJson)))
        }
        // IMoment.getSongDetail: one song by its id.
        server.route("/moment/v1/songs/{id}") { request ->
            val song = server.music.songs.firstOrNull { it.id.toString() == request.param("id") } ?: return@route server.fail(404, "歌曲不存在")
            server.ok(songJson(song))
        }

        // AlbumApi: the album templates and the camera page's tips (both parsed unwrapped).
        server.route("/moment/v1/album/templates") {
            raw(server, mapOf("code" to 0, "templates" to catalogs.albumTemplates.map {
                mapOf("id" to it.id, "uuid" to it.id, "cover_url" to it.cover, "package_url" to it.packageUrl, "extra_data" to mapOf("photosAlbumName" to it.name))
            }))
        }
        server.route("/moment/v1/camera/tips") {
            raw(server, mapOf("code" to 0, "tips" to catalogs.cameraTips.toMap()))
        }

        // MomentApi.getStickerList: the states as sticker labels, under their headers.
        server.route("/moment/v1/moments/moment_sticker_list") {
            val states = server.moments.states
            server.ok(mapOf("sticker_list" to states.filter { it.level == 1 }.sortedBy { it.rank }.mapNotNull { header ->
                header.id.toIntOrNull()?.let { id ->
                    mapOf("id" to id, "header_name" to header.name, "item_list" to states.filter { it.parentId == header.id }.sortedBy { it.rank }.mapNotNull { s ->
                        s.id.toIntOrNull()?.let { mapOf("label_id" to it, "label_text" to s.name) }
                    })
                }
            }, "bind_label" to emptyList<Int>()))
        }

        // The emoticons: the groups (no parent_id), or the emoticons of one group; one page holds all.
        server.route("/moment/v1/moments/emotions") { request ->
            val parent = request.param("parent_id")?.takeIf { it.isNotEmpty() && it != "0" }
            val page = request.param("page")?.toIntOrNull() ?: 1
            val shown = if (page > 1) emptyList() else catalogs.emoticons.filter { if (parent == null) it.level == 1 else it.parentId == parent }
            raw(server, mapOf("code" to 0, "data" to shown.map { mapOf("id" to it.id, "name" to it.name, "link" to it.link, "level" to it.level, "status" to "normal") }))
        }

        // MomentApi.getMomentTagRecommend: the topics recommended under tag_id (all topics without one).
        server.route("/moment/v1/moments/tag") { request ->
            val tag = request.param("tag_id")?.takeIf { it.isNotEmpty() && it != "0" }
            server.ok(catalogs.topics.filter { tag == null || it.groupId == tag }.map {
                mapOf("id" to it.id, "name" to it.name, "desc" to it.desc, "moment_tag_id" to it.id.toString())
            })
        }
        // ShareApi.inviteToTopic: the caller invites friends to a topic (parsed unwrapped).
        server.route("/moment/v1/tags/invite") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            val topic = catalogs.topics.firstOrNull { it.id.toString() == request.param("tag_id") } ?: return@route server.fail(404, "话题不存在")
            val invited = formValues(request, "member_ids[]").map { server.accounts.byMemberId(it) ?: return@route server.fail(404, "member unknown") }
            val mine = friends(server, me).map { it.id }.toSet()
            when {
                invited.isEmpty() -> server.fail(400, "请选择好友")
                invited.any { it.id !in mine } -> server.fail(403, "只能邀请好友")
                else -> {
                    invited.forEach { catalogs.topicInvites.add(Triple(me.id, it.id, topic.id)) }
                    raw(server, mapOf("code" to 0, "result" to "ok"))
                }
            }
        }

        // MomentApi.getMomentFriends: the caller's friends to mention, a page of 20.
        server.route("/moment/v1/relations/friends") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            val all = friends(server, me)
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            server.ok(mapOf("total_count" to all.size, "member_list" to all.drop((page - 1) * 20).take(20).map {
                mapOf("member_id" to it.id, "member" to mapOf("id" to it.id, "member_id" to it.memberId, "nickname" to it.nickname, "avatar_url" to it.avatar, "sex" to it.sex))
            }))
        }

        // The publishing promotion the operators set, if any.
        server.route("/moment/v1/moments/moment_award_promote") {
            server.ok(catalogs.awardPromote?.let {
                mapOf("award_name" to it.awardName, "award_pic" to it.awardPic, "award_num" to it.awardNum, "promote" to it.promote, "can_show_pop" to if (it.showPop) 1 else 0)
            })
        }
        // The take-a-shot page asks for the desktop invitation to come later: acknowledged.
        server.route("/moment/v1/msg/delaypush") { server.ok(null) }
    }
}
