// Stand-in server part: close friends (密友, kept by InviteRoutes) as the app lists, applies for, answers and unbinds them, who follows a member, and ending relations (RelationRoutes' bonds).
package standin.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import java.io.StringReader
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class FriendApplies {
    /** An application from [from] to [to] to be close friends: [status] 0 pending, 1 agreed, 2 ignored. */
    class Apply(
        val from: Accounts.Member, val to: Accounts.Member, val id: Int = nextId.getAndIncrement(), var status: Int = 0,
        val createdAt: Long = System.currentTimeMillis() / 1000,
    )

    companion object {
        private val nextId = AtomicInteger(1)
    }

    val applies: MutableList<Apply> = CopyOnWriteArrayList()

    fun pending(from: Accounts.Member, to: Accounts.Member): Apply? =
        applies.firstOrNull { it.from == from && it.to == to && it.status == 0 }
}

object FriendRoutes {

    /** The most close friends a member holds (FriendListBean.max_num). */
    const val MAX_FRIENDS = 10

    private const val PAGE_SIZE = 20

    private fun friendsOf(server: StandInServer, me: Accounts.Member): List<Accounts.Member> =
        server.invites.closeFriends.mapNotNull { (a, b) -> if (a.id == me.id) b else if (b.id == me.id) a else null }.distinct()

    private fun user(m: Accounts.Member) =
        mapOf("id" to m.id, "member_id" to m.memberId, "nickname" to m.nickname, "avatar_url" to m.avatar, "sex" to m.sex, "age" to m.age)

    /** The first JSON object of [body], read leniently (InviteCloseFriendListPresenter's body ends with a stray brace). */
    private fun lenientJson(body: String): JsonObject? = runCatching {
        JsonParser.parseReader(JsonReader(StringReader(body)).apply { isLenient = true }).asJsonObject
    }.getOrNull()

