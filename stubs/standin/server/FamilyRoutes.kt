// Stand-in server part: families (家族), as the app's family APIs create, list, search and join them.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/** The families members created, with who belongs to each. */
class Families {
    class Family(
        val id: Int,
        @Volatile var owner: Accounts.Member,
        @Volatile var title: String,
        @Volatile var nameplate: String,
        @Volatile var avatar: String?,
        /** -1: anyone joins at once; 1: the owner reviews each application. */
        @Volatile var joinLimit: Int,
        @Volatile var slogan: String?,
        @Volatile var bulletin: String?,
    ) {
        val members = CopyOnWriteArrayList<Accounts.Member>()

        /** The members waiting for the owner's review, in the order they applied. */
        val applicants = CopyOnWriteArrayList<Accounts.Member>()

        /** The members a manager invited (invite_join), waiting for their answer. */
        val invited = CopyOnWriteArrayList<Accounts.Member>()

        /** Each member's role (app.family.FamilyRoles: 4 族长, 6 副族长, 8 成员, ...), by member id. */
        val roles = ConcurrentHashMap<String, Int>()

        /** The family's assets (家族资产), as a test sets them. */
        @Volatile
        var assets: Long = 0

        /** The family's grade, 1 to [MAX_GRADE]; each upgrade adds one. */
        @Volatile
        var grade: Int = 1

        /** [member]'s role: the one kept, else 族长 for the owner and 成员 for the rest. */
        fun roleOf(member: Accounts.Member): Int = roles[member.id] ?: if (member.id == owner.id) OWNER else MEMBER

        /** How many members the family's grade holds. */
        fun capacity(): Int = 50 + (grade - 1) * 10

        /** [member] joins as 成员, leaving the applications and invitations. */
        fun join(member: Accounts.Member) {
            members.addIfAbsent(member)
            roles[member.id] = MEMBER
            applicants.removeIf { it.id == member.id }
            invited.removeIf { it.id == member.id }
        }
    }

    companion object {
        const val OWNER = 4
        const val VICE_OWNER = 6
        const val MEMBER = 8
        const val MAX_GRADE = 12
    }

    private val nextId = AtomicInteger(7001)
    val all = CopyOnWriteArrayList<Family>()

    /** What a member must meet to create a family (/live/v1/family/sketch), as a test sets it. */
    class CreateRules {
        /** The roses (gold) creating a family costs. */
        @Volatile var needRose = 0L

        /** Minutes of live a creator needs, or games he played (either one will do); 0: none asked. */
        @Volatile var needLiveMinutes = 0
        @Volatile var needGames = 0

        /** The members who passed the real-name check. */
        val realNamed: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

        /** Members' minutes of live and games played, by member id. */
        val liveMinutes = java.util.concurrent.ConcurrentHashMap<String, Int>()
        val gamesPlayed = java.util.concurrent.ConcurrentHashMap<String, Int>()
    }

    val createRules = CreateRules()

    /** The gold each upgrade costs the owner (/live/v1/family/upgrade), as a test sets it. */
    @Volatile var upgradeCost = 1000L

    /** The hours a member who quit waits before joining a family again; 0: none. */
    @Volatile var quitWaitHours = 0

    /** When each member last quit a family (millis), by member id. */
    val quitAt = ConcurrentHashMap<String, Long>()

    /** Why [member] can't join a family now (he belongs to one, or quit too lately), or null. */
    fun joinRefusal(member: Accounts.Member): String? = when {
        of(member) != null -> "你已加入家族"
        System.currentTimeMillis() - (quitAt[member.id] ?: 0L) < quitWaitHours * 3_600_000L -> "退出家族${quitWaitHours}小时内不能加入新家族"
        else -> null
    }

    /** The family [member] belongs to, if any. */
    fun of(member: Accounts.Member): Family? = all.firstOrNull { family -> family.members.any { it.id == member.id } }

