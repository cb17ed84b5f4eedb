// Stand-in server part: keepsake relations (the keepsakes on offer and the invitations members send with one) as the app's IntimacyService reads and makes them.
package standin.server

import java.util.concurrent.CopyOnWriteArrayList

class Relations {
    /** A keepsake on offer, [price] in gold. */
    class Keepsake(val id: Int, val name: String, val price: Int)

    /**
     * An invitation to a relation of [type] (1 CP, 2 闺蜜, 3 铁铁, 4 知己), sent with a keepsake;
     * [status] 0 pending, 1 agreed, 2 refused (the app's apply list reads it), [createdAt] in seconds.
     */
    class Invitation(
        val from: Accounts.Member, val to: Accounts.Member, val type: Int, val keepsake: Keepsake,
        val id: Int = nextInvitationId.getAndIncrement(), var status: Int = 0,
        val createdAt: Long = System.currentTimeMillis() / 1000,
        /** The room the invitation was sent in (the apply call's room_id), if any. */
        val roomId: Int? = null,
        /** Set once the receiver's app has shown its bind page (request_showed). */
        var shown: Boolean = false,
    )

    companion object {
        /** Also the ids of hand-hold applications (HandHolds), which the apply page lists beside these. */
        val nextInvitationId = java.util.concurrent.atomic.AtomicInteger(1)
    }

    /** A relation two members hold, bound with a keepsake, at an intimacy [score]. */
    class Bond(val a: Accounts.Member, val b: Accounts.Member, val type: Int, var keepsake: Keepsake, var score: Int = 0)

    val keepsakes: MutableList<Keepsake> = CopyOnWriteArrayList()

    val bonds: MutableList<Bond> = CopyOnWriteArrayList()

    fun bondOf(x: Accounts.Member, y: Accounts.Member): Bond? = bonds.firstOrNull { (it.a == x && it.b == y) || (it.a == y && it.b == x) }

    val invitations: MutableList<Invitation> = CopyOnWriteArrayList()

    /** The farewell gift's price in gold, which ends a relation at once (FriendRoutes). */
    var byebyePrice: Int = 0

    /** The background id each member set on his CP relation wall (MemberCpRelationWallFragment), by member id. */
    val wallBackgrounds: MutableMap<String, Int> = java.util.concurrent.ConcurrentHashMap()

    /**
     * Relation positions (RelationPositionRoutes): each member holds [basePositions] for relations
     * other than CP, plus those unlocked for him ([unlocked], by member id), each at [positionPrice]
     * gold, up to [maxPositions]; no position is offered for sale while the price is 0.
     */
    var basePositions: Int = 3
    var maxPositions: Int = 10
    var positionPrice: Int = 0
    val unlocked: MutableMap<String, Int> = java.util.concurrent.ConcurrentHashMap()

    fun positionsOf(m: Accounts.Member): Int = basePositions + (unlocked[m.id] ?: 0)

    /** The positions [m] holds that no relation (other than CP) takes. */
    fun freePositionsOf(m: Accounts.Member): Int =
        positionsOf(m) - bonds.count { it.type != 1 && (it.a == m || it.b == m) }
}

object RelationRoutes {

