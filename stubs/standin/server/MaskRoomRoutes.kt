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
    }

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

    private fun roomJson(room: MaskRooms.Room, viewer: Accounts.Member) = mapOf(
        "id" to room.id, "chat_room_id" to room.chatRoomId, "channel_id" to "mask_${room.id}", "status" to 1,
        "mode" to "default", "title_theme" to room.title, "relation" to (if (viewer.id in room.followers) 1 else 0),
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
            server.ok(roomJson(room, member))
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
                announce(room, member, "MIC_CHANGE", mapOf("member" to memberJson(target)))
            }
            applyCount(room, member, target)
            server.ok(null)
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
            server.ok(null)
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

        // The conversation between the member and another: masked members have none.
        server.route("/v3/smallteams/masked_rooms/chat") { _ -> server.ok(mapOf("conversation_id" to null)) }
    }
}