    fun create(owner: Accounts.Member, title: String, nameplate: String, avatar: String?, joinLimit: Int, slogan: String?, bulletin: String?): Family =
        Family(nextId.getAndIncrement(), owner, title, nameplate, avatar, joinLimit, slogan, bulletin).also {
            it.members.add(owner)
            it.roles[owner.id] = OWNER
            all.add(it)
        }
}

object FamilyRoutes {

    /** Families in one page of the square. */
    const val PAGE_SIZE = 20

    /** The roles' names (app.family.FamilyRoles), highest first. */
    val ROLE_ORDER = linkedMapOf(4 to "族长", 6 to "副族长", 12 to "厅长", 13 to "队长", 1 to "头号玩家", 5 to "主持人", 3 to "小姐姐", 7 to "小哥哥", 8 to "成员")

    /**
     * A family as the family screens read it, with its ext (DranoLorExtBean): fty 1, a family a
     * member created (all of them come from /live/v1/family/create); its grade with the member
     * count and the capacity it keeps; its nameplate and assets; and request_join_id while [me]
     * waits on his application to it.
     */
    fun familyJson(family: Families.Family, me: Accounts.Member? = null) = mapOf(
        "id" to family.id.toString(), "title_theme" to family.title, "slogan" to family.slogan,
        "join_limit" to family.joinLimit, "live_count" to family.members.size,
        "ext" to mapOf(
            "fty" to 1, "nameplates" to family.nameplate, "family_assets" to family.assets,
            "family_grade" to mapOf("grade" to family.grade, "cur_member_count" to family.members.size, "up_member_count" to family.capacity()),
            "request_join_id" to if (family.applicants.any { it.id == me?.id }) 1 else null,
        ),
    )

    /**
     * The conditions [me] meets to create a family, in FamilyCreateCondition's shape: real name
     * (cond_risk), in no family (cond_join), live time or games (cond_live/cond_game, when asked
     * for) and the roses to pay (cond_pay, from his gold).
     */
    private fun conditions(server: StandInServer, me: Accounts.Member): Map<String, Any?> {
        val rules = server.families.createRules
        val gold = server.pays.gold[me.id] ?: 0L
        val live = rules.liveMinutes[me.id] ?: 0
        val games = rules.gamesPlayed[me.id] ?: 0
        return mapOf(
            "cond_risk" to mapOf("is_pass" to (me.id in rules.realNamed), "desc" to "完成实名认证"),
            "cond_join" to mapOf("is_pass" to (server.families.of(me) == null), "desc" to "未加入其他家族"),
            "cond_live" to if (rules.needLiveMinutes > 0) mapOf(
                "desc" to "直播满${rules.needLiveMinutes}分钟", "need_val" to rules.needLiveMinutes, "cur_val" to live,
                "is_pass" to (live >= rules.needLiveMinutes),
            ) else null,
            "cond_game" to if (rules.needGames > 0) mapOf(
                "desc" to "游戏满${rules.needGames}局", "need_ct_val" to rules.needGames, "cur_ct_val" to games,
                "is_pass" to (games >= rules.needGames),
            ) else null,
            "cond_pay" to mapOf("need_rose" to rules.needRose, "total_rose" to gold, "is_pass" to (gold >= rules.needRose)),
        )
    }

    /** Whether every condition of [conditions] passes (live and game share one slot). */
    @Suppress("UNCHECKED_CAST")
    private fun allPass(conditions: Map<String, Any?>): Boolean {
        fun pass(key: String) = (conditions[key] as? Map<String, Any?>)?.get("is_pass") == true
        val liveOrGame = (conditions["cond_live"] == null && conditions["cond_game"] == null) || pass("cond_live") || pass("cond_game")
        return pass("cond_risk") && pass("cond_join") && pass("cond_pay") && liveOrGame
    }

