// Stand-in server part: the reasons a member may be reported for, and the reports members send, as the app's ReportService asks for and posts them.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The report reasons on offer and the reports received. */
class Reports {
    /** A reason ([cid], [title]) with its sub-types. */
    class Reason(val cid: String, val title: String, val subs: List<Reason> = emptyList())

    /** A report one member sent about another, with the names of the evidence files it carried. */
    class Report(val reporter: Accounts.Member, val target: Accounts.Member, val category: String, val subCategory: String,
                 val reason: String, val source: String, val evidence: List<String>)

    val reasons: MutableList<Reason> = CopyOnWriteArrayList()
    val received: MutableList<Report> = CopyOnWriteArrayList()
}

object ReportRoutes {

    private val all = ConcurrentHashMap<StandInServer, Reports>()

    /** This server's reasons and reports. */
    val StandInServer.reports: Reports get() = all.getOrPut(this) { Reports() }

    private fun json(reason: Reports.Reason): Map<String, Any> =
        mapOf("cid" to reason.cid, "title" to reason.title, "subs" to reason.subs.map(::json))

    fun install(server: StandInServer) {
        // ReportService.getReportData: the reasons a logged-in member may pick.
        server.route("/members/v1/reports/categories") { request ->
            if (server.accounts.byToken(request.header("Authorization")) == null) server.fail(1, "member unknown")
            else server.ok(server.reports.reasons.map(::json))
        }

        // ReportService.postReportMember: keeps the report when its reason (and sub-type, if the
        // reason has any) is on offer and it carries evidence; a second report of the same member
        // for the same reason is refused with 501005.
        server.route("/members/v1/reports/member") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("target_id"))
            val reason = server.reports.reasons.firstOrNull { it.cid == request.param("report[report_category]") }
            val sub = request.param("report[report_sub_category]") ?: "0"
            val evidence = request.parts.keys.filter { it == "images[]" || it == "videos" }
            when {
                member == null || target == null -> server.fail(1, "member unknown")
                reason == null || (reason.subs.isNotEmpty() && reason.subs.none { it.cid == sub }) -> server.fail(1, "reason unknown")
                evidence.isEmpty() -> server.fail(1, "evidence missing")
                server.reports.received.any { it.reporter == member && it.target == target && it.category == reason.cid } -> server.fail(501005, "已举报")
                else -> {
                    val report = Reports.Report(member, target, reason.cid, sub, request.param("report[reason]").orEmpty(),
                        request.param("report[report_source]").orEmpty(), evidence)
                    server.reports.received.add(report)
                    server.ok(mapOf("target_id" to target.id, "report_category" to report.category, "report_sub_category" to report.subCategory))
                }
            }
        }

        // ChatApiService.reportMember: the report a chat's risk hint sends about the member who
        // wrote the flagged message (its fields in the query, no evidence files: the message is
        // the evidence). The same member reported twice for one category is refused with 501005.
        server.route("/v1/reports/member") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("target_id"))
            val category = request.param("report[report_category]")
            when {
                member == null || target == null || target == member -> server.fail(1, "member unknown")
                category.isNullOrEmpty() -> server.fail(1, "reason unknown")
                server.reports.received.any { it.reporter == member && it.target == target && it.category == category } -> server.fail(501005, "已举报")
                else -> {
                    val report = Reports.Report(member, target, category, request.param("report[report_sub_category]") ?: "0",
                        request.param("report[reason]").orEmpty(), request.param("report[report_source]").orEmpty(), emptyList())
                    server.reports.received.add(report)
                    server.ok(mapOf("result" to "ok"))
                }
            }
        }
    }
}
