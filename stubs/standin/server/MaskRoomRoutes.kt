// Stand-in server part: the masked-ball rooms themselves (SmallTeamApi's v3/smallteams/masked_rooms paths): who is in each room with which mask, role and mic state, the chat lines sent, and the room's custom messages, which go to its NIM chat room (NimChatRooms) for every member to pull (an invitation to a seat goes to the invited member alone).
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

class MaskRooms {
    /** A member in a room: the mask shown (nickname, avatar), the role (20 owner, 10 manager, 0 member), mic (1 open, 2 closed, 3 off) and application (1 applying). */
    class Member(
        val account: Accounts.Member,
        var nickname: String?,
        var avatar: String?,
        var role: Int = 0,
        var micState: Int = 3,
        var applyState: Int = 0,
        var invited: Boolean = false,
    )

    /** A chat line the room got: who sent it and what. */
    class Line(val from: Accounts.Member, val type: String, val content: String?)

    class Room(val id: String, val chatRoomId: String, val owner: Accounts.Member, var title: String) {
        /** The members in the room, in the order they came in. */
        val members: MutableMap<String, Member> = java.util.Collections.synchronizedMap(LinkedHashMap())
        val followers: MutableSet<String> = CopyOnWriteArraySet()
        val lines: MutableList<Line> = CopyOnWriteArrayList()

        fun applying(): List<Member> = synchronized(members) { members.values.filter { it.applyState == 1 } }

        /** The background the owner chose (a [Background]'s id) and the room's slogan. */
        var backgroundId: String? = null
        var slogan: String? = null

        /** Who took a seat on which day (yyyy-MM-dd → member ids), for the mic records. */
        val micDays: MutableMap<String, MutableSet<String>> = java.util.concurrent.ConcurrentSkipListMap()

        /** The friends invited into the room: (inviter id, invited id). */
        val invitations: MutableList<Pair<String, String>> = CopyOnWriteArrayList()

        /** What members did with the room's invitation banner: (member id, type). */
        val inviteActions: MutableList<Pair<String, Int>> = CopyOnWriteArrayList()

        /** The song playing in the room (a song of the music library, Music.songs), if any. */
        var song: Music.Song? = null

        /** Who plays the song: the member who cut to it (music/cut), else the owner of a room that starts with one. */
        var player: Accounts.Member = owner

        /** [member] took a seat today. */
        fun tookSeat(member: Member) {
            micDays.getOrPut(java.time.LocalDate.now().toString()) { CopyOnWriteArraySet() }.add(member.account.id)
        }
    }

    /** A background the owner may give a room. */
    class Background(val id: String, val url: String, val category: String? = null)

    /** A special sound members may play in a room, with its file. */
    class SpecialAudio(val id: String, val name: String, val file: ByteArray, val emoji: String? = null)

    /** A music tag of the rooms' music panel: the library's songs ([songIds]) under a name. */
    class MusicTag(val id: String, val name: String, val songIds: List<Int>, val image: String? = null)

    val backgrounds: MutableList<Background> = CopyOnWriteArrayList()
    val specialAudios: MutableList<SpecialAudio> = CopyOnWriteArrayList()
    val musicTags: MutableList<MusicTag> = CopyOnWriteArrayList()

    /** A mask a member may choose before entering. */
    class Mask(val id: String, val nickname: String, val avatar: String)

    val rooms: MutableMap<String, Room> = ConcurrentHashMap()
    val masks: MutableList<Mask> = CopyOnWriteArrayList()

    /** Opens room [id] with its NIM chat room; the owner is in it, on an open mic. */
    fun open(server: StandInServer, id: String, owner: Accounts.Member, title: String): Room {
        val room = Room(id, "9$id", owner, title)
        room.members[owner.id] = Member(owner, owner.nickname, owner.avatar, role = 20, micState = 1)
        server.nimChatRooms.room(room.chatRoomId)
        rooms[id] = room
        return room
    }
}

object MaskRoomRoutes {

    private fun memberJson(member: MaskRooms.Member) = mapOf(
        "id" to member.account.id, "member_id" to member.account.memberId, "nickname" to member.nickname,
        "avatar_url" to member.avatar, "sex" to (member.account.sex ?: 0), "role" to member.role,
        "mic_state" to member.micState, "apply_state" to member.applyState,
    )