    fun install(server: StandInServer) {
        // IntimacyService.getKeepsakes: the keepsakes on offer to bind a relation with target_id
        // (no relation is kept here yet, so none is answered).
        server.route("/members/v1/intimacy_relation/keepsakes") { request ->
            if (server.accounts.byToken(request.header("Authorization")) == null || server.accounts.byMemberId(request.param("target_id")) == null) {
                server.fail(1, "member unknown")
            } else {
                server.ok(mapOf("gifts" to server.relations.keepsakes.map { mapOf("id" to it.id, "name" to it.name, "price" to it.price, "cost_type" to 0) }))
            }
        }

        // IntimacyService.getCpSpace: the relation member_id holds with target_id, seen from
        // member_id, and its keepsake (in use).
        server.route("/members/v1/intimacy_relation/cp_space") { request ->
            val member = server.accounts.byMemberId(request.param("member_id"))
            val target = server.accounts.byMemberId(request.param("target_id"))
            val bond = if (member == null || target == null) null else server.relations.bondOf(member, target)
            if (server.accounts.byToken(request.header("Authorization")) == null || bond == null) {
                server.fail(1, "no relation")
            } else {
                server.ok(
                    mapOf(
                        "relation" to mapOf(
                            "intimacy_relation" to bond.type, "intimacy_score" to bond.score,
                            "user" to mapOf("id" to target!!.id, "nickname" to target.nickname),
                        ),
                        "gifts" to listOf(mapOf("id" to bond.keepsake.id, "name" to bond.keepsake.name, "extra" to mapOf("is_using" to true))),
                    )
                )
            }
        }

        // IntimacyService.applyRelation: a JSON body; invites target_id to a relation of [type]
        // with gift_id, paid in gold by the caller (50101 when his gold is short).
        server.route("/members/v1/intimacy_relation/apply") { request ->
            // An answer to an invitation the member received (MemberIntimacyApplyViewModel):
            // apply_id with action 2 agree, 3 refuse, 5/6 for an apply to end a relation.
            if (request.param("action")?.toIntOrNull() in ANSWERS) return@route answer(server, request)
            val member = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("target_id"))
            val keepsake = server.relations.keepsakes.firstOrNull { it.id.toString() == request.param("gift_id") }
            val type = request.param("type")?.toIntOrNull()
            when {
                member == null || target == null || target == member -> server.fail(1, "member unknown")
                keepsake == null -> server.fail(1, "keepsake unknown")
                type == null || type !in 1..4 -> server.fail(1, "relation type unknown")
                // A relation other than CP takes a free position of each (KeepsakeFragment offers to unlock one).
                type != 1 && server.relations.freePositionsOf(member) <= 0 -> server.fail(17003, "你的关系位满了")
                type != 1 && server.relations.freePositionsOf(target) <= 0 -> server.fail(17004, "ta的关系位满了")
                else -> synchronized(server.pays) {
                    val gold = server.pays.gold[member.id] ?: 0L
                    if (gold < keepsake.price) return@synchronized server.fail(50101, "金币不足")
                    server.pays.gold[member.id] = gold - keepsake.price
                    val invitation = Relations.Invitation(member, target, type, keepsake, roomId = request.param("room_id")?.toIntOrNull())
                    server.relations.invitations.add(invitation)
                    letter(server, invitation)
                    server.ok(mapOf("apply_id" to invitation.id))
                }
            }
        }

