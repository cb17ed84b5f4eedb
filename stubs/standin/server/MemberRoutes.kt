// Stand-in server part: a member's page as the app's MemberApi loads it (the member shown to a viewer, and the chat to open with them).
package standin.server

object MemberRoutes {

    private const val PAGE_SIZE = 20

    /** Blocked members in one page. */
    const val BLOCK_PAGE_SIZE = 20

    /** 0 none, 1 the viewer follows the target, 2 the target follows the viewer, 3 both. */
    private fun followType(viewer: Accounts.Member, target: Accounts.Member): Int =
        (if (target in viewer.following) 1 else 0) + (if (viewer in target.following) 2 else 0)

    fun install(server: StandInServer) {
        // MemberApi.getMemberInfo: the member [target_id] names, asked by a logged-in viewer
        // (ChatApiService and GiftApi2 name him member_id).
        server.route("/members/v1/info") { request ->
            val viewer = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("target_id") ?: request.param("member_id"))
            if (viewer == null) {
                server.fail(1, "member unknown")
            } else if (target == null || !target.registered) {
                server.fail(2, "target unknown")
            } else {
                server.ok(
                    target.profile + mapOf(
                        "id" to target.id,
                        "member_id" to target.memberId,
                        "nickname" to target.nickname,
                        "avatar" to target.avatar,
                        "sex" to target.sex,
                        "age" to target.age,
                        "birthday" to target.birthday,
                        "follow_type" to followType(viewer, target),
                        "credit_score" to target.creditScore,
                        "credit_level" to target.creditLevel,
                        "wealth_info" to target.wealthInfo,
                        "tags" to server.memberTags.of(target).mapNotNull { id -> server.memberTags.typeOf(id)?.tags?.firstOrNull { it.id == id } }
                            .map { mapOf("tag_id" to it.id, "tag_name" to it.name, "selected" to true) },
                        "is_league_leader" to (target.id in server.leagueForms.leaders),
                        // the target's CP pair (server.cps), else his CP relation (server.relations, type 1), with his partner
                        "cp" to (server.cps.ranked().firstOrNull { it.first.id == target.id || it.second.id == target.id }
                            ?: server.relations.bonds.firstOrNull { it.type == 1 && (it.a.id == target.id || it.b.id == target.id) }
                                ?.let { Cps.Pair(it.a, it.b, it.score.toLong()) })?.let { pair ->
                            val other = if (pair.first.id == target.id) pair.second else pair.first
                            mapOf("intimacy_score" to pair.score, "member" to mapOf("id" to other.id, "member_id" to other.memberId,
                                "nickname" to other.nickname, "avatar" to other.avatar, "sex" to other.sex))
                        },
                        // The family he belongs to (Member.family), whose room has the family's id.
                        "family" to server.families.of(target)?.let { mapOf("id" to it.id, "title_theme" to it.title, "room_type" to 30001) },
                        "family_role" to server.families.of(target)?.roleOf(target),
                        // 1 once his real name is verified (RealNameRoutes).
                        "real_status" to if (server.realNames.verified.containsKey(target.id)) 1 else 0,
                    )
                )
            }
        }

