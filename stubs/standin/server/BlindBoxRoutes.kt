// Stand-in server part: blind-box matching (盲盒), as the app's EchoApi asks how many blind boxes a member may still open today and polls a box for a partner.
package standin.server

import java.util.concurrent.ConcurrentHashMap

/** The blind boxes the server keeps: members' boxes left today, who waits in each box and who was paired. */
class BlindBoxes {
    /** Boxes a member may still open today, by member id (none when not set). */
    val left: MutableMap<String, Int> = ConcurrentHashMap()

    /** Members waiting in a box, by box type id; one waits per box. */
    val waiting: MutableMap<String, Accounts.Member> = ConcurrentHashMap()

    /** The partner found for a member while he waited, by member id. */
    val paired: MutableMap<String, Accounts.Member> = ConcurrentHashMap()
}

object BlindBoxRoutes {

    private fun info(m: Accounts.Member) = mapOf(
        "member_id" to m.id,
        "avatar_url" to m.avatar,
        "nickname" to m.nickname,
        "saying" to null,
        "prologue" to emptyList<String>(),
        "tags" to emptyList<Any>(),
    )

    fun install(server: StandInServer) {
        // EchoApi.getBlindBoxRemainCount (path chosen by the app side, see echo/EchoApi.java).
        server.route("/v1/match/blind_box/remain_num") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            server.ok(mapOf("num" to (server.blindBoxes.left[member.id] ?: 0)))
        }

        // EchoApi.matchBlindBox: pairs the caller with the member waiting in the same box (type_id),
        // using one of his boxes; nobody waiting: he waits and the list is empty.
        server.route("/v1/match/blind_box") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val box = request.param("type_id") ?: "0"
            val boxes = server.blindBoxes
            synchronized(boxes) {
                val (left, waiting, paired) = Triple(boxes.left, boxes.waiting, boxes.paired)
                paired.remove(member.id)?.let { return@route server.ok(mapOf("list" to listOf(info(it)))) }
                val partner = waiting[box]
                if (partner == null || partner.id == member.id) {
                    waiting.entries.removeIf { it.value.id == member.id }
                    waiting[box] = member
                    return@route server.ok(mapOf("list" to emptyList<Any>()))
                }
                val n = left[member.id] ?: 0
                if (n <= 0) return@route server.fail(1, "超出今日匹配次数上限")
                left[member.id] = n - 1
                waiting.remove(box)
                paired[partner.id] = member
                server.ok(mapOf("list" to listOf(info(partner))))
            }
        }
    }
}
