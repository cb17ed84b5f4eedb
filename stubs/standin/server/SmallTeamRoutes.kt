// Stand-in server part: the masked-ball room as a small team (its page with the music playing, the music panel's tags and songs with their files, cutting to a song, who plays it), inviting friends to it, and the v3 member card and gift-panel banners.
package standin.server

import java.util.concurrent.CopyOnWriteArrayList

/** The gift panel's banners, as the operators set them per scene. */
class GiftBanners {
    class Banner(val scene: String, val name: String, val image: String, val skipUrl: String?, val order: Int = 0)

    val banners: MutableList<Banner> = CopyOnWriteArrayList()
}

object SmallTeamRoutes {

    /** Songs in one page of a music tag. */
    private const val SONG_PAGE = 20

    /** A raw (not ResponseBaseBean-wrapped) answer, for the calls that parse their bean directly. */
    private fun raw(server: StandInServer, data: Any?, status: Int = 200) = StandInServer.Reply(status, server.gson.toJson(data))

    /** A song as a room gets it: a library song's file at its address here (`url`), and who plays it ([player], as `member`). */
    fun songJson(server: StandInServer, song: Music.Song, player: Accounts.Member? = null) = mapOf(
        "id" to song.id.toString(), "original_id" to song.id.toString(), "name" to song.name, "singer" to song.singer,
        "url" to song.takeIf { it in server.music.songs }?.let { "${server.baseUrl}v3/smallteams/music/songs/${it.id}/file" },
        "member" to player?.let(::memberJson),
    )

    private fun memberJson(m: Accounts.Member) = mapOf("id" to m.id, "member_id" to m.memberId, "nickname" to m.nickname, "avatar_url" to m.avatar, "sex" to (m.sex ?: 0), "age" to m.age)

    private fun friends(server: StandInServer, me: Accounts.Member) =
        server.relations.bonds.mapNotNull { b -> if (b.a.id == me.id) b.b else if (b.b.id == me.id) b.a else null }.distinctBy { it.id }

