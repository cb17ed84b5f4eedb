// Stand-in server part: the voice rooms' own calls under /v1/room_intimate that RoomJoinRoutes doesn't answer: leaving, locking, clearing and closing a room, the own rooms' settings (background, table decoration, chat muted, each from a room level on), the rooms where a family's members are, invitations, knocks at locked rooms' doors, mics, recruiting greetings, matching into rooms, and the reports.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Own rooms' levels and settings, and the backgrounds and table decorations they may choose. */
class OwnRoomConfigs {
    /** A room's level and chosen settings; 0 is none chosen. */
    class Config {
        @Volatile var level = 1
        @Volatile var bgId = 0
        @Volatile var tableDecorationId = 0
        @Volatile var chatMuted = false
    }

    /** A background or table decoration: its id and picture. */
    class Item(val id: Int, val url: String)

    val backgrounds: MutableList<Item> = CopyOnWriteArrayList()
    val tableDecorations: MutableList<Item> = CopyOnWriteArrayList()

    private val configs = ConcurrentHashMap<Int, Config>()

    fun of(room: Rooms.Room): Config = configs.computeIfAbsent(room.id) { Config() }

    companion object {
        /** The room level from which each setting may be changed. */
        const val CHAT_MUTE_LEVEL = 1
        const val BACKGROUND_LEVEL = 3
        const val TABLE_DECORATION_LEVEL = 5
    }
}

/** Invitations into rooms and onto their mics, convenes, recruiting greetings, seats' natures and the CP house levels. */
class RoomInvitations {
    /** [from] invited [to] into [room] (onto seat [seat] for a mic invitation); [answer] 0 open, 1 accepted, 2 refused. */
    class Invitation(val from: Accounts.Member, val to: Accounts.Member, val room: Rooms.Room, val seat: Int? = null, @Volatile var answer: Int = 0)

    val invitations: MutableList<Invitation> = CopyOnWriteArrayList()

    /** A convene [by] sent for [room]: what the room plays, his text and to whom ([scope]). */
    class Convene(val by: Accounts.Member, val room: Rooms.Room, val title: String, val text: String, val scope: Int)

    val convenes: MutableList<Convene> = CopyOnWriteArrayList()

    /** A recruiting round: when it ends (epoch seconds) and whom it greeted, in order. */
    class Recruit(val endAt: Long) {
        val greeted: MutableList<Accounts.Member> = CopyOnWriteArrayList()
    }

    /** Each member's last recruiting round for a sex, by member id and the sex looked for. */
    val recruits: MutableMap<Pair<String, Int>, Recruit> = ConcurrentHashMap()

    /** Recruiting rounds each member started, by member id. */
    val roundsUsed: MutableMap<String, Int> = ConcurrentHashMap()

    /** Members whose mic is switched off (mic_switch type 0), per room. */
    val mutedSelves: MutableMap<Int, MutableSet<String>> = ConcurrentHashMap()

    /** Seats whose nature is switched (set_mic_nature), per room: seat to nature (1 or 2). */
    val micNatures: MutableMap<Int, MutableMap<Int, Int>> = ConcurrentHashMap()

    /** The decoration levels CP houses (mode-50 rooms) may choose, and each room's chosen level, by room id. */
    val allowedDecorateLevels: MutableList<Int> = CopyOnWriteArrayList()
    val decorateLevels: MutableMap<Int, Int> = ConcurrentHashMap()

    /** Rooms whose seat incomes the owner or a manager reset, and how often. */
    val incomeResets: MutableMap<Int, Int> = ConcurrentHashMap()

    /** [from] knocked (敲门) at locked [room]'s door at [at] (epoch seconds); [answer] 0 open, 1 let in, 2 ignored. */
    class Knock(val from: Accounts.Member, val room: Rooms.Room, val at: Long, @Volatile var answer: Int = 0)

    val knocks: MutableList<Knock> = CopyOnWriteArrayList()

    /** Whether [room]'s owner or a manager let [member] in at his knock, so he enters without the password. */
    fun letIn(room: Rooms.Room, member: Accounts.Member?) = knocks.any { it.room.id == room.id && it.from.id == member?.id && it.answer == 1 }

