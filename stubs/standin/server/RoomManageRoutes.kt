// Stand-in server part: a room's owner (and managers) moderating members from the member card: kick, roles, mic; and the room's member list.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** What the owners and managers of the open rooms decided about their members. */
class RoomRoles {
    class Kick(val by: Accounts.Member, val target: Accounts.Member, val reason: String)

    /** Member ids of a room's managers, per room. */
    val managers = ConcurrentHashMap<Int, MutableSet<String>>()

    /** Who was kicked out of a room, and why, in order, per room. */
    val kicks = ConcurrentHashMap<Int, CopyOnWriteArrayList<Kick>>()

    /** Member ids whose mic an owner or manager closed, per room. */
    val closedMics = ConcurrentHashMap<Int, MutableSet<String>>()

    /** When each member's mic ban ends (epoch millis), by member id, per room. */
    val micBans = ConcurrentHashMap<Int, ConcurrentHashMap<String, Long>>()

    /** How long a mic ban lasts, in minutes (the app's ban_mic_default_time). */
    @Volatile
    var micBanMinutes = 15

    fun micBansOf(room: Rooms.Room): MutableMap<String, Long> = micBans.getOrPut(room.id) { ConcurrentHashMap() }

    /** Whether [member] may not take a seat in [room] now. */
    fun isMicBanned(room: Rooms.Room, member: Accounts.Member): Boolean = (micBansOf(room)[member.id] ?: 0L) > System.currentTimeMillis()

    fun managersOf(room: Rooms.Room): MutableSet<String> = managers.getOrPut(room.id) { ConcurrentHashMap.newKeySet() }

    fun kicksOf(room: Rooms.Room): MutableList<Kick> = kicks.getOrPut(room.id) { CopyOnWriteArrayList() }

    fun closedMicsOf(room: Rooms.Room): MutableSet<String> = closedMics.getOrPut(room.id) { ConcurrentHashMap.newKeySet() }

    /** The member's role in the room as DranoLorMember reads it: 20 owner, 10 manager, 0 audience. */
    fun roleOf(room: Rooms.Room, member: Accounts.Member): Int = when {
        member.id == room.owner.id -> ROLE_OWNER
        member.id in managersOf(room) -> ROLE_MANAGER
        else -> ROLE_AUDIENCE
    }

    companion object {
        const val ROLE_AUDIENCE = 0
        const val ROLE_MANAGER = 10
        const val ROLE_OWNER = 20
    }
}

object RoomManageRoutes {