    fun install(server: StandInServer) {
        val masked = server.maskRooms
        fun caller(request: StandInServer.Request) = server.accounts.byToken(request.header("Authorization"))

        fun teamJson(room: MaskRooms.Room, viewer: Accounts.Member?) = mapOf(
            "small_team_id" to room.id, "nickname" to room.title, "slogan" to room.slogan,
            "background_url" to masked.backgrounds.firstOrNull { it.id == room.backgroundId }?.url,
            "live_member_count" to room.members.size, "member_count" to room.members.size,
            "is_my_small_team" to (viewer?.id == room.owner.id), "member" to memberJson(room.owner),
            "music" to room.song?.let { songJson(server, it, room.player) }, "mode" to if (room.song != null) "music" else "default",
            "team_role" to when (room.members[viewer?.id]?.role) { 20 -> "common"; 10 -> "manager"; else -> null },
        )

        // SmallTeamApi.getSmallTeam: the room as a team, read again by the music panel (parsed unwrapped).
        server.route("/v3/smallteams/{id}") { request ->
            val room = masked.rooms[request.param("id").orEmpty()]
                ?: return@route raw(server, mapOf("code" to 4004, "error" to "房间不存在"), 404)
            raw(server, teamJson(room, caller(request)))
        }
        // The music tags of the panel.
        server.route("/v3/smallteams/music/tags") { _ ->
            server.ok(masked.musicTags.mapIndexed { i, tag -> mapOf("category_id" to tag.id, "name" to tag.name, "image" to tag.image, "rank" to i.toString()) })
        }
        // A page (from 1) of the library's songs under a tag.
        server.route("/v3/smallteams/music/songs") { request ->
            val tag = masked.musicTags.firstOrNull { it.id == request.param("category_id") } ?: return@route server.fail(4004, "分类不存在")
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val songs = tag.songIds.mapNotNull { id -> server.music.songs.firstOrNull { it.id == id } }
            server.ok(songs.drop((page - 1) * SONG_PAGE).take(SONG_PAGE).map { songJson(server, it) })
        }
        // A library song's file.
        server.route("/v3/smallteams/music/songs/{id}/file") { request ->
            server.music.song(request.param("id")?.toIntOrNull())?.let { StandInServer.Reply(200, "", it.file) } ?: server.fail(404, "no file")
        }
        // The owner or a manager plays a song of the library in the room (replace 1: a song of his
        // own phone, by the name and singer sent); tells the room (MASKED_BALL_MUSIC_INIT, the team as
        // smallTeam) and answers the team with its new music (unwrapped).
        server.route("/v3/smallteams/music/cut") { request ->
            val me = caller(request) ?: return@route raw(server, mapOf("code" to 1, "error" to "member unknown"), 401)
            val room = masked.rooms[request.param("room_id").orEmpty()] ?: return@route raw(server, mapOf("code" to 4004, "error" to "房间不存在"), 404)
            if ((room.members[me.id]?.role ?: 0) < 10) return@route raw(server, mapOf("code" to 4003, "error" to "没有权限"), 403)
            val song = if (request.param("replace") == "1") {
                val name = request.param("name").orEmpty()
                if (name.isEmpty()) return@route raw(server, mapOf("code" to 1, "error" to "歌曲为空"), 400)
                Music.Song(0, name, request.param("singer").orEmpty(), me)
            } else {
                server.music.songs.firstOrNull { it.id.toString() == request.param("song_id") } ?: return@route raw(server, mapOf("code" to 4004, "error" to "歌曲不存在"), 404)
            }
            room.song = song
            room.player = me
            server.nimChatRooms.postCustom(room.chatRoomId, me.id, mapOf("msgType" to "MASKED_BALL_MUSIC_INIT", "smallTeam" to teamJson(room, null)))
            raw(server, teamJson(room, me))
        }

        // InviteApi.getFriendList: the caller's friends to invite, a page of 20 (unwrapped).
        server.route("/v3/smallteams/invite/friends") { request ->
            val me = caller(request) ?: return@route raw(server, mapOf("code" to 1, "error" to "member unknown"), 401)
            val all = friends(server, me)
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            raw(server, mapOf("total_count" to all.size, "member_list" to all.drop((page - 1) * 20).take(20).map { mapOf("member_id" to it.id, "member" to memberJson(it)) }))
        }
        // The members the caller met in the masked rooms he is in (unwrapped list; one page).
        server.route("/v3/smallteams/invite/recent_members") { request ->
            val me = caller(request) ?: return@route raw(server, mapOf("code" to 1, "error" to "member unknown"), 401)
            if ((request.param("page")?.toIntOrNull() ?: 1) > 1) return@route raw(server, emptyList<Any>())
            val met = masked.rooms.values.filter { me.id in it.members }
                .flatMap { room -> synchronized(room.members) { room.members.values.map { it.account } } }.filter { it.id != me.id }.distinctBy { it.id }
            raw(server, met.map(::memberJson))
        }
        // ShareApi.inviteToSmallTeam: a member of the room invites friends into it (ApiResult, unwrapped).
        server.route("/v3/smallteams/invite") { request ->
            val me = caller(request) ?: return@route raw(server, mapOf("code" to 1, "error" to "member unknown"))
            val room = masked.rooms[request.param("small_team_id").orEmpty()] ?: return@route raw(server, mapOf("code" to 4004, "error" to "房间不存在"))
            if (me.id !in room.members) return@route raw(server, mapOf("code" to 4006, "error" to "不在房间中"))
            val mine = friends(server, me).map { it.id }.toSet()
            val invited = MomentPublishRoutes.formValues(request, "member_ids[]")
            when {
                invited.isEmpty() -> raw(server, mapOf("code" to 1, "error" to "请选择好友"))
                invited.any { it !in mine } -> raw(server, mapOf("code" to 4003, "error" to "只能邀请好友"))
                else -> {
                    invited.forEach { room.invitations.add(me.id to it) }
                    raw(server, mapOf("code" to 0, "result" to "ok"))
                }
            }
        }

        // MemberApi.getMemberInfo (v3): the member card of target_id (unwrapped).
        server.route("/v3/members/info") { request ->
            caller(request) ?: return@route raw(server, mapOf("code" to 1, "error" to "member unknown"), 401)
            val target = server.accounts.byMemberId(request.param("target_id"))?.takeIf { it.registered }
                ?: return@route raw(server, mapOf("code" to 2, "error" to "target unknown"), 404)
            raw(server, mapOf("id" to target.id, "member_id" to target.memberId, "nickname" to target.nickname, "avatar" to target.avatar,
                "avatar_url" to target.avatar, "sex" to target.sex, "age" to target.age, "birthday" to target.birthday))
        }
        // GiftApi2.getGiftBanner: the banners of the scene, in order (unwrapped).
        server.route("/v3/operation/gift") { request ->
            val shown = server.giftBanners.banners.filter { it.scene == request.param("scene") }.sortedBy { it.order }
            raw(server, mapOf("code" to 0, "data" to shown.map { mapOf("name" to it.name, "img_url" to it.image, "skip_url" to it.skipUrl, "order" to it.order) }))
        }
    }
}