        // ApiService.updateMemberInfo: the caller changes his own profile fields (a JSON body);
        // /members/v1/info gives them back.
        server.route("/members/v1/update_info") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            if (member == null) {
                server.fail(1, "member unknown")
            } else {
                // Every field sent is kept: the nickname and birthday on the member, the rest in his profile.
                request.json?.entrySet()?.filter { it.value.isJsonPrimitive }?.forEach { (name, value) ->
                    when (name) {
                        "nickname" -> member.nickname = value.asString
                        "birthday" -> member.birthday = value.asString
                        else -> member.profile[name] = value.asString
                    }
                } ?: request.param("nickname")?.let { member.nickname = it }
                server.ok(true)
            }
        }

        // member.api.MemberApi.configUserDefine: act 0 reads the caller's switches, act 1 sets
        // scene_type to scene_value (1 on, 0 off); both answer with all switches.
        server.route("/members/v1/cfg/user_define") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val scene = request.param("scene_type")
            if (member == null) {
                server.fail(1, "member unknown")
            } else if (request.param("act") == "1" && scene.isNullOrEmpty()) {
                server.fail(2, "no scene_type")
            } else {
                if (request.param("act") == "1") member.settings[scene!!] = request.param("scene_value") == "1"
                server.ok(member.settings.toMap())
            }
        }

        // member.api.MemberApi.checkYoungMode: whether the caller has set a teen-mode password.
        server.route("/members/v1/check_young_mode") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            server.ok(mapOf("has_set" to (member.teenPassword != null)))
        }

        // member.api.MemberApi.updateYoungMode: mode 1 turns teen mode on with passwd; mode 0 turns
        // it off, with the password it was turned on with.
        server.route("/members/v1/update_young_mode") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val password = request.param("passwd")
            when {
                member == null -> server.fail(1, "member unknown")
                password.isNullOrEmpty() -> server.fail(2, "no password")
                request.param("mode") == "1" -> server.ok(null).also { member.teenPassword = password }
                member.teenPassword != password -> server.fail(3, "wrong password")
                else -> server.ok(null).also { member.teenPassword = null }
            }
        }

        // MemberRelationApi.getBlockList: the members the caller blocked, latest first, pages of
        // BLOCK_PAGE_SIZE counted from 1.
        server.route("/members/v1/relations/block_list") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val page = request.param("page")?.toIntOrNull() ?: 1
            if (member == null) {
                server.fail(1, "member unknown")
            } else {
                server.ok(member.blocked.reversed().drop((page - 1).coerceAtLeast(0) * BLOCK_PAGE_SIZE).take(BLOCK_PAGE_SIZE).map {
                    mapOf("member" to mapOf("id" to it.id, "nickname" to it.nickname, "avatar_url" to it.avatar))
                })
            }
        }

        // MemberRelationApi.blockMember: action "block" blocks member_id, "cancel" unblocks.
        // MemberApi.blockRelation (a profile's menu) names the member target_id.
        server.route("/members/v1/relations/block") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("member_id") ?: request.param("target_id"))
            when {
                member == null || target == null -> server.fail(1, "member unknown")
                request.param("action") == "cancel" -> server.ok(member.blocked.remove(target))
                request.param("action") == "block" -> server.ok(target !in member.blocked && member.blocked.add(target))
                else -> server.fail(2, "unknown action")
            }
        }

        // MemberApi.followMember: a JSON body; type 1 follows target_id, 2 unfollows. Answers the
        // caller's follow_type towards the target afterwards (as members/v1/info counts it).
        server.route("/members/v1/relations/follow") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("target_id"))
            val type = request.param("type")
            if (member == null || target == null || target == member) {
                server.fail(1, "member unknown")
            } else if (type != "1" && type != "2") {
                server.fail(2, "unknown type")
            } else {
                if (type == "2") member.following.remove(target) else if (target !in member.following) member.following.add(target)
                server.ok(followType(member, target))
            }
        }

        // app.api3.MemberApi.getMemberProfile: target_id's follow, fan, friend (both follow) and
        // visitor counts.
        server.route("/members/v1/profile") { request ->
            val viewer = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("target_id"))
            if (viewer == null || target == null) {
                server.fail(1, "member unknown")
            } else {
                val fans = server.accounts.all().filter { target in it.following }
                server.ok(
                    mapOf(
                        "count_follow" to target.following.size,
                        "count_be_followed" to fans.size,
                        "count_both_follow" to fans.count { it in target.following },
                        "count_visitor_all" to server.visits.visitorsOf(target).size,
                    )
                )
            }
        }

        // MemberApi.getChatInfo: the conversation the page's say-hi opens with target_id (the same
        // id ChatRoutes' meet_to_chat gives the pair).
        server.route("/chats/v1/chat_id") { request ->
            val viewer = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("target_id"))
            if (viewer == null || target == null) {
                server.fail(1, "member unknown")
            } else {
                server.ok(mapOf("conversation_id" to listOf(viewer.id, target.id).sorted().joinToString("_")))
            }
        }

        // MomentApi.listFollow / listFollowed: one page (PAGE_SIZE rows) of the members the caller
        // follows, or of those who follow the caller, with the caller's follow_type towards each.
        fun followPage(path: String, pick: (Accounts.Member) -> List<Accounts.Member>) = server.route(path) { request ->
            val viewer = server.accounts.byToken(request.header("Authorization"))
            val page = request.param("page")?.toIntOrNull() ?: 1
            if (viewer == null || page < 1) {
                server.fail(1, "member unknown")
            } else {
                val all = pick(viewer)
                val rows = all.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map {
                    mapOf("id" to it.id, "member_id" to it.uid.toInt(), "name" to it.nickname, "avatar" to it.avatar, "follow_type" to followType(viewer, it))
                }
                server.ok(mapOf("has_more" to (all.size > page * PAGE_SIZE), "list" to rows))
            }
        }
        // MomentApi.getBlockedMember: the follow request of the recommended-friend pages: the
        // caller follows member_id, unless that member blocked him.
        server.route("/members/v1/block/member") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("member_id"))
            when {
                member == null || target == null || target == member -> server.fail(1, "member unknown")
                member in target.blocked -> server.fail(2, "对方已将你拉黑")
                else -> server.ok(null).also { if (target !in member.following) member.following.add(target) }
            }
        }

        // app.api3.MemberApi.getUnreadStatus: the Mine page's dots: fans the caller does not follow back.
        server.route("/members/v1/module/unread") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            server.ok(mapOf("follow_unread" to server.accounts.all().count { member in it.following && it !in member.following }))
        }

        followPage("/members/v1/follow_list") { viewer -> viewer.following.toList() }
        followPage("/members/v1/followed_list") { viewer -> server.accounts.all().filter { viewer in it.following } }
    }
}
