// Stand-in server part: new members binding the invite code of the member who invited them (InviteApi
// /members/v1/new_invite/bind); the codes are the members' own invite codes (see [Invites]).
package standin.server

import java.util.concurrent.ConcurrentHashMap

/** Who invited whom: the invited member's id to the inviter. A member is invited once. */
class NewInvites {
    val inviterOf = ConcurrentHashMap<String, Accounts.Member>()
}

object InviteBindRoutes {

    fun install(server: StandInServer) {
        // InviteApi.bindNewInvite: the owner of invite_code becomes the caller's inviter; answers him.
        server.route("/members/v1/new_invite/bind") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            val inviter = server.invites.ownerOf(request.param("invite_code"), server.accounts)
            when {
                inviter == null -> server.fail(1, "邀请码无效")
                inviter.id == me.id -> server.fail(1, "不能填写自己的邀请码")
                server.newInvites.inviterOf.putIfAbsent(me.id, inviter) != null -> server.fail(1, "已绑定过邀请人")
                else -> server.ok(mapOf("member" to mapOf("id" to inviter.id, "nickname" to inviter.nickname)))
            }
        }

        // InviteApi.bindCommonInvite: the same binding, from a general invite link's code.
        server.route("/members/v1/common_invite/bind") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            val inviter = server.invites.ownerOf(request.param("invite_code"), server.accounts)
            when {
                inviter == null -> server.fail(1, "邀请码无效")
                inviter.id == me.id -> server.fail(1, "不能填写自己的邀请码")
                server.newInvites.inviterOf.putIfAbsent(me.id, inviter) != null -> server.fail(1, "已绑定过邀请人")
                else -> server.ok(mapOf("member" to mapOf("id" to inviter.id, "nickname" to inviter.nickname)))
            }
        }

        // MemberRelationApi.reportInvite: an invite code typed in the settings: ope 0 looks up its
        // owner, ope 1 binds him as the caller's inviter (the same rules as above).
        server.route("/members/v1/outer/report") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            val inviter = server.invites.ownerOf(request.param("invite_code"), server.accounts)
            when {
                inviter == null -> server.fail(1, "邀请码无效")
                inviter.id == me.id -> server.fail(1, "不能填写自己的邀请码")
                server.newInvites.inviterOf[me.id] != null -> server.fail(1, "已绑定过邀请人")
                request.param("ope") == "1" && server.newInvites.inviterOf.putIfAbsent(me.id, inviter) != null -> server.fail(1, "已绑定过邀请人")
                else -> server.ok(mapOf("member" to mapOf("id" to inviter.id, "member_id" to inviter.memberId, "nickname" to inviter.nickname, "avatar" to inviter.avatar, "sex" to inviter.sex)))
            }
        }
    }
}