    fun install(server: StandInServer) {
        // SelvoFen.getCreateCondition: what the caller meets of the create conditions.
        server.route("/live/v1/family/sketch") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            server.ok(conditions(server, me))
        }
        // SelvoFen.createFamily: the caller creates a family and becomes its owner, paying its
        // roses; a member who doesn't meet the conditions (or already belongs to a family) can't,
        // and a family needs a name and a nameplate.
        server.route("/live/v1/family/create") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            fun field(name: String) = request.json?.get(name)?.takeUnless { it.isJsonNull }?.asString?.trim()
            val title = field("title_theme")
            val nameplate = field("nameplate")
            when {
                me == null -> server.fail(1, "member unknown")
                server.families.of(me) != null -> server.fail(1, "你已加入家族")
                !allPass(conditions(server, me)) -> server.fail(1, "未满足创建家族条件")
                title.isNullOrEmpty() || nameplate.isNullOrEmpty() -> server.fail(1, "家族名称和铭牌不能为空")
                server.families.all.any { it.title == title } -> server.fail(1, "家族名称已被使用")
                else -> synchronized(server.families) {
                    val need = server.families.createRules.needRose
                    if ((server.pays.gold[me.id] ?: 0L) < need) return@synchronized server.fail(1, "玫瑰不足")
                    server.pays.gold.merge(me.id, -need, Long::plus)
                    server.families.create(
                        me, title, nameplate, field("avatar_url"), request.json?.get("join_limit")?.asInt ?: -1,
                        field("slogan"), field("bulletin_board"),
                    )
                    server.ok(mapOf<String, Any>())
                }
            }
        }
        // SelvoFen.seekFamily: the families whose name holds the key, or whose id it is; each says
        // whether the caller applied to it (request_join_id).
        server.route("/live/v1/family/seek_for") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val key = request.param("key")?.trim().orEmpty()
            val found = if (key.isEmpty()) emptyList() else server.families.all.filter { key in it.title || key == it.id.toString() }
            server.ok(mapOf("list" to found.map { familyJson(it, me) }))
        }
        // SelvoFen.applyJoinNew: a family that needs no review takes the caller at once (state -1);
        // otherwise the application waits for the owner (state 1). A member of a family can't.
        // SelvoFen.applyJoin (the family room's menu) asks the same.
        val applyJoin: (StandInServer.Request) -> StandInServer.Reply = { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val family = server.families.all.firstOrNull { it.id.toString() == request.param("room_id") }
            when {
                me == null -> server.fail(1, "member unknown")
                family == null -> server.fail(1, "no such family")
                server.families.joinRefusal(me) != null -> server.fail(1, server.families.joinRefusal(me)!!)
                family.members.size >= family.capacity() -> server.fail(1, "家族成员已满")
                family.joinLimit == -1 -> {
                    family.join(me)
                    server.ok(mapOf("state" to -1))
                }
                else -> {
                    if (family.applicants.none { it.id == me.id }) family.applicants.add(me)
                    server.ok(mapOf("state" to 1))
                }
            }
        }
        server.route("/live/v1/family/apply_join_new", applyJoin)
        server.route("/live/v1/family/apply_join", applyJoin)
        // SelvoFen.getMemberFamilyInfo: the family target_id belongs to (none: no data).
        server.route("/live/v1/family/member_family_info") { request ->
            val target = server.accounts.byMemberId(request.param("target_id")) ?: return@route server.fail(1, "用户不存在")
            server.ok(server.families.of(target)?.let(::familyJson))
        }
        // SelvoFen.getHomeList: the family list page: the caller's family (mine) and a page of
        // families, the most members first.
        server.route("/live/v1/family/home_list") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val families = server.families.all.sortedByDescending { it.members.size }
            server.ok(mapOf(
                "mine" to me?.let { server.families.of(it) }?.let { familyJson(it, me) },
                "list" to families.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { familyJson(it, me) },
            ))
        }
        // SelvoFen.getClassifyList: the family's members grouped by role, the highest role first.
        server.route("/live/v1/family/classify_list") { request ->
            val family = server.families.all.firstOrNull { it.id.toString() == request.param("room_id") }
                ?: return@route server.fail(1, "no such family")
            val byRole = family.members.groupBy { family.roleOf(it) }
            server.ok(mapOf("list" to ROLE_ORDER.filter { it.key in byRole }.entries.mapIndexed { rank, (role, name) ->
                val members = byRole.getValue(role)
                mapOf(
                    "family_role" to role, "name" to name, "rank" to rank + 1, "cur_role_count" to members.size,
                    "member_list" to members.map { mapOf("id" to it.id, "nickname" to it.nickname, "avatar" to it.avatar, "family_role" to role) },
                )
            }))
        }
        // SelvoFen.getFamilyDetail: one family's page: the family (with the caller's pending
        // application, if any) and its members.
        server.route("/live/v1/family/info_list") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val family = server.families.all.firstOrNull { it.id.toString() == request.param("room_id") }
            if (family == null) return@route server.fail(1, "no such family")
            // The applications go to those who answer them (族长 and 副族长).
            val manager = me != null && family.members.any { it.id == me.id } && family.roleOf(me) in listOf(Families.OWNER, Families.VICE_OWNER)
            server.ok(mapOf(
                "room" to familyJson(family, me) + mapOf(
                    "family_join_limit" to family.joinLimit, "bulletin_board" to family.bulletin, "family_avatar_url" to family.avatar,
                ),
                "member_list" to family.members.map {
                    mapOf("id" to it.id, "nickname" to it.nickname, "avatar" to it.avatar, "family_role" to family.roleOf(it))
                },
                "apply_list" to if (manager) family.applicants.map {
                    mapOf("id" to it.id, "nickname" to it.nickname, "avatar" to it.avatar, "request_id" to it.uid.toInt())
                } else emptyList(),
            ))
        }
        // SelvoFen.getMemberLiveRooms: the family page's party tab: the rooms its members own,
        // the fullest first, a page at a time.
        server.route("/live/v1/family/member_live_rooms") { request ->
            val family = server.families.all.firstOrNull { it.id.toString() == request.param("room_id") }
                ?: return@route server.fail(1, "no such family")
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val rooms = family.members.mapNotNull { server.rooms.ownedBy(it) }.sortedByDescending { it.members.size }
            server.ok(mapOf(
                "list" to rooms.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map {
                    mapOf("id" to it.id, "status" to 1, "title_theme" to it.title, "avatar_url" to it.owner.avatar,
                        "room_type" to it.roomType, "live_count" to it.members.size,
                        "online_avatar_list" to it.members.mapNotNull { m -> m.avatar })
                },
                "has_more" to (rooms.size > page * PAGE_SIZE),
            ))
        }
        // ApiService.getFamilyHubList: the family square: the caller's own family (self) and a
        // page of families, the most members first.
        server.route("/live/v1/family/family_hub_list") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val page = request.param("page")?.toIntOrNull() ?: 1
            val families = server.families.all.sortedByDescending { it.members.size }
            server.ok(
                mapOf(
                    "self" to me?.let { server.families.of(it) }?.let { familyJson(it, me) },
                    "list" to families.drop((page - 1).coerceAtLeast(0) * PAGE_SIZE).take(PAGE_SIZE).map { familyJson(it, me) },
                    "has_more" to (families.size > page * PAGE_SIZE),
                )
            )
        }
        // ApiService.joinRandom: the caller joins one of the families that take members at once,
        // picked at random; a member of a family can't.
        server.route("/live/v1/family/join_random") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val open = server.families.all.filter { it.joinLimit == -1 && it.members.size < it.capacity() }
            when {
                me == null -> server.fail(1, "member unknown")
                server.families.joinRefusal(me) != null -> server.fail(1, server.families.joinRefusal(me)!!)
                open.isEmpty() -> server.fail(1, "暂无可加入的家族")
                else -> {
                    open.random().join(me)
                    server.ok(mapOf<String, Any>())
                }
            }
        }
    }
}
