// Stand-in server part: members entering the voice rooms (join_room), with the room's chat messages and mic seats.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** What goes on inside the open rooms: their messages, in order, and who sits on which mic seat. */
class RoomSessions {
    class Message(val from: Accounts.Member, val content: String)

    val messages = ConcurrentHashMap<Int, CopyOnWriteArrayList<Message>>()

    /** Seat number to member, per room. */
    val seats = ConcurrentHashMap<Int, ConcurrentHashMap<Int, Accounts.Member>>()

    /** The password a room's owner locked it with, per room. */
    val passwords = ConcurrentHashMap<Int, String>()

    /** The seats an owner or manager locked (mic_lock), per room. */
    val lockedSeats = ConcurrentHashMap<Int, MutableSet<Int>>()

    fun lockedSeatsOf(room: Rooms.Room): MutableSet<Int> = lockedSeats.getOrPut(room.id) { ConcurrentHashMap.newKeySet() }

    fun messagesOf(room: Rooms.Room): MutableList<Message> = messages.getOrPut(room.id) { CopyOnWriteArrayList() }

    fun seatsOf(room: Rooms.Room): MutableMap<Int, Accounts.Member> = seats.getOrPut(room.id) { ConcurrentHashMap() }
}

object RoomJoinRoutes {

    /** The room types the app shows as a voice room (20001 public). */
    const val ROOM_TYPE_PUBLIC = 20001

    /** Mic seats in a room. */
    const val SEATS = 9

    private fun memberJson(member: Accounts.Member, seat: Int?, role: Int = 0, micClosed: Boolean = false) = mapOf(
        "id" to member.id, "nickname" to member.nickname, "avatar_url" to member.avatar,
        "mic_num" to (seat ?: 0), "mic_state" to if (seat == null) 0 else if (micClosed) 2 else 1, "role" to role,
    )

    fun roomJson(server: StandInServer, room: Rooms.Room): Map<String, Any?> {
        val seats = server.roomSessions.seatsOf(room)
        fun seatOf(member: Accounts.Member) = seats.entries.firstOrNull { it.value.id == member.id }?.key
        // The member's room role (RoomManageRoutes) and whether an owner or manager closed his mic.
        fun json(member: Accounts.Member) = memberJson(member, seatOf(member), server.roomRoles.roleOf(room, member),
            member.id in server.roomRoles.closedMicsOf(room))
        return mapOf(
            "id" to room.id.toString(), "title_theme" to room.title, "mode" to room.mode, "room_type" to room.roomType,
            "status" to 1, "live_count" to room.members.size, "channel_id" to room.channelId, "access_token" to room.accessToken,
            "owner" to json(room.owner),
            // The room's owner as DranoLorRoom.checkIsOwner reads him (ext.leader), as the room lists give him.
            "ext" to mapOf("leader" to mapOf("id" to room.owner.id, "nickname" to room.owner.nickname, "avatar_url" to room.owner.avatar),
                // A CP house's decoration level and the levels it may choose (IntimateRoomRoutes).
                "decorate_level" to server.roomInvitations.decorateLevels[room.id], "allow_decorate_level" to server.roomInvitations.allowedDecorateLevels),
            "member_list" to room.members.map { json(it) },
            "mic_areas" to (1..SEATS).map { seat -> mapOf("mic_num" to seat, "uid" to seats[seat]?.id, "state" to if (seat in server.roomSessions.lockedSeatsOf(room)) 2 else 0,
                // The seat's nature (IntimateRoomRoutes' set_mic_nature): 1 open, 2 closed.
                "mic_switch_nature" to (server.roomInvitations.micNatures[room.id]?.get(seat) ?: 1)) },
        ).let { PretendCpRoutes.withGame(server, room, it) }.let { ShareScreenRoutes.withShare(server, room, it) }.let { RoomNoticeRoutes.withNotice(server, room, it) }
            .let { RoomGameRoutes.withGame(server, room, it) }.let { RoomShowRoutes.withShow(server, room, it) }
    }