    /** Everyone [member] greeted in any round. */
    fun greetedBy(member: Accounts.Member): Set<String> =
        recruits.filterKeys { it.first == member.id }.values.flatMap { round -> round.greeted.map { it.id } }.toSet()
}

object IntimateRoomRoutes {

    /** Members greeted in one recruiting round, the round's length in seconds and the rounds a member has. */
    private const val HI_TIMES = 10
    private const val RECRUIT_SECONDS = 60L
    private const val RECRUIT_ROUNDS = 3

    /** The seconds a knock waits for its answer. */
    private const val KNOCK_SECONDS = 60L

    /** A room push to [to] as DranoLorIMBean reads it (its intimate_room, RoomExt in its content), shown as the top float. */
    private fun pushRoomIM(server: StandInServer, to: Accounts.Member, type: String, scene: String, from: Accounts.Member, room: Rooms.Room, title: String, body: String) =
        server.sockets.pushTo(to, "intimate_room", mapOf("intimate_room" to mapOf("type" to type, "scene" to scene, "title" to title, "body" to body,
            "logo_url" to from.avatar, "sex" to (from.sex ?: 0), "content" to server.gson.toJson(mapOf("room_id" to room.id,
                "sender_uid" to from.id, "nickname" to from.nickname, "sender_avatar" to from.avatar, "room_type" to room.roomType)))))

    /** A member as DranoLorMember reads him. */
    private fun memberJson(member: Accounts.Member) =
        mapOf("id" to member.id, "uid" to member.id, "nickname" to member.nickname, "avatar_url" to member.avatar, "sex" to member.sex)

    /** The recruiting sex asked for, as the app's members give it (0 male, 1 female): find_female 1 looks for women. */
    private fun wantedSex(findFemale: String?) = if (findFemale == "1") 1 else 0

    /** PublicLiveOwnRoomConfigBean: what the room's level allows and what is chosen. */
    private fun configJson(server: StandInServer, config: OwnRoomConfigs.Config) = mapOf(
        "bg_id" to config.bgId, "table_decoration_id" to config.tableDecorationId, "is_chat_muted" to config.chatMuted,
        "bg_list" to server.ownRoomConfigs.backgrounds.map { mapOf("bg_id" to it.id, "bg_url" to it.url) },
        "table_decoration_list" to server.ownRoomConfigs.tableDecorations.map { mapOf("table_decoration_id" to it.id, "table_decoration_url" to it.url) },
        "can_change_background" to (config.level >= OwnRoomConfigs.BACKGROUND_LEVEL), "background_required_level" to OwnRoomConfigs.BACKGROUND_LEVEL,
        "can_change_table_decoration" to (config.level >= OwnRoomConfigs.TABLE_DECORATION_LEVEL), "table_decoration_required_level" to OwnRoomConfigs.TABLE_DECORATION_LEVEL,
        "can_mute_chat" to (config.level >= OwnRoomConfigs.CHAT_MUTE_LEVEL), "chat_mute_required_level" to OwnRoomConfigs.CHAT_MUTE_LEVEL,
    )

