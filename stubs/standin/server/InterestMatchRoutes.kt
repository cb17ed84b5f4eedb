// Stand-in server part: interest (topic) matching, as the app's EchoApi.matchTag asks whether a match may start and then polls for a partner with the same interest tag.
package standin.server

import java.util.concurrent.ConcurrentHashMap

object InterestMatchRoutes {

    /** Members waiting for a partner, by interest tag id; a member waits under one tag at a time. */
    private val waiting: MutableMap<String, String> = ConcurrentHashMap()

    /** A conversation made for a member who was paired while he waited, by member id. */
    private val paired: MutableMap<String, String> = ConcurrentHashMap()

    fun install(server: StandInServer) {
        // EchoApi.matchTag (path chosen by the app side, see echo/EchoApi.java): check=1 only says a
        // match may start; check=0 pairs the caller with another member waiting under the same
        // tag_id, or keeps him waiting (no conversation yet).
        server.route("/v1/match/tag") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            if (request.param("check") == "1") return@route server.ok(mapOf("conversationids" to emptyList<String>()))
            val tag = request.param("tag_id") ?: "0"
            synchronized(this) {
                paired.remove(member.id)?.let { return@route server.ok(mapOf("conversationids" to listOf(it))) }
                val partner = waiting[tag]
                if (partner == null || partner == member.id) {
                    waiting.entries.removeIf { it.value == member.id }
                    waiting[tag] = member.id
                    return@route server.ok(mapOf("conversationids" to emptyList<String>()))
                }
                waiting.remove(tag)
                val chatId = listOf(member.id, partner).sorted().joinToString("_")
                paired[partner] = chatId
                server.ok(mapOf("conversationids" to listOf(chatId)))
            }
        }
    }
}