    fun install(server: StandInServer) {
        // DranoLorApi.joinIntimateRoom: the caller enters the open room with that id (a locked room with
        // its password) and gets it back.
        server.route("/v1/room_intimate/join_room") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            // A locked room asks others than its owner, and those he let in at their knock, for the password, and refuses a wrong one.
            val password = room?.let { r -> server.roomSessions.passwords[r.id]?.takeIf { me?.id != r.owner.id && !server.roomInvitations.letIn(r, me) } }
            when {
                me == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                password != null && request.param("password").isNullOrEmpty() -> server.fail(8011, "房间已上锁")
                password != null && request.param("password") != password -> server.fail(10011, "密码错误")
                else -> {
                    server.rooms.join(room, me)
                    // The others in the room see him enter (ENTER_ROOM_EFFECT, him as the member list gives him, with his wealth),
                    // with the mount he rides (MountRoutes), which also plays (JOIN_ROOM_MOUNT_MSG).
                    val roomJson = roomJson(server, room)
                    @Suppress("UNCHECKED_CAST")
                    val member = (roomJson["member_list"] as List<Map<String, Any?>>).first { it["id"] == me.id }
                    val mount = server.dressUps.ownedBy(me).firstOrNull { it.category == MountRoutes.CATEGORY && it.id == server.mounts.riding[me.id] }
                        ?.let { MountRoutes.json(it, true) + ("left_member" to member) }
                    server.sockets.pushToRoom(room, "ENTER_ROOM_EFFECT", mapOf("member" to member + ("wealth_info" to me.wealthInfo), "has_mount" to (mount != null), "mount_data" to mount), me)
                    mount?.let { server.sockets.pushToRoom(room, "JOIN_ROOM_MOUNT_MSG", mapOf("member" to member, "mount_data" to it), me) }
                    server.ok(roomJson)
                }
            }
        }
        // DranoLorApi.sendRoomMsg: a JSON message of a member in the room; the room keeps it and
        // the message comes back with its sender.
        server.route("/v1/room_intimate/send_msg") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val content = request.json?.getAsJsonObject("meta")?.get("content")?.takeUnless { it.isJsonNull }?.asString
            when {
                me == null -> server.fail(1, "member unknown")
                room == null || room.members.none { it.id == me.id } -> server.fail(1, "不在房间中")
                content.isNullOrBlank() -> server.fail(1, "消息不能为空")
                // The owner muted the room's chat (IntimateRoomRoutes): only he and the managers speak.
                server.ownRoomConfigs.of(room).chatMuted && room.owner.id != me.id && me.id !in server.roomRoles.managersOf(room) -> server.fail(1, "房间已开启禁言")
                else -> {
                    server.roomSessions.messagesOf(room).add(RoomSessions.Message(me, content))
                    // Every member in the room, the sender too, gets the line through his socket: the
                    // room's chat list shows a line only when its push comes.
                    server.sockets.pushToRoom(room, "CHAT_MESSAGES", mapOf("chatMsg" to messageJson(room, RoomSessions.Message(me, content))), null)
                    server.ok(messageJson(room, RoomSessions.Message(me, content)))
                }
            }
        }
        // DranoLorApi.pullRoomMsgs: the room's messages, oldest first.
        server.route("/v1/room_intimate/pull_room_msgs") { request ->
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            if (room == null) server.fail(1, "房间不存在")
            else server.ok(mapOf("msg_list" to server.roomSessions.messagesOf(room).map { messageJson(room, it) }))
        }
        // DranoLorApi.applyRoomMic: a member of the room takes a free seat (mic_num 1 is the owner's).
        server.route("/v1/room_intimate/mic_apply") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val seat = request.param("mic_num")?.toIntOrNull()
            val seats = room?.let { server.roomSessions.seatsOf(it) }
            when {
                me == null -> server.fail(1, "member unknown")
                room == null || seats == null || room.members.none { it.id == me.id } -> server.fail(1, "不在房间中")
                seat == null || seat !in 1..SEATS || (seat == 1 && me.id != room.owner.id) -> server.fail(1, "麦位不存在")
                seats[seat] != null -> server.fail(1, "麦位已被占用")
                seat in server.roomSessions.lockedSeatsOf(room) -> server.fail(1, "麦位已上锁")
                server.roomRoles.isMicBanned(room, me) -> server.fail(1, "你已被禁止上麦")
                else -> {
                    seats.entries.removeIf { it.value.id == me.id }
                    seats[seat] = me
                    micChange(server, room, me)
                    server.ok(null)
                }
            }
        }
        // DranoLorApi.turnOffRoomMic: the target (the caller himself, or one the owner takes off) leaves his seat.
        server.route("/v1/room_intimate/mic_off") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val target = server.accounts.byMemberId(request.param("target_id")) ?: me
            when {
                me == null || target == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                target.id != me.id && room.owner.id != me.id -> server.fail(1, "没有权限")
                else -> {
                    server.roomSessions.seatsOf(room).entries.removeIf { it.value.id == target.id }
                    micChange(server, room, target)
                    server.ok(null)
                }
            }
        }

        // DranoLorApi.handleMicInvite: the invited member answers his seat invitation (request_id, as mic_invite's
        // MIC_INVITE push gave it): status 1 takes the invited seat while it is free, any other refuses.
        server.route("/v1/room_intimate/mic_invite_handle") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val invitation = server.roomInvitations.invitations.getOrNull((request.param("request_id")?.toIntOrNull() ?: 0) - 1)
            val seat = invitation?.seat
            val seats = room?.let { server.roomSessions.seatsOf(it) }
            when {
                me == null -> server.fail(1, "member unknown")
                room == null || seats == null || room.members.none { it.id == me.id } -> server.fail(1, "不在房间中")
                invitation == null || seat == null || invitation.to.id != me.id || invitation.room.id != room.id || invitation.answer != 0 -> server.fail(1, "邀请已失效")
                request.param("status") != "1" -> { invitation.answer = 2; server.ok(null) }
                seats[seat] != null || seat in server.roomSessions.lockedSeatsOf(room) -> server.fail(1, "该麦位不可用")
                server.roomRoles.isMicBanned(room, me) -> server.fail(1, "你已被禁止上麦")
                else -> {
                    invitation.answer = 1
                    seats.entries.removeIf { it.value.id == me.id }
                    seats[seat] = me
                    micChange(server, room, me)
                    server.ok(null)
                }
            }
        }
        // DranoLorApi.jumpRoomMic: a member on a seat moves to the free seat mic_num (1 is the owner's); his old seat empties.
        server.route("/v1/room_intimate/mic_jump") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val seat = request.param("mic_num")?.toIntOrNull()
            val seats = room?.let { server.roomSessions.seatsOf(it) }
            when {
                me == null -> server.fail(1, "member unknown")
                room == null || seats == null || room.members.none { it.id == me.id } -> server.fail(1, "不在房间中")
                seats.values.none { it.id == me.id } -> server.fail(1, "你不在麦上")
                seat == null || seat !in 1..SEATS || (seat == 1 && me.id != room.owner.id) -> server.fail(1, "麦位不存在")
                seats[seat] != null -> server.fail(1, "麦位已被占用")
                seat in server.roomSessions.lockedSeatsOf(room) -> server.fail(1, "麦位已上锁")
                else -> {
                    seats.entries.removeIf { it.value.id == me.id }
                    seats[seat] = me
                    micChange(server, room, me)
                    server.ok(null)
                }
            }
        }
    }

    /** The room's members, [member] too (his own app switches his voice by it), get his mic change with the room's seats. */
    private fun micChange(server: StandInServer, room: Rooms.Room, member: Accounts.Member) {
        val roomJson = roomJson(server, room)
        @Suppress("UNCHECKED_CAST")
        val json = (roomJson["member_list"] as List<Map<String, Any?>>).firstOrNull { it["id"] == member.id } ?: return
        server.sockets.pushToRoom(room, "MIC_CHANGE", mapOf("member" to json, "room" to roomJson), null)
    }

    private fun messageJson(room: Rooms.Room, message: RoomSessions.Message) = mapOf(
        "room_id" to room.id, "meta_type" to "text", "meta" to mapOf("content" to message.content),
        "member" to memberJson(message.from, null),
    )
}