    fun install(server: StandInServer) {
        val roles = server.roomRoles

        // DranoLorApi.goOutRoom: the owner kicks anyone else, a manager an audience member; the target
        // leaves the room and his seat, and the kick is kept with its reason.
        server.route("/v1/room_intimate/goout") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val target = room?.members?.firstOrNull { it.id == request.param("target_id") }
            when {
                me == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                target == null -> server.fail(1, "对方不在房间中")
                target.id == me.id || !mayManage(roles, room, me, target) -> server.fail(1, "没有权限")
                else -> {
                    roles.kicksOf(room).add(RoomRoles.Kick(me, target, request.param("reason").orEmpty()))
                    room.members.removeIf { it.id == target.id }
                    server.roomSessions.seatsOf(room).entries.removeIf { it.value.id == target.id }
                    roles.managersOf(room).remove(target.id)
                    server.ok("")
                }
            }
        }
        // DranoLorApi.setMemberRole: the owner makes a member of the room a manager (type 1) or takes
        // it back (type 2).
        server.route("/v1/room_intimate/member_role") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val target = room?.members?.firstOrNull { it.id == request.param("target") }
            when {
                me == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                me.id != room.owner.id -> server.fail(1, "没有权限")
                target == null || target.id == room.owner.id -> server.fail(1, "对方不在房间中")
                request.param("type") == "1" -> { roles.managersOf(room).add(target.id); server.ok(null) }
                request.param("type") == "2" -> { roles.managersOf(room).remove(target.id); server.ok(null) }
                else -> server.fail(1, "type 不对")
            }
        }
        // DranoLorApi.changeMicState: a seated member opens (1) or closes (0) his own mic; with target_id
        // the owner (a manager: an audience member's) closes or opens another's. Answers the room.
        server.route("/v1/room_intimate/change_mic_state") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val targetId = request.param("target_id")
            val target = if (targetId.isNullOrEmpty()) me else room?.members?.firstOrNull { it.id == targetId }
            val status = request.param("status")
            when {
                me == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                target == null || server.roomSessions.seatsOf(room).values.none { it.id == target.id } -> server.fail(1, "不在麦上")
                target.id != me.id && !mayManage(roles, room, me, target) -> server.fail(1, "没有权限")
                status != "0" && status != "1" -> server.fail(1, "status 不对")
                else -> {
                    if (status == "0") roles.closedMicsOf(room).add(target.id) else roles.closedMicsOf(room).remove(target.id)
                    server.ok(RoomJoinRoutes.roomJson(server, room))
                }
            }
        }
        // DranoLorApi.lockRoomMic: the owner or a manager locks (n_type 1) or unlocks (n_type 2) an empty seat;
        // the room's mic_areas give a locked seat state 2.
        server.route("/v1/room_intimate/mic_lock") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val seat = request.param("mic_num")?.toIntOrNull()
            when {
                me == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                roles.roleOf(room, me) == RoomRoles.ROLE_AUDIENCE -> server.fail(1, "没有权限")
                seat == null || seat !in 1..RoomJoinRoutes.SEATS -> server.fail(1, "麦位不存在")
                request.param("n_type") == "1" && server.roomSessions.seatsOf(room)[seat] != null -> server.fail(1, "麦位上有人")
                request.param("n_type") == "1" -> { server.roomSessions.lockedSeatsOf(room).add(seat); server.ok("") }
                request.param("n_type") == "2" -> { server.roomSessions.lockedSeatsOf(room).remove(seat); server.ok("") }
                else -> server.fail(1, "n_type 不对")
            }
        }
        // DranoLorApi.setRoomBanMicStatus (the three-person room's card, "禁止上麦"): the owner (a manager: an
        // audience member) bans a member of the room from the seats for micBanMinutes; he leaves his seat.
        server.route("/live/v1/rooms/set_user_in_room_ban_mic_status") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val target = room?.members?.firstOrNull { it.id == request.param("target_id") }
            when {
                me == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                target == null -> server.fail(1, "对方不在房间中")
                target.id == me.id || !mayManage(roles, room, me, target) -> server.fail(1, "没有权限")
                else -> {
                    roles.micBansOf(room)[target.id] = System.currentTimeMillis() + roles.micBanMinutes * 60_000L
                    server.roomSessions.seatsOf(room).entries.removeIf { it.value.id == target.id }
                    server.ok(null)
                }
            }
        }
        // DranoLorApi.clearScreenMsg (its path ends in a space, which the request drops): the owner or a
        // manager clears the room's messages for everyone.
        server.route("/v1/room_intimate/clear_screen_msg") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            when {
                me == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                roles.roleOf(room, me) == RoomRoles.ROLE_AUDIENCE -> server.fail(1, "没有权限")
                else -> { server.roomSessions.messagesOf(room).clear(); server.ok(null) }
            }
        }
        // DranoLorApi.getMemberList (DranoLorManagerMemberListBean, from which the manager dialog shows the managers): the
        // members now in the room, each as the room gives him (role, seat).
        server.route("/v1/room_intimate/member_list") { request ->
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            when {
                server.accounts.byToken(request.header("Authorization")) == null -> server.fail(1, "member unknown")
                room == null -> server.fail(1, "房间不存在")
                else -> server.ok(mapOf("members" to RoomJoinRoutes.roomJson(server, room)["member_list"]))
            }
        }
    }

    /** The owner manages everyone else; a manager manages audience members. */
    private fun mayManage(roles: RoomRoles, room: Rooms.Room, me: Accounts.Member, target: Accounts.Member): Boolean {
        val mine = roles.roleOf(room, me)
        return mine == RoomRoles.ROLE_OWNER || (mine == RoomRoles.ROLE_MANAGER && roles.roleOf(room, target) == RoomRoles.ROLE_AUDIENCE)
    }
}
