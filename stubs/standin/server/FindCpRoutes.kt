// Stand-in server part: the find-CP match queue, as the app's DranoLorApi tryst2_cp call joins and leaves it.
package standin.server

import java.util.concurrent.ConcurrentHashMap

class FindCps {
    /** Members waiting for a CP, by member id, with the entry they came from (event_source). */
    val queue: MutableMap<String, String> = ConcurrentHashMap()

    /** Times each member asked to be matched (a waiting member asks again every 30 s). */
    val asks: MutableMap<String, Int> = ConcurrentHashMap()
}

object FindCpRoutes {

    fun install(server: StandInServer) {
        // DranoLorApi.requestTryst2Cp: request_type 1 leaves the queue; any other joins it (or
        // stays in it) with the page's event_source.
        server.route("/v1/match/room/tryst2_cp") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            if (request.param("request_type") == "1") {
                server.findCps.queue.remove(member.id)
            } else {
                server.findCps.queue[member.id] = request.param("event_source").orEmpty()
                server.findCps.asks.merge(member.id, 1, Int::plus)
            }
            server.ok(null)
        }
    }
}