    fun install(server: StandInServer) {
        fun member(request: StandInServer.Request) = server.accounts.byToken(request.header("Authorization"))

        // MomentApi.listFriends / getFriendList / getQueryFriends: the caller's close friends, each
        // with the relation and intimacy he holds with him (RelationRoutes' bonds).
        server.route("/members/v1/friends") { request ->
            val me = member(request) ?: return@route server.fail(401, "not logged in")
            server.ok(mapOf("max_num" to MAX_FRIENDS, "list" to friendsOf(server, me).map { friend ->
                val bond = server.relations.bondOf(me, friend)
                user(friend) + mapOf(
                    "intimacy_relation" to (bond?.type ?: 0), "intimacy_score" to (bond?.score ?: 0),
                    "byebye_gift_count" to server.relations.byebyePrice, "byebye_gift_cost_type" to "rose",
                )
            }))
        }

        // Applying to be close friends and answering (MomentApi action, MemberApi state): 1 applies
        // to target_id (agreeing when he applied first), 2 agrees to his application, 3 ignores it.
        // apply_friend_status answers 1 applied, 10 friends now, 0 ignored; 17000 when either holds
        // MAX_FRIENDS friends.
        val apply = { request: StandInServer.Request ->
            val me = member(request)
            val target = server.accounts.byMemberId(request.param("target_id"))
            val action = (request.param("action") ?: request.param("state"))?.toIntOrNull()
            val applies = server.friendApplies
            synchronized(applies) {
                fun befriend(theirs: FriendApplies.Apply): StandInServer.Reply {
                    if (friendsOf(server, me!!).size >= MAX_FRIENDS || friendsOf(server, target!!).size >= MAX_FRIENDS) {
                        return server.fail(17000, "密友数量已达上限")
                    }
                    theirs.status = 1
                    server.invites.closeFriends.add(target to me)
                    return server.ok(mapOf("apply_friend_status" to 10))
                }
                when {
                    me == null || target == null || target == me -> server.fail(1, "member unknown")
                    action !in 1..3 -> server.fail(1, "action unknown")
                    server.invites.areCloseFriends(me, target) -> server.fail(1, "你们已经是密友了")
                    action == 1 -> applies.pending(target, me)?.let { befriend(it) } ?: run {
                        if (applies.pending(me, target) == null) applies.applies.add(FriendApplies.Apply(me, target))
                        server.ok(mapOf("apply_friend_status" to 1))
                    }
                    else -> {
                        val theirs = applies.pending(target, me) ?: return@synchronized server.fail(1, "没有这条申请")
                        if (action == 2) befriend(theirs) else {
                            theirs.status = 2
                            server.ok(mapOf("apply_friend_status" to 0))
                        }
                    }
                }
            }
        }
        server.route("/members/v1/friends/apply_friend", apply)
        server.route("/members/v1/relations/apply_friend", apply)

        // FriendApplyPresenter: the applications sent to the caller, and his own that were agreed
        // (apply_action 1), newest first, below id (the first page for 0); click_id comes first.
        server.route("/members/v1/friends/apply_friends_notifications") { request ->
            val me = member(request) ?: return@route server.fail(401, "not logged in")
            val below = request.param("id")?.toIntOrNull()?.takeIf { it > 0 } ?: Int.MAX_VALUE
            val top = request.param("click_id")?.toIntOrNull()
            val list = server.friendApplies.applies
                .filter { (it.to == me || (it.from == me && it.status == 1)) && it.id < below }
                .sortedWith(compareBy<FriendApplies.Apply> { it.id != top }.thenByDescending { it.id })
                .take(PAGE_SIZE)
            server.ok(list.map {
                val mine = it.from == me
                mapOf(
                    "id" to it.id.toString(), "status" to it.status, "apply_action" to (if (mine) 1 else 0),
                    "created_at" to it.createdAt, "source" to 0, "user" to user(if (mine) it.to else it.from),
                )
            })
        }

        // Unbinding a close friend (MomentApi GET, MemberApi form): the pair stops being friends.
        val unbind = { request: StandInServer.Request ->
            val me = member(request)
            val target = server.accounts.byMemberId(request.param("target_id"))
            when {
                me == null || target == null -> server.fail(1, "member unknown")
                !server.invites.areCloseFriends(me, target) -> server.fail(1, "你们还不是密友")
                else -> {
                    server.invites.closeFriends.removeIf { (a, b) -> (a.id == me.id && b.id == target.id) || (a.id == target.id && b.id == me.id) }
                    server.ok(null)
                }
            }
        }
        server.route("/members/v1/friends/unbind", unbind)
        server.route("/members/v1/relations/unbind_friend", unbind)

        // FollowApplyPresenter.listFollowMe: who follows the caller, follow_type 3 when he follows
        // back, PAGE_SIZE a page.
        server.route("/members/v1/relations/follow_me") { request ->
            val me = member(request) ?: return@route server.fail(401, "not logged in")
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val fans = server.accounts.all().filter { me in it.following }.sortedBy { it.uid }.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
            server.ok(fans.map { fan ->
                mapOf(
                    "id" to fan.uid.toInt(), "follow_type" to (if (fan in me.following) 3 else 2),
                    "user" to mapOf("id" to fan.id, "nickname" to fan.nickname, "avatar_url" to fan.avatar, "sex" to fan.sex, "age" to fan.age),
                )
            })
        }

        // DranoLorApi.getFollowInfo: the caller's follow type with each member of list.
        server.route("/members/v1/relations/follow_info") { request ->
            val me = member(request) ?: return@route server.fail(401, "not logged in")
            val ids = request.query["list"]?.split(',').orEmpty()
            server.ok(mapOf("list" to ids.mapNotNull { server.accounts.byMemberId(it) }.map { other ->
                user(other) + ("follow_type" to (if (other in me.following) 1 else 0) + (if (me in other.following) 2 else 0))
            }))
        }

        // Ending a relation (MemberApi.cancelRelation, MomentApi.cancelIntimacyRelation; action 4):
        // with the farewell gift it ends now, paid in gold (50101 when short); without, the other
        // side gets an apply to end it (status 4 on the apply list, answered there).
        val cancel = { request: StandInServer.Request ->
            val json = request.json ?: lenientJson(request.body)
            fun field(name: String) = request.param(name) ?: json?.get(name)?.takeUnless { it.isJsonNull }?.asString
            val me = member(request)
            val target = server.accounts.byMemberId(field("target_id"))
            val bond = if (me == null || target == null) null else server.relations.bondOf(me, target)
            when {
                me == null || target == null -> server.fail(1, "member unknown")
                bond == null || field("type")?.toIntOrNull()?.let { it != bond.type } == true -> server.fail(1, "你们没有这个关系")
                field("with_byebye_gift") == "true" -> synchronized(server.pays) {
                    val price = server.relations.byebyePrice.toLong()
                    val gold = server.pays.gold[me.id] ?: 0L
                    if (gold < price) return@synchronized server.fail(50101, "金币不足")
                    server.pays.gold[me.id] = gold - price
                    server.relations.bonds.remove(bond)
                    server.ok(null)
                }
                server.relations.invitations.any { it.from == me && it.to == target && it.status == 4 } -> server.fail(1, "已申请解除")
                else -> {
                    server.relations.invitations.add(Relations.Invitation(me, target, bond.type, bond.keepsake, status = 4))
                    server.ok(null)
                }
            }
        }
        server.route("/members/v1/relations/cancel", cancel)
        server.route("/members/v1/intimacy_relation/cancel", cancel)

        // MemberInfoViewModel: the farewell gift that ends a relation at once.
        server.route("/members/v1/relations/friend_dissolve_popup") { request ->
            member(request) ?: return@route server.fail(401, "not logged in")
            server.ok(mapOf("need_popup" to (server.relations.byebyePrice > 0), "bye_gift_id" to 0, "bye_gift_price" to server.relations.byebyePrice, "bye_gift_name" to "分手祝福"))
        }

        // MemberInfoViewModel.fetchRemoveCpBefore: no lock time is kept, so a CP can end any time.
        server.route("/members/v1/relations/cancel_cp_limit") { request ->
            member(request) ?: return@route server.fail(401, "not logged in")
            server.ok(mapOf("limit_time_desc" to null, "can_cancel_without_gift_at" to 0))
        }
    }
}
