// Stand-in server part: what the app only reports (its start, devices, crash logs, burying-point logs), acknowledged and kept.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The reports the app sent: starts, devices, crash logs and burying-point logs. */
class AppReports {
    /** Each app start: the member (null before login) and whether it was a launch. */
    val starts = CopyOnWriteArrayList<Pair<Accounts.Member?, Boolean>>()

    /** The umid given to each device token. */
    val umids = ConcurrentHashMap<String, String>()

    /** The members whose crash logs the server asks for, and the logs they sent (bytes). */
    val crashLogWanted: MutableSet<Accounts.Member> = ConcurrentHashMap.newKeySet()
    val crashLogs = CopyOnWriteArrayList<Pair<Accounts.Member, Int>>()

    /** The burying-point log bodies received. */
    val logs = CopyOnWriteArrayList<String>()
}

object AppReportRoutes {

    fun install(server: StandInServer) {
        fun me(request: StandInServer.Request) = server.accounts.byToken(request.header("Authorization"))

        // ApiService.startApp: the app came to the front (app_launch_request true at launch).
        server.route("/v1/app/start") { request ->
            server.appReports.starts.add(me(request) to (request.param("app_launch_request") == "true"))
            server.ok(null)
        }

        // DeviceTokenService.reportDevice / fetchUmid: the device token's umid, the same for a
        // token each time; no token, no umid.
        fun umid(request: StandInServer.Request): StandInServer.Reply {
            val token = request.param("device_token")
            if (token.isNullOrEmpty()) return server.fail(1, "device_token missing")
            return server.ok(mapOf("umid" to server.appReports.umids.computeIfAbsent(token) { server.accounts.newSecret(12) }))
        }
        server.route("/risk/v1/device_report") { request -> umid(request) }
        server.route("/risk/v1/fetch_umid") { request -> umid(request) }

        // ApiService.getCrashUploadCheck: whether the server asks for this member's crash log.
        server.route("/versions/v1/crash_reports/can_upload") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            server.ok(mapOf("has_me" to (member in server.appReports.crashLogWanted)))
        }

        // ApiService.uploadCrashLog (multipart): the asked-for log; the ask is then answered.
        server.route("/versions/v1/crash_reports/upload_log") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val log = request.parts.values.firstOrNull() ?: return@route server.fail(2, "log missing")
            server.appReports.crashLogs.add(member to log.size)
            server.appReports.crashLogWanted.remove(member)
            server.ok(emptyMap<String, Any>())
        }

        // BuryingPointApi / DranoLorApi: the chat and room burying-point logs (a JSON body).
        server.route("/chats/v1/burying_point_log") { request ->
            server.appReports.logs.add(request.body)
            server.ok(emptyMap<String, Any>())
        }
    }
}
