// Stand-in server part: what a family's members do with it (quit, remove, dismiss, edit, answer applications and invitations, invite, change roles, upgrade, take a room to its hall), as the family pages call it, and the relations a family owner brought about in his rooms.
package standin.server

object FamilyManageRoutes {

    /** Friends in one page of the invite list. */
    private const val PAGE_SIZE = 20

    /** What each role may do, as app.family.FamilyRoles numbers it (2 invite, 4 answer, 5 join mode, 6 name, 7 avatar, 8 slogan, 9 nameplate, 11 upgrade, 12 bulletin). */
    private val PERMISSIONS: Map<Int, List<Int>> = mapOf(
        4 to (1..12).toList(), 6 to listOf(2, 4, 6, 7, 8, 12), 12 to (1..11).toList(),
        1 to listOf(2), 5 to listOf(2), 3 to listOf(2), 7 to listOf(2),
    )

    /** The roles a family gives (FamilyRoles' names). */
    private val ROLES = setOf(4, 6, 1, 5, 3, 7, 12, 13, 8)

    private fun may(family: Families.Family, member: Accounts.Member, permission: Int): Boolean =
        family.members.any { it.id == member.id } && permission in PERMISSIONS[family.roleOf(member)].orEmpty()

    private fun memberJson(m: Accounts.Member) = mapOf("id" to m.id, "nickname" to m.nickname, "avatar" to m.avatar, "sex" to m.sex)