        // The "申请" page's lists (MemberIntimacyApplyViewModel.getApplyList): action 1 the
        // invitations and hand-hold applications the member received, 2 those he sent, newest
        // first (the one jump_id names first of all), PAGE_SIZE a page.
        server.route("/members/v1/intimacy_relation/apply_list") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val received = request.param("action") != "2"
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val invitations = server.relations.invitations
                .filter { if (received) it.to == member else it.from == member }
                .map { invitation ->
                    val other = if (received) invitation.from else invitation.to
                    mapOf(
                        "id" to invitation.id, "created_at" to invitation.createdAt, "intimacy_type" to invitation.type,
                        "status" to invitation.status,
                        "user" to mapOf("id" to other.id, "nickname" to other.nickname, "avatar_url" to other.avatar),
                    )
                }
            val jumpId = request.param("jump_id")
            val list = (invitations + HandHoldRoutes.applyRows(server, member, received))
                .sortedWith(compareBy<Map<String, Any?>> { it["id"].toString() != jumpId }.thenByDescending { it["id"] as Int })
                .drop((page - 1) * APPLY_PAGE_SIZE).take(APPLY_PAGE_SIZE)
            server.ok(list)
        }

        // The member page's close-friend grid (MemberRalrirelFriendViewModel, IntimacyService
        // .getRelationMembers): the relations targetId holds, each seen from him, his free
        // positions and the price of one more (RelationPositionRoutes).
        server.route("/members/v1/intimacy_relation/relation_members_new") { request ->
            val member = server.accounts.byMemberId(request.param("targetId")) ?: return@route server.fail(1, "member unknown")
            fun user(m: Accounts.Member) = mapOf("id" to m.id, "nickname" to m.nickname, "avatar_url" to m.avatar)
            val relations = server.relations
            val canUnlock = relations.positionPrice > 0 && relations.positionsOf(member) < relations.maxPositions
            server.ok(mapOf(
                "free_position_num" to relations.freePositionsOf(member).coerceAtLeast(0), "can_unlock" to canUnlock,
                "unlock_money" to relations.positionPrice,
                "items" to relations.bonds.filter { it.a == member || it.b == member }.map { bond ->
                    val other = if (bond.a == member) bond.b else bond.a
                    mapOf(
                        "intimacy_relation" to bond.type, "relation_type" to bond.type, "intimacy_score" to bond.score,
                        "user" to user(other), "self_user" to user(member),
                    )
                },
            ))
        }

        // The room member card's relations (DranoLorApi.requestRalrirelFriends): the relations
        // targetId holds, each seen from him, with the pair's hand-hold state.
        server.route("/members/v1/intimacy_relation/relation_members") { request ->
            val member = server.accounts.byMemberId(request.param("targetId")) ?: return@route server.fail(1, "member unknown")
            fun user(m: Accounts.Member) = mapOf("id" to m.id, "member_id" to m.memberId, "nickname" to m.nickname, "avatar_url" to m.avatar)
            server.ok(server.relations.bonds.filter { it.a == member || it.b == member }.map { bond ->
                val other = if (bond.a == member) bond.b else bond.a
                mapOf(
                    "intimacy_relation" to bond.type, "relation_type" to bond.type, "intimacy_score" to bond.score,
                    "hand_hold_status" to server.handHolds.statusOf(member, other),
                    "user" to user(other), "self_user" to user(member),
                )
            })
        }

        // IntimacyService.getOneDayCpStatus: whether the caller holds a CP with target_id (1 kept,
        // 2 none); no one-day CPs are kept here.
        server.route("/members/v1/intimacy_relation/one_day_cp_status") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val target = server.accounts.byMemberId(request.param("target_id")) ?: return@route server.fail(1, "member unknown")
            val cp = server.relations.bondOf(member, target)?.takeIf { it.type == 1 }
            server.ok(mapOf("is_one_day_cp" to false, "relation_status" to (if (cp != null) 1 else 2), "can_announce" to false))
        }

        // KeepsakeViewModel.giveUpGift (form target_id, gift_id): the caller's relation with
        // target_id is kept with keepsake gift_id instead (cp_space then shows it in use).
        server.route("/member-asset/v1/switch_keepsake") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val target = server.accounts.byMemberId(request.param("target_id")) ?: return@route server.fail(1, "member unknown")
            val bond = server.relations.bondOf(member, target) ?: return@route server.fail(1, "你们还没有绑定关系")
            val keepsake = server.relations.keepsakes.firstOrNull { it.id.toString() == request.param("gift_id") }
                ?: return@route server.fail(1, "信物不存在")
            bond.keepsake = keepsake
            server.ok(null)
        }

        // KeepsakeManager.fetchReceiveRelations (at every start): the pending invitations the
        // caller received whose bind page has not been shown yet; the app opens one for each.
        server.route("/members/v1/intimacy_relation/request_arrived") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            fun user(m: Accounts.Member) = mapOf("id" to m.id, "nickname" to m.nickname, "avatar_url" to m.avatar)
            server.ok(mapOf("list" to server.relations.invitations.filter { it.to == member && it.status == 0 && !it.shown }.map {
                mapOf(
                    "msgType" to "SEND_IMY_BIND_REQ", "apply_id" to it.id, "source" to 0, "intimacy_relation_req" to it.type,
                    "data" to mapOf(
                        "title" to "${it.from.nickname}想和你成为${TYPE_NAMES[it.type] ?: ""}", "sub_title" to it.from.nickname,
                        "gift" to mapOf("id" to it.keepsake.id, "name" to it.keepsake.name),
                        "member" to user(it.from), "target" to user(member), "relation_type" to it.type, "status" to it.status,
                    ),
                )
            }))
        }

        // KeepsakeViewModel.deleteKeepsake: the bind page of invitation apply_id was shown to the
        // caller; request_arrived no longer answers it.
        server.route("/members/v1/intimacy_relation/request_showed") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val invitation = server.relations.invitations.firstOrNull { it.id.toString() == request.param("apply_id") && it.to == member }
                ?: return@route server.fail(1, "apply unknown")
            invitation.shown = true
            server.ok(null)
        }

        // MemberIntimacyApplyViewModel.updateApplyStatus: the apply page's answer to a hand-hold
        // application (its rows of intimacy_type 5).
        server.route("/members/v1/intimacy_relation/apply_status") { request -> HandHoldRoutes.answer(server, request) }

        // DranoLorApi.getRelationOnMic (a room's seats, json target_ids): the relation of each pair
        // of those members that holds one, which the line between their seats shows (with their pet).
        server.route("/members/v1/members/relation_onmic") { request ->
            server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val ids = request.json?.getAsJsonArray("target_ids")?.map { it.asString }.orEmpty()
            server.ok(server.relations.bonds.filter { it.a.id in ids && it.b.id in ids }.map { bond ->
                mapOf(
                    "intimacy_relation" to bond.type, "only_for_cp" to (bond.type == 1), "pet" to server.cpPets.petOf(bond.a, bond.b)?.let { server.cpPets.json(it) },
                    "hand_hold_status" to server.handHolds.statusOf(bond.a, bond.b),
                    "keepsake_connect_img" to null, "uids" to listOf(bond.a.id, bond.b.id), "mentor" to null,
                )
            })
        }

        // MemberApi.getRelationAll (the member page opened from a three-person room's seat): the
        // caller's relation with target_id, read bare (code beside the fields): state 101 while his
        // CP invitation waits, intimacy_ship the relation they hold, normal_ship the follow type.
        server.route("/members/v1/relations/all") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("target_id"))
            if (member == null || target == null) return@route server.fail(1, "member unknown")
            val bond = server.relations.bondOf(member, target)
            val applying = server.relations.invitations.any { it.from == member && it.to == target && it.type == 1 && it.status == 0 }
            val follow = (if (target in member.following) 1 else 0) + (if (member in target.following) 2 else 0)
            val reply = mapOf(
                "code" to 0, "id" to target.id, "state" to (if (applying) 101 else 0), "normal_ship" to follow,
                "intimacy_ship" to bond?.let { mapOf("intimacy_relation" to it.type, "score" to it.score) },
                "user" to mapOf("id" to target.id, "nickname" to target.nickname, "avatar" to target.avatar),
            )
            StandInServer.Reply(200, server.gson.toJson(reply))
        }

        // ChatApiService.getNewUserCpGiftPopup (the Messages tab, until answered once): the stand-in
        // runs no new-member CP gift offer, so no member is in it and no popup is due.
        server.route("/members/v1/relation/new_user_cp_gift_popup") { request ->
            server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            server.ok(mapOf("in_strategy" to false, "should_popup" to false, "gift_info" to null))
        }

        // ChatApiService.getIntimacyInvitationState: the status of invitation recordId (0 pending,
        // 1 agreed, 2 refused), asked by the chat's invitation letter row of either member.
        server.route("/members/v1/intimacy_invitation/state") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val invitation = server.relations.invitations.firstOrNull { it.id.toString() == request.param("recordId") && (it.to == member || it.from == member) }
                ?: return@route server.fail(1, "邀请不存在")
            server.ok(invitation.status)
        }

        // MemberCpRelationWallFragment: target_id's CP relation (type 1), the two members and the
        // wall background he set; no wall backgrounds are kept here, so none is offered unlocked.
        server.route("/members/v1/intimacy_relation/relation_wall") { request ->
            val target = server.accounts.byMemberId(request.param("target_id"))
            val bond = if (target == null) null else server.relations.bonds.firstOrNull { it.type == 1 && (it.a == target || it.b == target) }
            if (server.accounts.byToken(request.header("Authorization")) == null || target == null) {
                server.fail(1, "member unknown")
            } else {
                val bgId = server.relations.wallBackgrounds[target.id]
                server.ok(
                    mapOf(
                        "loves_val" to (bond?.score ?: 0),
                        "Bride" to bond?.a?.let { mapOf("id" to it.id, "nickname" to it.nickname, "avatar" to it.avatar) },
                        "BrideGroom" to bond?.b?.let { mapOf("id" to it.id, "nickname" to it.nickname, "avatar" to it.avatar) },
                        "unlock_bg" to emptyList<Any>(),
                        "cur_bg" to bgId?.let { mapOf("id" to it) },
                    )
                )
            }
        }

        // CpRelationWallPreviewDialog: keeps bg_id as the member's wall background.
        server.route("/members/v1/intimacy_relation/relation_wall/bg") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val bgId = request.param("bg_id")?.toIntOrNull() ?: return@route server.fail(1, "background unknown")
            server.relations.wallBackgrounds[member.id] = bgId
            server.ok(mapOf("url" to null))
        }
    }

    private val ANSWERS = setOf(2, 3, 5, 6)

    private val TYPE_NAMES = mapOf(1 to "CP", 2 to "闺蜜", 3 to "铁铁", 4 to "知己")

    private const val APPLY_PAGE_SIZE = 20

    /** The invitation letter the inviter's chat with the invited member shows (its row asks its state). */
    fun letter(server: StandInServer, invitation: Relations.Invitation): Chats.Message =
        server.chats.send(
            invitation.from, invitation.to, "[亲密关系邀请]", "IntimacyRelationInvitationLetter",
            mapOf("relation_type" to invitation.type, "is_one_day_cp" to false, "record_id" to invitation.id),
        )

    /** Sets the status of invitation apply_id sent to the member; an agreed one becomes a relation. */
    private fun answer(server: StandInServer, request: StandInServer.Request): StandInServer.Reply {
        val member = server.accounts.byToken(request.header("Authorization")) ?: return server.fail(1, "member unknown")
        val invitation = server.relations.invitations.firstOrNull { it.id.toString() == request.param("apply_id") && it.to == member }
            ?: return server.fail(1, "apply unknown")
        when (request.param("action")?.toIntOrNull()) {
            2 -> {
                invitation.status = 1
                if (server.relations.bondOf(invitation.from, member) == null) {
                    server.relations.bonds.add(Relations.Bond(invitation.from, member, invitation.type, invitation.keepsake))
                }
            }
            3 -> invitation.status = 2
            // An apply to end the relation: agreed, the relation ends.
            5 -> {
                invitation.status = 5
                server.relations.bondOf(invitation.from, member)?.let { server.relations.bonds.remove(it) }
            }
            6 -> invitation.status = 6
        }
        return server.ok(mapOf("apply_id" to invitation.id))
    }
}
