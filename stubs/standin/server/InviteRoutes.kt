// Stand-in server part: close-friend invite codes (密友邀请码), each member's own, and the close friends made by binding one.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Each member's invite code ("tt" and 8 more characters), and the close-friend pairs made with codes. */
class Invites {
    private val codes = ConcurrentHashMap<String, String>()

    /** The pairs bound, each as (who bound, whose code). */
    val closeFriends = CopyOnWriteArrayList<Pair<Accounts.Member, Accounts.Member>>()

    fun codeOf(member: Accounts.Member): String = codes.computeIfAbsent(member.id) { "tt" + it.padStart(8, '0').takeLast(8) }

    fun ownerOf(code: String?, accounts: Accounts): Accounts.Member? =
        codes.entries.firstOrNull { it.value == code }?.let { accounts.byMemberId(it.key) }

    fun areCloseFriends(a: Accounts.Member, b: Accounts.Member) =
        closeFriends.any { (x, y) -> (x.id == a.id && y.id == b.id) || (x.id == b.id && y.id == a.id) }
}

object InviteRoutes {

    fun install(server: StandInServer) {
        // MomentApi.selfToFriend: the caller's own invite code, which his QR code and links carry.
        server.route("/members/v1/self_to_friend") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            server.ok(mapOf("nickname" to me.nickname, "avatar_url" to me.avatar, "code" to server.invites.codeOf(me)))
        }
        // MomentApi.bindFriend: the caller binds the code's owner as his close friend; an unknown
        // code, his own code or a friend already bound fails.
        server.route("/members/v1/friends/bind") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            val owner = server.invites.ownerOf(request.param("code"), server.accounts)
            when {
                owner == null -> server.fail(1, "邀请码无效")
                owner.id == me.id -> server.fail(1, "不能添加自己为密友")
                server.invites.areCloseFriends(me, owner) -> server.fail(1, "你们已经是密友了")
                else -> {
                    server.invites.closeFriends.add(me to owner)
                    server.ok(mapOf(
                        "status" to true, "title" to "你和${owner.nickname}成为了密友", "apply_result_text" to "添加成功",
                        "target_nickname" to owner.nickname, "target_avatar_url" to owner.avatar, "self_avatar_url" to me.avatar,
                    ))
                }
            }
        }
    }
}