    fun install(server: StandInServer) {
        fun caller(request: StandInServer.Request) = server.accounts.byToken(request.header("Authorization"))
        fun family(request: StandInServer.Request) = server.families.all.firstOrNull { it.id.toString() == request.param("room_id") }

        // SelvoFen.getTaskStatus: the rewards of his family's tasks the caller may collect, by task,
        // asked on entering a room. The stand-in keeps no family tasks, so none is done and none waits.
        server.route("/member-asset/v1/family/task_status") { request ->
            val me = caller(request) ?: return@route server.fail(1, "member unknown")
            server.families.of(me) ?: return@route server.fail(1, "未加入家族")
            server.ok(mapOf("receivable_map" to emptyMap<String, Int>()))
        }
        // ChatApiService.getFamilyLiveRoom: the caller's family's room, where a chat header's task
        // (object 919) takes him; none while his family keeps no open room.
        server.route("/live/v1/family/live_room") { request ->
            val me = caller(request) ?: return@route server.fail(1, "member unknown")
            val family = server.families.of(me) ?: return@route server.fail(1, "未加入家族")
            val room = server.rooms.byId(family.id)?.takeIf { it.mode == 22 } ?: return@route server.fail(1, "家族房间未开启")
            server.ok(mapOf("live_room" to mapOf("room_id" to room.id, "live_mode" to room.mode)))
        }
        // SelvoFen.getQuitCdTime: the warning shown before quitting, saying how long a member who
        // quits waits to join again (none: the app's own text).
        server.route("/live/v1/family/cd_time") { request ->
            caller(request) ?: return@route server.fail(1, "member unknown")
            val hours = server.families.quitWaitHours
            server.ok(mapOf("content" to if (hours > 0) "退出家族后${hours}小时内不能加入新家族，原先家族的活跃值、家族币、宝箱等都将失效，是否确定退出家族？" else null))
        }
        // SelvoFen.quitFamily: target the caller himself quits the family (not its owner, who
        // dismisses it); another target is removed by the owner or a vice owner.
        server.route("/live/v1/family/quit_family") { request ->
            val me = caller(request) ?: return@route server.fail(1, "member unknown")
            val family = family(request) ?: return@route server.fail(1, "家族不存在")
            val target = server.accounts.byMemberId(request.param("target")) ?: me
            val myRole = family.roleOf(me)
            when {
                family.members.none { it.id == target.id } -> server.fail(1, "不是家族成员")
                target.id == me.id && myRole == Families.OWNER -> server.fail(1, "族长不能退出家族，请解散家族")
                target.id != me.id && (family.members.none { it.id == me.id } || myRole !in listOf(Families.OWNER, Families.VICE_OWNER) ||
                    family.roleOf(target) == Families.OWNER || (myRole != Families.OWNER && family.roleOf(target) == Families.VICE_OWNER)) ->
                    server.fail(1, "无权限操作")
                else -> {
                    family.members.removeIf { it.id == target.id }
                    family.roles.remove(target.id)
                    server.families.quitAt[target.id] = System.currentTimeMillis()
                    server.ok(null)
                }
            }
        }
        // SelvoFen.dismissFamily: the owner dismisses his family; its members are left without one.
        server.route("/live/v1/family/dismiss") { request ->
            val me = caller(request) ?: return@route server.fail(1, "member unknown")
            val family = family(request) ?: return@route server.fail(1, "家族不存在")
            if (family.owner.id != me.id) return@route server.fail(1, "只有族长可以解散家族")
            server.families.all.remove(family)
            server.ok(null)
        }
        // SelvoFen.editFamily: the whole FamilyEditBody (JSON); each field that changed needs its
        // permission. A name and a nameplate can't be emptied, and a name can't be another family's.
        server.route("/live/v1/family/edit") { request ->
            val me = caller(request) ?: return@route server.fail(1, "member unknown")
            val family = family(request) ?: return@route server.fail(1, "家族不存在")
            fun field(name: String) = request.json?.get(name)?.takeUnless { it.isJsonNull }?.asString
            val title = field("title_theme")?.trim() ?: family.title
            val nameplate = field("nameplate")?.trim() ?: family.nameplate
            val slogan = field("slogan") ?: family.slogan
            val bulletin = field("bulletin_board") ?: family.bulletin
            val avatar = field("avatar_url") ?: family.avatar
            val joinLimit = field("join_limit")?.toIntOrNull() ?: family.joinLimit
            val changes = listOf(
                6 to (title != family.title), 9 to (nameplate != family.nameplate), 8 to (slogan != family.slogan),
                12 to (bulletin != family.bulletin), 7 to (avatar != family.avatar), 5 to (joinLimit != family.joinLimit),
            )
            when {
                changes.any { (permission, changed) -> changed && !may(family, me, permission) } -> server.fail(1, "无权限操作")
                title.isEmpty() || nameplate.isEmpty() -> server.fail(1, "家族名称和铭牌不能为空")
                server.families.all.any { it !== family && it.title == title } -> server.fail(1, "家族名称已被使用")
                joinLimit != -1 && joinLimit != 1 -> server.fail(1, "加入方式有误")
                else -> {
                    family.title = title
                    family.nameplate = nameplate
                    family.slogan = slogan
                    family.bulletin = bulletin
                    family.avatar = avatar
                    family.joinLimit = joinLimit
                    server.ok(null)
                }
            }
        }
        // SelvoFen.answerJoin: type 3 agrees, 4 refuses. unique_id the caller himself answers the
        // family's invitation to him; another unique_id is an applicant the owner or a vice owner
        // answers. An agreed member joins unless he is in a family by then or the family is full.
        server.route("/live/v1/family/answer_join") { request ->
            val me = caller(request) ?: return@route server.fail(1, "member unknown")
            val family = family(request) ?: return@route server.fail(1, "家族不存在")
            val target = server.accounts.byMemberId(request.param("unique_id")) ?: return@route server.fail(1, "用户不存在")
            val agree = when (request.param("type")) { "3" -> true; "4" -> false; else -> return@route server.fail(1, "处理类型有误") }
            val waiting = if (target.id == me.id) family.invited else family.applicants
            synchronized(family) {
                when {
                    target.id != me.id && !may(family, me, 4) -> server.fail(1, "无权限操作")
                    waiting.none { it.id == target.id } -> server.fail(1, "该申请已处理")
                    !agree -> {
                        waiting.removeIf { it.id == target.id }
                        server.ok(emptyMap<String, Any>())
                    }
                    server.families.joinRefusal(target) != null -> {
                        waiting.removeIf { it.id == target.id }
                        server.fail(1, if (target.id == me.id) server.families.joinRefusal(target)!! else "对方已加入其他家族")
                    }
                    family.members.size >= family.capacity() -> server.fail(1, "家族成员已满")
                    else -> {
                        family.join(target)
                        server.ok(emptyMap<String, Any>())
                    }
                }
            }
        }
        // SelvoFen.inviteJoin, and SelvoFen.inviteToGroup when room_id names a family (the invite
        // list sends female friends that way): a member allowed to invite invites target (target_id)
        // to the family; he answers with answer_join. Some callers read the data as non-null.
        fun invite(me: Accounts.Member?, family: Families.Family?, target: Accounts.Member?): StandInServer.Reply =
            when {
                me == null -> server.fail(1, "member unknown")
                family == null -> server.fail(1, "家族不存在")
                !may(family, me, 2) -> server.fail(1, "无权限操作")
                target == null || target.id == me.id -> server.fail(1, "用户不存在")
                server.families.of(target) != null -> server.fail(1, "对方已加入家族")
                family.invited.any { it.id == target.id } -> server.fail(1, "已邀请过TA")
                else -> {
                    family.invited.add(target)
                    server.ok(emptyMap<String, Any>())
                }
            }
        server.route("/live/v1/family/invite_join") { request ->
            invite(caller(request), family(request), server.accounts.byMemberId(request.param("target")))
        }
        server.route("/member-asset/v1/groups/invite") { request ->
            if (family(request) == null) server.fail(1, "群组不存在")
            else invite(caller(request), family(request), server.accounts.byMemberId(request.param("target_id")))
        }
        // DranoLorApi.checkGroup: before a member of a family invites target from a room's member
        // card, whether target may be recruited (in no family, not waiting after quitting one).
        server.route("/member-asset/v1/groups/check") { request ->
            val me = caller(request) ?: return@route server.fail(1, "member unknown")
            val target = server.accounts.byMemberId(request.param("target_id")) ?: return@route server.fail(1, "用户不存在")
            if (server.families.of(me) == null) return@route server.fail(1, "未加入家族")
            val refusal = server.families.joinRefusal(target)
            if (refusal != null) server.fail(1, if (server.families.of(target) != null) "对方已加入家族" else refusal)
            else server.ok(emptyMap<String, Any>())
        }
        // MemberApi.inviteFamilyJoin: the same from a member's page (target_id into family_id).
        server.route("/families/v1/invite") { request ->
            invite(caller(request), server.families.all.firstOrNull { it.id.toString() == request.param("family_id") },
                server.accounts.byMemberId(request.param("target_id")))
        }
        // SelvoFen.getFriendList: the members the caller follows who are in no family, a page at a
        // time; those the family invited carry their invitation (request_id).
        server.route("/live/v1/family/friend_list") { request ->
            val me = caller(request) ?: return@route server.fail(1, "member unknown")
            val family = family(request) ?: return@route server.fail(1, "家族不存在")
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val friends = me.following.filter { server.families.of(it) == null }
            server.ok(mapOf(
                "list" to friends.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { friend ->
                    memberJson(friend) + ("request_id" to if (family.invited.any { it.id == friend.id }) 1 else 0)
                },
                "has_more" to (friends.size > page * PAGE_SIZE),
            ))
        }
        // SelvoFen.changeRole: the owner (or a league leader) gives target a role of the family;
        // giving 族长 hands the family over, and the former owner becomes a member.
        // From a league room (LeagueAppointmentDialog) room_id is the league's room: its owner
        // appoints a member of one of the league's families.
        server.route("/live/v1/family/change_role") { request ->
            val me = caller(request) ?: return@route server.fail(1, "member unknown")
            val target = server.accounts.byMemberId(request.param("target"))
            val leagueRoom = server.rooms.byId(request.param("room_id")?.toIntOrNull())?.takeIf { it.mode == 25 || it.mode == 26 }
            val leagueFamily = leagueRoom?.let { room -> server.leagues.of(room.id).firstOrNull { f -> f.members.any { it.id == target?.id } } }
            val family = (if (leagueRoom != null) leagueFamily else family(request)) ?: return@route server.fail(1, if (leagueRoom != null) "不是本联盟家族成员" else "家族不存在")
            val role = request.param("family_role")?.toIntOrNull()
            synchronized(family) {
                when {
                    if (leagueRoom != null) leagueRoom.owner.id != me.id else family.owner.id != me.id && me.id !in server.leagueForms.leaders -> server.fail(1, "无权限操作")
                    target == null || family.members.none { it.id == target.id } -> server.fail(1, "不是家族成员")
                    role == null || role !in ROLES -> server.fail(1, "身份有误")
                    target.id == family.owner.id -> server.fail(1, "不能修改族长的身份")
                    role == Families.OWNER -> {
                        family.roles[family.owner.id] = Families.MEMBER
                        family.owner = target
                        family.roles[target.id] = Families.OWNER
                        server.ok(null)
                    }
                    else -> {
                        family.roles[target.id] = role
                        server.ok(null)
                    }
                }
            }
        }
        // DranoLorApi.transferFamily: the owner of a friends room (mode 20) who is in a family takes
        // the room's people to his family's hall (its room, opened when it has none).
        server.route("/live/v1/rooms/transfer_family") { request ->
            val me = caller(request) ?: return@route server.fail(1, "member unknown")
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull()) ?: return@route server.fail(1, "房间不存在")
            val family = server.families.of(me)
            when {
                room.owner.id != me.id -> server.fail(1, "无权限操作")
                room.mode != 20 -> server.fail(1, "当前房间不能转移至家族大厅")
                family == null -> server.fail(1, "你还没有加入家族")
                else -> {
                    val hall = server.rooms.byId(family.id) ?: server.rooms.openFamilyRoom(family)
                    room.members.forEach { server.rooms.join(hall, it) }
                    server.ok(null)
                }
            }
        }
        // SelvoFen.checkUpgrade: what the next grade asks (the gold, from the owner's) and gives
        // (ten more members); only the owner may upgrade, below the top grade.
        server.route("/live/v1/family/check_upgrade") { request ->
            val me = caller(request) ?: return@route server.fail(1, "member unknown")
            val family = family(request) ?: return@route server.fail(1, "家族不存在")
            val gold = server.pays.gold[me.id] ?: 0L
            val canUpgrade = family.owner.id == me.id && family.grade < Families.MAX_GRADE
            server.ok(mapOf(
                "family_members" to mapOf("cur_count" to family.members.size, "up_count" to family.capacity()),
                "cost_coin" to mapOf("cur_count" to gold, "up_count" to server.families.upgradeCost),
                "is_can_click" to canUpgrade,
                "is_can_upgrade" to (canUpgrade && gold >= server.families.upgradeCost),
                "benefit" to if (family.grade < Families.MAX_GRADE) mapOf("grade_add" to 1, "room_member_count_add" to 10) else null,
                "default_cost_type" to 1,
            ))
        }
        // SelvoFen.upgradeFamily / upgradeWithCost: the owner pays the upgrade in gold and the
        // family goes up a grade.
        server.route("/live/v1/family/upgrade") { request ->
            val me = caller(request) ?: return@route server.fail(1, "member unknown")
            val family = family(request) ?: return@route server.fail(1, "家族不存在")
            synchronized(server.pays) {
                val gold = server.pays.gold[me.id] ?: 0L
                when {
                    family.owner.id != me.id -> server.fail(1, "只有家族长可以操作升级")
                    family.grade >= Families.MAX_GRADE -> server.fail(1, "家族已是最高等级")
                    gold < server.families.upgradeCost -> server.fail(1, "金币不足")
                    else -> {
                        server.pays.gold[me.id] = gold - server.families.upgradeCost
                        family.grade++
                        server.ok(null)
                    }
                }
            }
        }
        // FacilitateRelationApi.getFacilitateRelationList: the relations agreed on applications
        // made in a room target_id (the Mine page names none: the caller) owns, newest first, a
        // page at a time.
        server.route("/members/v1/intimacy_relation/promoter_list") { request ->
            val me = caller(request) ?: return@route server.fail(1, "member unknown")
            val target = request.param("target_id")?.let { server.accounts.byMemberId(it) ?: return@route server.fail(1, "用户不存在") } ?: me
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val size = (request.param("page_size")?.toIntOrNull() ?: PAGE_SIZE).coerceAtLeast(1)
            val made = server.relations.invitations
                .filter { it.status == 1 && server.rooms.byId(it.roomId)?.owner?.id == target.id }.sortedByDescending { it.id }
            fun user(m: Accounts.Member) = mapOf("id" to m.id, "member_id" to m.uid.toInt(), "nickname" to m.nickname, "avatar_url" to m.avatar, "sex" to (m.sex ?: 0))
            server.ok(mapOf(
                "list" to made.drop((page - 1) * size).take(size).map { invitation ->
                    val bond = server.relations.bondOf(invitation.from, invitation.to)
                    mapOf(
                        "id" to invitation.id, "min_user" to user(invitation.from), "max_user" to user(invitation.to),
                        "intimacy_relation" to invitation.type, "created_at" to invitation.createdAt,
                        "intimacy_score_text" to bond?.let { "亲密度${it.score}" },
                    )
                },
                "has_more" to (made.size > page * size),
            ))
        }
    }
}