    private fun roomJson(server: StandInServer, room: MaskRooms.Room, viewer: Accounts.Member, backgroundUrl: String? = null) = mapOf(
        "background_url" to backgroundUrl,
        "id" to room.id, "chat_room_id" to room.chatRoomId, "channel_id" to "mask_${room.id}", "status" to 1,
        "mode" to if (room.song != null) "music" else "default", "ext" to mapOf("music" to room.song?.let { SmallTeamRoutes.songJson(server, it, room.player) }), "title_theme" to room.title, "slogan" to room.slogan, "relation" to (if (viewer.id in room.followers) 1 else 0),
        "request_mic_count" to room.applying().size,
        "member_list" to synchronized(room.members) { room.members.values.map { memberJson(it) } },
    )

    fun install(server: StandInServer) {
        val masked = server.maskRooms
        val nim = server.nimChatRooms

        fun caller(request: StandInServer.Request) = server.accounts.byToken(request.header("Authorization"))

        /** A custom message of the room, on [from]'s behalf, to everyone in its chat room. */
        fun announce(room: MaskRooms.Room, from: Accounts.Member, type: String, body: Map<String, Any?>) =
            nim.postCustom(room.chatRoomId, from.id, mapOf("msgType" to type) + body)

        /** The room's applications changed: [applicant]'s, with the count the owner's side shows. */
        fun applyCount(room: MaskRooms.Room, from: Accounts.Member, applicant: MaskRooms.Member) =
            announce(room, from, "MIC_APPLY", mapOf("member" to memberJson(applicant),
                "masked_room" to mapOf("id" to room.id, "request_mic_count" to room.applying().size)))

        // Enters (n_type 1) or reads (0) a room; entering with a mask shows that mask.
        server.route("/v3/smallteams/masked_rooms/enter") { request ->
            val member = caller(request) ?: return@route server.fail(1, "member unknown")
            val room = masked.rooms[request.param("room_id").orEmpty()] ?: return@route server.fail(4004, "房间不存在")
            if (request.param("n_type") == "1" && member.id !in room.members) {
                val mask = masked.masks.firstOrNull { it.id == request.param("nickname_id") }
                val avatar = masked.masks.firstOrNull { it.id == request.param("avatar_id") }
                val inRoom = MaskRooms.Member(member, mask?.nickname ?: member.nickname, avatar?.avatar ?: member.avatar)
                room.members[member.id] = inRoom
                announce(room, member, "ENTER_ROOM", mapOf("member" to memberJson(inRoom)))
            }
            server.ok(roomJson(server, room, member, masked.backgrounds.firstOrNull { it.id == room.backgroundId }?.url))
        }

        // The masks to choose from before entering.
        server.route("/v3/smallteams/masked_rooms/avatars") { _ ->
            server.ok(mapOf(
                "avatar_list" to masked.masks.map { mapOf("id" to it.id, "name" to it.nickname, "avatar_url" to it.avatar) },
                "nickname_list" to masked.masks.map { mapOf("id" to it.id, "nickname" to it.nickname) },
            ))
        }

        // A chat line (text) or sticker (image) from a member in the room, sent on to the chat room.
        server.route("/v3/smallteams/masked_rooms/messages") { request ->
            val member = caller(request) ?: return@route server.fail(1, "member unknown")
            val room = masked.rooms[request.param("room_id").orEmpty()] ?: return@route server.fail(4004, "房间不存在")
            if (member.id !in room.members) return@route server.fail(4006, "不在房间中")
            val meta = request.json?.getAsJsonObject("meta")
            val type = request.param("type") ?: "text"
            val content = meta?.get("content")?.takeUnless { it.isJsonNull }?.asString
            if (type == "text" && content.isNullOrBlank()) return@route server.fail(1, "内容为空")
            val url = meta?.get("url")?.takeUnless { it.isJsonNull }?.asString
            val sent = if (type == "image") nim.post(room.chatRoomId, member.id, "image", null, server.gson.toJson(mapOf("url" to url)))
            else nim.post(room.chatRoomId, member.id, "text", content, null)
            room.lines.add(MaskRooms.Line(member, type, content ?: url))
            server.ok(mapOf("id" to sent.uuid))
        }

        server.route("/v3/smallteams/masked_rooms/relation") { request ->
            val member = caller(request) ?: return@route server.fail(1, "member unknown")
            val room = masked.rooms[request.param("room_id").orEmpty()] ?: return@route server.fail(4004, "房间不存在")
            if (request.param("type") == "1") room.followers.add(member.id) else room.followers.remove(member.id)
            server.ok(null)
        }

        // A member applies for a seat (type 1) or withdraws (0); the owner's side learns the count.
        server.route("/v3/smallteams/masked_rooms/mic/apply") { request ->
            val member = caller(request) ?: return@route server.fail(1, "member unknown")
            val room = masked.rooms[request.param("room_id").orEmpty()] ?: return@route server.fail(4004, "房间不存在")
            val inRoom = room.members[member.id] ?: return@route server.fail(4006, "不在房间中")
            if (inRoom.micState != 3) return@route server.fail(4006, "已在麦上")
            inRoom.applyState = if (request.param("type") == "1") 1 else 0
            applyCount(room, member, inRoom)
            server.ok(null)
        }

        // The applications waiting (the owner's list).
        server.route("/v3/smallteams/masked_rooms/mic/applies") { request ->
            val room = masked.rooms[request.param("room_id").orEmpty()] ?: return@route server.fail(4004, "房间不存在")
            server.ok(mapOf("list" to room.applying().map { memberJson(it) }))
        }

        // The owner or a manager agrees (type 1: the member takes a seat, mic open) or refuses (0).
        server.route("/v3/smallteams/masked_rooms/mic/apply/review") { request ->
            val member = caller(request) ?: return@route server.fail(1, "member unknown")
            val room = masked.rooms[request.param("room_id").orEmpty()] ?: return@route server.fail(4004, "房间不存在")
            if ((room.members[member.id]?.role ?: 0) < 10) return@route server.fail(4003, "没有权限")
            val target = room.members[request.param("member_id").orEmpty()]
            if (target == null || target.applyState != 1) return@route server.fail(4006, "申请已失效")
            target.applyState = 0
            if (request.param("type") == "1") {
                target.micState = 1
                room.tookSeat(target)
                announce(room, member, "MIC_CHANGE", mapOf("member" to memberJson(target)))
            }
            applyCount(room, member, target)
            server.ok(emptyMap<String, Any>())
        }

        // Opens (1) or closes (0) a mic on a seat: one's own, or, for the owner or a manager, another's.
        server.route("/v3/smallteams/masked_rooms/mic/switch") { request ->
            val member = caller(request) ?: return@route server.fail(1, "member unknown")
            val room = masked.rooms[request.param("room_id").orEmpty()] ?: return@route server.fail(4004, "房间不存在")
            val targetId = request.param("target_id")?.takeIf { it.isNotEmpty() } ?: member.id
            if (targetId != member.id && (room.members[member.id]?.role ?: 0) < 10) return@route server.fail(4003, "没有权限")
            val target = room.members[targetId]
            if (target == null || target.micState == 3) return@route server.fail(4006, "不在麦上")
            target.micState = if (request.param("type") == "1") 1 else 2
            announce(room, member, "MIC_CHANGE", mapOf("member" to memberJson(target)))
            server.ok(null)
        }

        // Leaves the seat, or (owner or manager) takes another member off it.
        server.route("/v3/smallteams/masked_rooms/mic/exit") { request ->
            val member = caller(request) ?: return@route server.fail(1, "member unknown")
            val room = masked.rooms[request.param("room_id").orEmpty()] ?: return@route server.fail(4004, "房间不存在")
            val targetId = request.param("target_id")?.takeIf { it.isNotEmpty() } ?: member.id
            if (targetId != member.id && (room.members[member.id]?.role ?: 0) < 10) return@route server.fail(4003, "没有权限")
            val target = room.members[targetId] ?: return@route server.fail(4006, "不在房间中")
            target.micState = 3
            announce(room, member, "MIC_CHANGE", mapOf("member" to memberJson(target)))
            server.ok(null)
        }

        // The owner invites a member to a seat; the invited member answers with mic/invite/handle.
        server.route("/v3/smallteams/masked_rooms/mic/invite") { request ->
            val member = caller(request) ?: return@route server.fail(1, "member unknown")
            val room = masked.rooms[request.param("room_id").orEmpty()] ?: return@route server.fail(4004, "房间不存在")
            if ((room.members[member.id]?.role ?: 0) < 10) return@route server.fail(4003, "没有权限")
            val target = room.members[request.param("member_id").orEmpty()] ?: return@route server.fail(4006, "不在房间中")
            target.invited = true
            // The invitation goes to the invited member alone, as a one-to-one message naming the inviter.
            nim.postP2p(target.account.id, member.id, mapOf("msgType" to "MIC_INVITE",
                "masked_room" to mapOf("id" to room.id), "member" to room.members[member.id]?.let { memberJson(it) }))
            server.ok(emptyMap<String, Any>())
        }

        server.route("/v3/smallteams/masked_rooms/mic/invite/handle") { request ->
            val member = caller(request) ?: return@route server.fail(1, "member unknown")
            val room = masked.rooms[request.param("room_id").orEmpty()] ?: return@route server.fail(4004, "房间不存在")
            val inRoom = room.members[member.id]
            if (inRoom == null || !inRoom.invited) return@route server.fail(4006, "邀请已失效")
            inRoom.invited = false
            if (request.param("type") == "1") {
                inRoom.micState = 1
                inRoom.applyState = 0
                room.tookSeat(inRoom)
                announce(room, member, "MIC_CHANGE", mapOf("member" to memberJson(inRoom)))
            }
            server.ok(null)
        }

        // Leaves the room.
        server.route("/v3/smallteams/masked_rooms/exit") { request ->
            val member = caller(request) ?: return@route server.fail(1, "member unknown")
            val room = masked.rooms[request.param("room_id").orEmpty()] ?: return@route server.fail(4004, "房间不存在")
            val left = room.members[member.id] ?: return@route server.ok(null)
            announce(room, member, "QUIT_ROOM", mapOf("member" to memberJson(left)))
            room.members.remove(member.id)
            server.ok(null)
        }

        // The members in the room, or those of uids.
        server.route("/v3/smallteams/masked_rooms/members") { request ->
            val room = masked.rooms[request.param("room_id").orEmpty()] ?: return@route server.fail(4004, "房间不存在")
            val uids = request.param("uids")?.split(',')?.filter { it.isNotEmpty() }.orEmpty()
            server.ok(synchronized(room.members) { room.members.values.filter { uids.isEmpty() || it.account.id in uids }.map { memberJson(it) } })
        }

        /** The room of the request's room_id, and the caller's place in it, or the refusal. */
        fun managed(request: StandInServer.Request, minRole: Int): Pair<MaskRooms.Room, Accounts.Member>? {
            val member = caller(request) ?: return null
            val room = masked.rooms[request.param("room_id").orEmpty()] ?: return null
            return if ((room.members[member.id]?.role ?: if (room.owner.id == member.id) 20 else 0) >= minRole) room to member else null
        }
        fun refusal(request: StandInServer.Request): StandInServer.Reply = when {
            caller(request) == null -> server.fail(1, "member unknown")
            masked.rooms[request.param("room_id").orEmpty()] == null -> server.fail(4004, "房间不存在")
            else -> server.fail(4003, "没有权限")
        }

        // The room's managers (role 10) and owner (20).
        server.route("/v3/smallteams/masked_rooms/roles") { request ->
            val room = masked.rooms[request.param("room_id").orEmpty()] ?: return@route server.fail(4004, "房间不存在")
            server.ok(synchronized(room.members) { room.members.values.filter { it.role >= 10 } }.map {
                mapOf("room_id" to room.id, "role" to it.role, "sex" to (it.account.sex ?: 0), "member_id" to it.account.id, "uid" to it.account.memberId,
                    "avatar_url" to it.avatar, "nickname" to it.nickname)
            })
        }
        // The owner makes a member a manager (type 1) or takes the role away (type 2).
        server.route("/v3/smallteams/masked_rooms/roles/manage") { request ->
            val (room, me) = managed(request, 20) ?: return@route refusal(request)
            val target = room.members[request.param("member_id").orEmpty()] ?: return@route server.fail(4006, "不在房间中")
            if (target.account.id == me.id) return@route server.fail(4003, "不能修改自己")
            target.role = when (request.param("type")) { "1" -> 10; "2" -> 0; else -> return@route server.fail(1, "unknown operation") }
            announce(room, me, "ROLE_CHANGE", mapOf("member" to memberJson(target)))
            server.ok(emptyMap<String, Any>())
        }
        // The applications waiting, as the mic manager page lists them (one page).
        server.route("/v3/smallteams/masked_rooms/mic/applying") { request ->
            val (room, _) = managed(request, 10) ?: return@route refusal(request)
            val shown = if ((request.param("page")?.toIntOrNull() ?: 1) > 1) emptyList() else room.applying()
            server.ok(mapOf("list" to shown.map { memberJson(it) }))
        }
        // Per day, newest first: how many members took a seat.
        server.route("/v3/smallteams/masked_rooms/mic/records") { request ->
            val (room, _) = managed(request, 10) ?: return@route refusal(request)
            val shown = if ((request.param("page")?.toIntOrNull() ?: 1) > 1) emptyList() else room.micDays.entries.reversed()
            server.ok(shown.map { (day, ids) -> mapOf("date" to day, "onmic_add" to mapOf("intimacy_new" to ids.size.toString())) })
        }
        // The backgrounds to choose from, the room's own marked (n_type 1).
        server.route("/v3/smallteams/masked_rooms/backgrounds") { request ->
            val room = masked.rooms[request.param("room_id").orEmpty()]
            server.ok(masked.backgrounds.map {
                mapOf("background_id" to it.id, "category" to it.category, "url" to it.url, "n_type" to if (room?.backgroundId == it.id) 1 else 0)
            })
        }
        server.route("/v3/smallteams/masked_rooms/background") { request ->
            val (room, me) = managed(request, 10) ?: return@route refusal(request)
            val bg = masked.backgrounds.firstOrNull { it.id == request.param("background_id") } ?: return@route server.fail(4004, "背景不存在")
            room.backgroundId = bg.id
            announce(room, me, "CHANGE_BACKGROUND", mapOf("background_url" to bg.url))
            server.ok(emptyMap<String, Any>())
        }
        // A new title or slogan; the one not edited comes empty and stays.
        server.route("/v3/smallteams/masked_rooms/info") { request ->
            val (room, me) = managed(request, 10) ?: return@route refusal(request)
            val title = request.json?.get("title_theme")?.takeUnless { it.isJsonNull }?.asString?.trim().orEmpty()
            val slogan = request.json?.get("slogan")?.takeUnless { it.isJsonNull }?.asString?.trim().orEmpty()
            if (title.isEmpty() && slogan.isEmpty()) return@route server.fail(1, "内容为空")
            if (title.isNotEmpty()) room.title = title
            if (slogan.isNotEmpty()) room.slogan = slogan
            announce(room, me, "ROOM_INFO", mapOf("title_theme" to room.title, "slogan" to room.slogan))
            server.ok(emptyMap<String, Any>())
        }
        // A member in the room invites friends (members he holds a relation with) into it.
        server.route("/v3/smallteams/masked_rooms/invite") { request ->
            val (room, me) = managed(request, 0) ?: return@route refusal(request)
            if (me.id !in room.members) return@route server.fail(4006, "不在房间中")
            val friends = server.relations.bonds.mapNotNull { b -> if (b.a.id == me.id) b.b.id else if (b.b.id == me.id) b.a.id else null }.toSet()
            val invited = MomentPublishRoutes.formValues(request, "member_ids[]")
            when {
                invited.isEmpty() -> server.fail(1, "请选择好友")
                invited.any { it !in friends } -> server.fail(4003, "只能邀请好友")
                else -> {
                    invited.forEach { room.invitations.add(me.id to it) }
                    server.ok(emptyMap<String, Any>())
                }
            }
        }
        // What a member did with the invitation banner: kept.
        server.route("/v3/smallteams/masked_rooms/invite/action") { request ->
            val member = caller(request) ?: return@route server.fail(1, "member unknown")
            val room = masked.rooms[request.param("room_id").orEmpty()] ?: return@route server.fail(4004, "房间不存在")
            room.inviteActions.add(member.id to (request.param("type")?.toIntOrNull() ?: 0))
            server.ok(null)
        }
        server.route("/v3/smallteams/masked_rooms/special_audios") { _ ->
            server.ok(masked.specialAudios.map { mapOf("id" to it.id, "name_type" to it.name, "video_url" to "${server.baseUrl}v3/smallteams/masked_rooms/special_audios/${it.id}", "emoji" to it.emoji) })
        }
        // A special sound's file.
        server.route("/v3/smallteams/masked_rooms/special_audios/{id}") { request ->
            masked.specialAudios.firstOrNull { it.id == request.param("id") }?.let { StandInServer.Reply(200, "", it.file) } ?: server.fail(404, "no file")
        }

        // The conversation between the member and another: masked members have none.
        server.route("/v3/smallteams/masked_rooms/chat") { _ -> server.ok(mapOf("conversation_id" to null)) }
    }
}
