// Stand-in server part: account appeals (the app's ApiService.submitReport, members/v1/reports/appeal, and
// AppealApi.appealStatus): each appeal's reason and attachments, kept per member.
package standin.server

import java.util.concurrent.CopyOnWriteArrayList

/** The appeals members sent, oldest first. */
class Appeals {
    class Appeal(val member: Accounts.Member, val reason: String, val attachments: Int)

    val all: MutableList<Appeal> = CopyOnWriteArrayList()

    fun of(member: Accounts.Member) = all.filter { it.member.id == member.id }
}

object AppealRoutes {

    fun install(server: StandInServer) {
        // An appeal: the reason (report[reason]) and pictures (images[]) or a video (videos).
        server.route("/members/v1/reports/appeal") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val reason = request.parts["report[reason]"]?.toString(Charsets.UTF_8)?.trim()
            if (reason.isNullOrEmpty()) return@route server.fail(1, "请输入申诉理由")
            val attachments = request.parts.keys.count { it == "images[]" || it == "videos" }
            server.appeals.all.add(Appeals.Appeal(member, reason, attachments))
            server.ok(mapOf<String, Any>())
        }
        // The caller's appeal state: 0 none sent, 1 under review.
        server.route("/members/v1/reports/appeal_status") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            server.ok(mapOf("appeal_status" to if (server.appeals.of(member).isEmpty()) 0 else 1))
        }
    }
}
