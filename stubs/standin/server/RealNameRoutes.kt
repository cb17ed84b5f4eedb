// Stand-in server part: real-name checks (实名认证): the name and ID number members send with the face check's ticket
// (/auth/v1/ali_auth), the CTID check (/members/v1/identity_auth), the member's real-name record and the paths the server
// answers 50061 ("complete the real-name check first") for members without one. No face engine nor identity registry
// can be had here, so no check ever passes.
package standin.server

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class RealNames {
    /** What a member sent for a check: the scene, the (decrypted) name and ID number, and the face ticket issued. */
    class Submission(val member: Accounts.Member, val scene: String?, val name: String?, val idCardNo: String?, val ticket: String)

    val submissions = CopyOnWriteArrayList<Submission>()

    /** The real names of members whose check passed, by member id. */
    val verified = ConcurrentHashMap<String, String>()

    /** The paths that members without a real name are refused (the server's rules, set by a test). */
    val requiredOn: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** CTID checks asked for: request id to member, with the serial number the config handed out. */
    val ctidRequests = ConcurrentHashMap<String, Accounts.Member>()

    /** The server's CTID organisation id, handed out with each check's config. */
    var ctidOrgId: String = "org-standin"

    /** Code 50061 with the scene of the check asked for, or null when [request] may pass. */
    fun refusal(server: StandInServer, request: StandInServer.Request): StandInServer.Reply? {
        if (request.path !in requiredOn) return null
        val member = server.accounts.byToken(request.header("Authorization")) ?: return null
        if (verified.containsKey(member.id)) return null
        return StandInServer.Reply(200, server.gson.toJson(mapOf(
            "code" to 50061, "error" to "请先完成实名认证", "scene" to "RPBioOnly", "data" to null)))
    }
}

object RealNameRoutes {

    fun install(server: StandInServer) {
        val names = server.realNames
        // AliAuthRepository.authenticate / AuthApi.aliAuth: the name and ID number (encrypted with
        // the member key) are kept with a new ticket for the face step. A name-only check
        // (name_auth) would need the identity registry, which is not here.
        server.route("/auth/v1/ali_auth") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            val name = server.fieldCipher.decrypt(request.param("real_name") ?: request.param("name"))
            val idCardNo = server.fieldCipher.decrypt(request.param("id_card_no"))
            val scene = request.param("scene")
            if (scene == "RPBioOnly" && (name.isNullOrBlank() || idCardNo.isNullOrBlank())) {
                return@route server.fail(1, "请填写完整的资料")
            }
            val ticket = UUID.randomUUID().toString()
            names.submissions.add(RealNames.Submission(me, scene, name, idCardNo, ticket))
            if (request.param("name_auth") == "true") return@route server.fail(1, "身份信息核验服务不可用")
            server.gson.toJson(mapOf("code" to 0, "success" to true, "token" to "face-$ticket", "ticket_id" to ticket, "face" to true))
                .let { StandInServer.Reply(200, it) }
        }
        // AliAuthRepository.checkToken: a ticket passes only with a passed face check, which the
        // stand-in can't make.
        server.route("/auth/v1/ali_auth/result") { request ->
            if (names.submissions.none { it.ticket == request.param("ticket_id") }) server.fail(1, "认证记录不存在")
            else server.fail(1, "人脸核验未完成")
        }
        // MemberApi.getRealName: the member's verified real name (none before a check passed).
        server.route("/member-asset/v1/real_name") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            server.ok(mapOf("name" to names.verified[me.id]))
        }
        // GameApi.getRealAuthInfo (asked before a Zego room game loads): passes only for a member whose
        // real name is verified.
        server.route("/live/v1/rooms/real_auth_info") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            names.verified[me.id]?.let { server.ok(mapOf("name" to it)) } ?: server.fail(50061, "请先完成实名认证")
        }
        // CtidAuthApi: the config hands out the organisation and a new serial number; a submitted
        // check is kept and its result can't pass without the identity platform.
        server.route("/members/v1/identity_auth/cfg") { request ->
            server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            server.ok(bizData(UUID.randomUUID().toString(), mapOf("orgId" to names.ctidOrgId, "bizSeq" to UUID.randomUUID().toString())))
        }
        server.route("/members/v1/identity_auth") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            val requestId = UUID.randomUUID().toString()
            names.ctidRequests[requestId] = me
            server.ok(bizData(requestId, mapOf("result_code" to "0", "result_desc" to "已提交")))
        }
        server.route("/members/v1/identity_auth/result") { request ->
            val requestId = request.param("request_id")
            if (requestId == null || !names.ctidRequests.containsKey(requestId)) return@route server.fail(1, "认证记录不存在")
            server.ok(bizData(requestId, mapOf("auth_status" to 2, "result_desc" to "身份核验未通过")))
        }
    }

    private fun bizData(requestId: String, result: Any) =
        mapOf("biz_code" to 200, "biz_msg" to "ok", "request_id" to requestId, "result" to result)
}