    fun install(server: StandInServer) {
        // DranoLorApi.quitRoom: the caller leaves the room and any seat he held there.
        server.route("/v1/room_intimate/quit_room") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull()) ?: return@route server.fail(1, "房间不存在")
            room.members.removeIf { it.id == me.id }
            server.roomSessions.seatsOf(room).entries.removeIf { it.value.id == me.id }
            server.ok(null)
        }

        // DranoLorApi.lockIntimateRoom: the owner or a manager locks the room with a four-digit
        // password (type 1), which others must then give to enter, or opens it again (type 0).
        server.route("/v1/room_intimate/lock") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull()) ?: return@route server.fail(1, "房间不存在")
            val password = request.param("password").orEmpty()
            when {
                room.owner.id != me.id && me.id !in server.roomRoles.managersOf(room) -> server.fail(1, "只有房主和管理员可以锁房")
                request.param("type") == "0" -> { server.roomSessions.passwords.remove(room.id); server.ok(null) }
                request.param("type") != "1" -> server.fail(1, "unknown type")
                !password.matches(Regex("\\d{4}")) -> server.fail(1, "请输入4位数字密码")
                else -> { server.roomSessions.passwords[room.id] = password; server.ok(null) }
            }
        }

        // BehaviorApi.postEvent: a report of what the member did; acknowledged.
        server.route("/v1/room_intimate/report/behavior_event") { _ -> server.ok(null) }
    
        // DranoLorApi.getRoomConfig: the owner's room settings and what its level allows.
        server.route("/v1/room_intimate/room_config") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull()) ?: return@route server.fail(1, "房间不存在")
            if (room.owner.id != me.id) return@route server.fail(1, "只有房主可以设置房间")
            server.ok(configJson(server, server.ownRoomConfigs.of(room)))
        }

        // DranoLorApi.setRoomConfig: the owner mutes the room's chat (chat_muted 1) or not (2), or
        // chooses a background or table decoration, each once the room's level allows it.
        server.route("/v1/room_intimate/set_room_config") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val body = request.json ?: return@route server.fail(1, "参数错误")
            val room = server.rooms.byId(body.get("room_id")?.asInt) ?: return@route server.fail(1, "房间不存在")
            val config = server.ownRoomConfigs.of(room)
            val muted = body.get("chat_muted")?.asInt
            val bgId = body.get("bg_id")?.asInt
            val tableId = body.get("table_decoration_id")?.asInt
            when {
                room.owner.id != me.id -> server.fail(1, "只有房主可以设置房间")
                muted != null && config.level < OwnRoomConfigs.CHAT_MUTE_LEVEL -> server.fail(1, "未达到该等级")
                bgId != null && config.level < OwnRoomConfigs.BACKGROUND_LEVEL -> server.fail(1, "未达到该等级")
                tableId != null && config.level < OwnRoomConfigs.TABLE_DECORATION_LEVEL -> server.fail(1, "未达到该等级")
                bgId != null && bgId != 0 && server.ownRoomConfigs.backgrounds.none { it.id == bgId } -> server.fail(1, "背景不存在")
                tableId != null && tableId != 0 && server.ownRoomConfigs.tableDecorations.none { it.id == tableId } -> server.fail(1, "装扮不存在")
                muted != null && muted != 1 && muted != 2 -> server.fail(1, "参数错误")
                else -> {
                    muted?.let { config.chatMuted = it == 1 }
                    bgId?.let { config.bgId = it }
                    tableId?.let { config.tableDecorationId = it }
                    server.ok(null)
                }
            }
        }
    
        // EchoApi.getTogetherRooms: the rooms with members in them, the fullest first, 20 a page; with family_id (the family's
        // room, whose id is the family's), the other rooms whose owner belongs to that family.
        server.route("/v1/room_intimate/room_list") { request ->
            server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val familyId = request.param("family_id")?.toIntOrNull() ?: 0
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val family = server.families.all.firstOrNull { it.id == familyId }
            if (familyId != 0 && family == null) return@route server.fail(1, "家族不存在")
            val rooms = server.rooms.recommended(null).filter { room ->
                room.members.isNotEmpty() && room.id != familyId &&
                    (family == null || family.members.any { it.id == room.owner.id } || family.owner.id == room.owner.id)
            }
            server.ok(mapOf("list" to rooms.drop((page - 1) * 20).take(20).map { room ->
                mapOf("id" to room.id, "room_type" to room.roomType, "title_theme" to room.title, "live_count" to room.members.size,
                    "lock_state" to server.roomSessions.passwords.containsKey(room.id), "status" to 1)
            }))
        }

        fun me(request: StandInServer.Request) = server.accounts.byToken(request.header("Authorization"))
        fun roomOf(request: StandInServer.Request) = server.rooms.byId(request.param("room_id")?.toIntOrNull())
        fun canManage(room: Rooms.Room, member: Accounts.Member) = room.owner.id == member.id || member.id in server.roomRoles.managersOf(room)

        // DranoLorApi.getRoomInfo: the room as joining it gives it.
        server.route("/v1/room_intimate/room_info") { request ->
            me(request) ?: return@route server.fail(1, "member unknown")
            val room = roomOf(request) ?: return@route server.fail(1, "房间不存在")
            server.ok(RoomJoinRoutes.roomJson(server, room))
        }

        // DranoLorApi.getRoomMembersInfo: those of the asked members who are in the room, as the room gives them.
        server.route("/v1/room_intimate/members_info") { request ->
            me(request) ?: return@route server.fail(1, "member unknown")
            val room = roomOf(request) ?: return@route server.fail(1, "房间不存在")
            val asked = request.query.filterKeys { it.startsWith("member_list") }.values.flatMap { it.split(',') }.toSet()
            @Suppress("UNCHECKED_CAST")
            val members = RoomJoinRoutes.roomJson(server, room)["member_list"] as List<Map<String, Any?>>
            server.ok(mapOf("list" to members.filter { asked.isEmpty() || it["id"].toString() in asked }))
        }

        // DranoLorAPI.getMemberLiveStatus and ChatApiService.isTargetInRoom: the room a member is in, if any.
        server.route("/v1/room_intimate/member_live_status") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val member = server.accounts.byMemberId(request.param("member_id")) ?: me
            server.ok(mapOf("room_id" to server.rooms.of(member)?.id))
        }
        server.route("/v1/room_intimate/target_in_room") { request ->
            me(request) ?: return@route server.fail(1, "member unknown")
            val target = server.accounts.byMemberId(request.param("target_id")) ?: return@route server.fail(1, "用户不存在")
            server.ok(mapOf("room_id" to server.rooms.of(target)?.id))
        }

        // DranoLorApi/ChatApiService.inviteJoinRoom: the caller, in the room, invites the members uids into it.
        server.route("/v1/room_intimate/invite_join") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val body = request.json ?: return@route server.fail(1, "参数错误")
            val room = server.rooms.byId(body.get("room_id")?.takeUnless { it.isJsonNull }?.asInt) ?: return@route server.fail(1, "房间不存在")
            val targets = body.getAsJsonArray("uids")?.mapNotNull { server.accounts.byMemberId(it.asString) }.orEmpty()
            when {
                room.members.none { it.id == me.id } -> server.fail(1, "你不在房间里")
                targets.isEmpty() -> server.fail(1, "请选择邀请的人")
                else -> {
                    targets.forEach { server.roomInvitations.invitations.add(RoomInvitations.Invitation(me, it, room)) }
                    server.ok(emptyMap<String, Any>())
                }
            }
        }

        // DranoLorApi.replyInviteJoin / replyInviteJoin2: the invited member accepts (type 1, he enters the room) or refuses. The
        // top float's answer to a knock (reply_join) is accepted the same way: one let in at his knock enters on type 1.
        for (path in listOf("/v1/room_intimate/invite_join_reply", "/v1/room_intimate/invite_join_reply2")) {
            server.route(path) { request ->
                val me = me(request) ?: return@route server.fail(1, "member unknown")
                val room = roomOf(request) ?: return@route server.fail(1, "房间不存在")
                val invitation = server.roomInvitations.invitations.lastOrNull { it.to.id == me.id && it.room.id == room.id && it.seat == null && it.answer == 0 }
                    ?: return@route if (request.param("type") == "1" && server.roomInvitations.letIn(room, me)) run { server.rooms.join(room, me); server.ok(null) } else server.fail(1, "邀请已失效")
                invitation.answer = if (request.param("type") == "1") 1 else 2
                if (invitation.answer == 1) server.rooms.join(room, me)
                server.ok(null)
            }
        }

        // DranoLorApi.sendInviteRoomMsg: the owner or a manager sends a convene (召集令) for the room: its title (what the
        // room plays), text and scope; the server keeps it.
        server.route("/v1/room_intimate/invite_room_msg") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val room = roomOf(request) ?: return@route server.fail(1, "房间不存在")
            when {
                !canManage(room, me) -> server.fail(1, "只有房主和管理员可以召集")
                request.param("title").isNullOrBlank() -> server.fail(1, "请输入召集文案")
                else -> {
                    server.roomInvitations.convenes.add(RoomInvitations.Convene(me, room, request.param("title")!!,
                        request.param("sub_title").orEmpty(), request.param("scope")?.toIntOrNull() ?: 0))
                    server.ok(null)
                }
            }
        }

        // DranoLorApi.inviteRoomMic: the owner or a manager invites a member of the room onto a free seat; he is told (MIC_INVITE).
        server.route("/v1/room_intimate/mic_invite") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val room = roomOf(request) ?: return@route server.fail(1, "房间不存在")
            val target = room.members.firstOrNull { it.id == request.param("target_id") || it.memberId == request.param("target_id") }
            val seat = request.param("mic_num")?.toIntOrNull()
            when {
                !canManage(room, me) -> server.fail(1, "只有房主和管理员可以邀请上麦")
                target == null -> server.fail(1, "对方不在房间里")
                seat == null || seat !in 1..RoomJoinRoutes.SEATS -> server.fail(1, "麦位不存在")
                server.roomSessions.seatsOf(room).containsKey(seat) || seat in server.roomSessions.lockedSeatsOf(room) -> server.fail(1, "该麦位不可用")
                else -> {
                    val invitation = RoomInvitations.Invitation(me, target, room, seat).also { server.roomInvitations.invitations.add(it) }
                    // The invited member's room gets the invitation (MIC_INVITE): the inviter, the seat and the request_id he answers with (mic_invite_handle).
                    server.sockets.pushToRoomMember(room, target, "MIC_INVITE", mapOf("member" to memberJson(me) +
                        ("mic_num" to seat) + ("request_id" to server.roomInvitations.invitations.indexOf(invitation) + 1)))
                    server.ok(null)
                }
            }
        }

        // DranoLorApi.switchRoomMic / KtvApi.switchMic: a member on a seat switches his mic on (type 1) or off (0), or the
        // owner or a manager switches target_id's; one whose mic the owner or a manager closed can't switch it on himself.
        server.route("/v1/room_intimate/mic_switch") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val room = roomOf(request) ?: return@route server.fail(1, "房间不存在")
            val target = request.param("target_id")?.takeIf { it.isNotEmpty() }?.let { id -> room.members.firstOrNull { it.id == id || it.memberId == id } } ?: me
            val muted = server.roomInvitations.mutedSelves.computeIfAbsent(room.id) { ConcurrentHashMap.newKeySet() }
            when {
                target.id != me.id && !canManage(room, me) -> server.fail(1, "只有房主和管理员可以操作他人的麦")
                server.roomSessions.seatsOf(room).values.none { it.id == target.id } -> server.fail(1, if (target.id == me.id) "你不在麦上" else "对方不在麦上")
                request.param("type") == "1" && target.id == me.id && me.id in server.roomRoles.closedMicsOf(room) -> server.fail(1, "你已被闭麦")
                request.param("type") == "1" -> { muted.remove(target.id); server.ok("") }
                else -> { muted.add(target.id); server.ok("") }
            }
        }

        // DranoLorApi.setMicNature: the owner or a manager switches a seat's nature (state 1 or 2).
        server.route("/v1/room_intimate/set_mic_nature") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val room = roomOf(request) ?: return@route server.fail(1, "房间不存在")
            val state = request.param("state")?.toIntOrNull()
            val seat = request.param("mic_num")?.toIntOrNull()
            when {
                !canManage(room, me) -> server.fail(1, "只有房主和管理员可以设置麦位")
                seat == null || seat !in 1..RoomJoinRoutes.SEATS -> server.fail(1, "麦位不存在")
                state != 1 && state != 2 -> server.fail(1, "参数错误")
                else -> { server.roomInvitations.micNatures.computeIfAbsent(room.id) { ConcurrentHashMap() }[seat] = state; server.ok(null) }
            }
        }

        fun now() = System.currentTimeMillis() / 1000
        fun candidates(me: Accounts.Member, sex: Int): List<Accounts.Member> {
            val greeted = server.roomInvitations.greetedBy(me)
            return server.accounts.all().filter { it.registered && it.id != me.id && it.sex == sex && it.id !in greeted }
        }

        // DranoLorApi.sayHi: the owner of a room starts a recruiting round for the sex asked for (find_female 1: women):
        // up to HI_TIMES members of that sex whom he hasn't greeted are greeted, and the round runs RECRUIT_SECONDS;
        // RECRUIT_ROUNDS rounds each. sayHiToIds (ids[]) greets the named members in the running round.
        server.route("/v1/room_intimate/say_hi") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val sex = wantedSex(request.param("find_female"))
            val key = me.id to sex
            val running = server.roomInvitations.recruits[key]?.takeIf { it.endAt > now() }
            val ids = RoomMatchRoutes.formValues(request, "ids[]")
            if (ids.isNotEmpty()) {
                val named = ids.mapNotNull { server.accounts.byMemberId(it) }
                return@route when {
                    named.size < ids.size -> server.fail(1, "用户不存在")
                    running == null -> server.fail(1, "招募已结束")
                    else -> { named.filter { it !in running.greeted }.forEach { running.greeted.add(it) }; server.ok(mapOf("limit_deadline" to running.endAt)) }
                }
            }
            val targets = candidates(me, sex).take(HI_TIMES)
            when {
                server.rooms.ownedBy(me) == null -> server.fail(1, "开播后才能招募")
                running != null -> server.fail(1, "正在招募中")
                (server.roomInvitations.roundsUsed[me.id] ?: 0) >= RECRUIT_ROUNDS -> server.fail(1, "今日招募次数已用完")
                targets.isEmpty() -> server.fail(1, "暂时没有可以打招呼的人")
                else -> {
                    val round = RoomInvitations.Recruit(now() + RECRUIT_SECONDS).also { it.greeted.addAll(targets) }
                    server.roomInvitations.recruits[key] = round
                    server.roomInvitations.roundsUsed.merge(me.id, 1, Int::plus)
                    server.ok(mapOf("limit_deadline" to round.endAt))
                }
            }
        }

        // DranoLorApi.getHiSummary: the caller's last round for that sex: recruiting (hi_level 1) until it ends, whom it
        // greeted and how many of them came into his room, and the rounds left.
        server.route("/v1/room_intimate/hi_summary") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val round = server.roomInvitations.recruits[me.id to wantedSex(request.param("find_female"))]
            val room = server.rooms.ownedBy(me)
            val left = (RECRUIT_ROUNDS - (server.roomInvitations.roundsUsed[me.id] ?: 0)).coerceAtLeast(0)
            server.ok(mapOf(
                "hi_level" to if (round != null && round.endAt > now()) 1 else 0, "hi_end_at" to (round?.endAt ?: 0L),
                "total_num" to (round?.greeted?.size ?: 0), "current_num" to (round?.greeted?.count { m -> room?.members?.any { it.id == m.id } == true } ?: 0),
                "residue_times" to left, "residue_basic" to left, "users" to round?.greeted?.map { memberJson(it) }.orEmpty(),
            ))
        }

        // DranoLorApi.getHiTaskList: the recruiting task: the rounds started of RECRUIT_ROUNDS.
        server.route("/v1/room_intimate/hi_task_list") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val done = server.roomInvitations.roundsUsed[me.id] ?: 0
            server.ok(mapOf("tasks" to listOf(mapOf("task_id" to 1, "current" to done.coerceAtMost(RECRUIT_ROUNDS), "target" to RECRUIT_ROUNDS, "bonus" to 0, "desc" to "招募"))))
        }

        // DranoLorApi.getHiUserList: the next member of that sex the caller would greet, if any.
        server.route("/v1/room_intimate/hi_user_list") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            server.ok(mapOf("member" to candidates(me, wantedSex(request.param("find_female"))).firstOrNull()?.let { memberJson(it) }))
        }

        // DranoLorApi.getPlaymateList: the caller's playmates, 20 a page.
        server.route("/v1/room_intimate/playmate_list") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val mates = server.playmates.applications.filter { it.agreed && (it.from.id == me.id || it.to.id == me.id) }
                .map { if (it.from.id == me.id) it.to else it.from }.distinctBy { it.id }
            // relation 2: a playmate (玩伴).
            server.ok(mapOf("total" to mates.size, "list" to mates.drop((page - 1) * 20).take(20).map { memberJson(it) + ("relation" to 2) },
                "has_more" to (mates.size > page * 20)))
        }

        // MomentApi.getRecomRoom: the open rooms with members in them, the fullest first.
        server.route("/v1/room_intimate/recom_room") { request ->
            me(request) ?: return@route server.fail(1, "member unknown")
            server.ok(mapOf("list" to server.rooms.recommended(null).filter { it.members.isNotEmpty() }.take(20).map { room ->
                mapOf("id" to room.id, "room_type" to room.roomType, "status" to 1, "title_theme" to room.title, "live_count" to room.members.size,
                    "lock_state" to server.roomSessions.passwords.containsKey(room.id), "mode" to room.mode)
            }))
        }

        // DranoLorAPI.matchRoom / quickJoinRoom: an open, unlocked room of that mode (any mode for quick join) with members
        // in it and not the caller's; none yet asks matchRoom to try again.
        fun match(me: Accounts.Member, mode: Int?) = server.rooms.recommended(mode).firstOrNull {
            it.members.isNotEmpty() && it.owner.id != me.id && !server.roomSessions.passwords.containsKey(it.id)
        }
        server.route("/v1/room_intimate/match_room") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val room = match(me, request.param("mode")?.toIntOrNull())
            server.ok(mapOf("next_try" to (room == null && (request.param("times")?.toIntOrNull() ?: 1) < 3),
                "rooms" to listOfNotNull(room?.let { mapOf("id" to it.id, "room_type" to it.roomType, "mode" to it.mode) })))
        }
        server.route("/v1/room_intimate/quick_join_room") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val room = match(me, null) ?: return@route server.fail(1, "暂时没有合适的房间")
            server.ok(mapOf("room_id" to room.id, "mode" to room.mode, "room_type" to room.roomType))
        }

        // DranoLorApi.checkCreateRoom: whether the caller may open a room; no popup refuses him.
        server.route("/v1/room_intimate/create_check") { request ->
            me(request) ?: return@route server.fail(1, "member unknown")
            server.ok(mapOf("popup" to null))
        }

        // DranoLorApi.closeRoom: the owner closes his room; everyone leaves it and its seats.
        server.route("/v1/room_intimate/close_room") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val room = roomOf(request) ?: return@route server.fail(1, "房间不存在")
            if (room.owner.id != me.id) return@route server.fail(1, "只有房主可以关闭房间")
            room.members.clear()
            server.roomSessions.seatsOf(room).clear()
            server.ok(null)
        }

        // DranoLorApi.clearRoom: the owner or a manager clears the room; all but its owner, managers and the owner's CP
        // leave it and their seats.
        server.route("/v1/room_intimate/clear_room") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val room = roomOf(request) ?: return@route server.fail(1, "房间不存在")
            if (!canManage(room, me)) return@route server.fail(1, "只有房主和管理员可以清理房间")
            fun stays(member: Accounts.Member) = canManage(room, member) || server.relations.bondOf(room.owner, member)?.type == 1
            room.members.removeIf { !stays(it) }
            server.roomSessions.seatsOf(room).entries.removeIf { !stays(it.value) }
            server.ok(null)
        }

        // DranoLorAPI.grabCpOrders: takes CP orders; the server keeps no such orders, so they are gone.
        server.route("/v1/room_intimate/grab_cp_orders") { request ->
            me(request) ?: return@route server.fail(1, "member unknown")
            server.fail(1, "订单已被抢走")
        }

        // DranoLorAPI.notifyTarget: tells the target that the caller is waiting for him; the target must exist.
        server.route("/v1/room_intimate/notify_target") { request ->
            me(request) ?: return@route server.fail(1, "member unknown")
            server.accounts.byMemberId(request.param("target")) ?: return@route server.fail(1, "用户不存在")
            server.ok(null)
        }

        // DranoLorApi.resetIncome: the owner or a manager resets the seats' incomes.
        server.route("/v1/room_intimate/income_reset") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val room = roomOf(request) ?: return@route server.fail(1, "房间不存在")
            if (!canManage(room, me)) return@route server.fail(1, "只有房主和管理员可以重置收益")
            server.roomInvitations.incomeResets.merge(room.id, 1, Int::plus)
            server.ok(null)
        }

        // DranoLorApi.setCpHouseDecorateLevel: the owner or a manager of the CP house (mode-50 room) he is in chooses one
        // of the allowed decoration levels; the room then gives it (ext.decorate_level).
        server.route("/v1/room_intimate/set_cp_house_decorate_level") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val level = request.param("decorate_level")?.toIntOrNull()
            val room = server.rooms.of(me)?.takeIf { it.mode == 50 }
            when {
                room == null -> server.fail(1, "你不在小屋里")
                !canManage(room, me) -> server.fail(1, "只有房主和管理员可以设置装扮")
                level == null || level !in server.roomInvitations.allowedDecorateLevels -> server.fail(1, "该装扮不可用")
                else -> { server.roomInvitations.decorateLevels[room.id] = level; server.ok(null) }
            }
        }

        // DranoLorApi.notifyScene: a report of the scene a member entered from; acknowledged. Type 3 is a knock (敲门) at a
        // locked room's door: it waits KNOCK_SECONDS for the owner, whose app is told (knock_at_door, the top float's 同意/忽略).
        server.route("/v1/room_intimate/report/notify_scene") { request ->
            if (request.param("type") != "3") return@route server.ok(null)
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val room = roomOf(request) ?: return@route server.fail(1, "房间不存在")
            when {
                !server.roomSessions.passwords.containsKey(room.id) -> server.fail(1, "房间未上锁")
                room.owner.id == me.id -> server.fail(1, "这是你的房间")
                else -> {
                    server.roomInvitations.knocks.add(RoomInvitations.Knock(me, room, System.currentTimeMillis() / 1000))
                    pushRoomIM(server, room.owner, "knock_at_door", "knock_at_door", me, room, me.nickname.orEmpty(), "敲了敲你的房间门")
                    server.ok(null)
                }
            }
        }

        fun openKnocks(room: Rooms.Room) = server.roomInvitations.knocks.filter { it.room.id == room.id && it.answer == 0 && it.at + KNOCK_SECONDS > System.currentTimeMillis() / 1000 }

        // DranoLorApi.getKnockDoorList: the owner's or a manager's list of those knocking (QiaomenMember), each once, with the
        // seconds his knock still waits.
        server.route("/v1/room_intimate/knock_door_list") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val room = roomOf(request) ?: return@route server.fail(1, "房间不存在")
            if (!canManage(room, me)) return@route server.fail(1, "只有房主和管理员可以查看")
            server.ok(openKnocks(room).groupBy { it.from.id }.values.map { it.last() }.map { knock ->
                mapOf("id" to knock.from.id, "nickname" to knock.from.nickname, "avatar_url" to knock.from.avatar,
                    "ttl" to knock.at + KNOCK_SECONDS - System.currentTimeMillis() / 1000)
            })
        }

        // DranoLorApi.answerKnockDoor: the owner or a manager lets the knocking target in (type 1: he then enters without the
        // password, and his app is told) or ignores him (2).
        server.route("/v1/room_intimate/knock_door_answer") { request ->
            val me = me(request) ?: return@route server.fail(1, "member unknown")
            val room = roomOf(request) ?: return@route server.fail(1, "房间不存在")
            val knocks = openKnocks(room).filter { it.from.id == request.param("target") }
            val answer = request.param("type")?.toIntOrNull()
            when {
                !canManage(room, me) -> server.fail(1, "只有房主和管理员可以开门")
                answer != 1 && answer != 2 -> server.fail(1, "参数错误")
                knocks.isEmpty() -> server.fail(1, "敲门已失效")
                else -> {
                    knocks.forEach { it.answer = answer }
                    if (answer == 1) pushRoomIM(server, knocks[0].from, "agree_join_locked", "reply_join", me, room, room.title, "${me.nickname}同意了你的敲门")
                    server.ok(null)
                }
            }
        }
    }
}
