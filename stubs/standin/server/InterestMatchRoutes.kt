// Stand-in server part: interest (topic) matching, as the app's EchoApi.matchTag asks whether a match may start and then polls for a partner with the same interest tag.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class InterestMatches {
    /** A match made: [member] was paired with [partner], who waited under [tagId], in the chat [chatId]; [topic] is what the member wanted to talk about. */
    class Match(val member: Accounts.Member, val partner: Accounts.Member, val tagId: String, val topic: String?, val chatId: String)

    /** Members waiting for a partner, by interest tag id; a member waits under one tag at a time. */
    val waiting: MutableMap<String, Accounts.Member> = ConcurrentHashMap()

    /** A conversation made for a member who was paired while he waited, by member id. */
    val paired: MutableMap<String, String> = ConcurrentHashMap()

    val matches: MutableList<Match> = CopyOnWriteArrayList()

    /** Matches a member has left today, by member id (none set: no limit). */
    val left: MutableMap<String, Int> = ConcurrentHashMap()
}

object InterestMatchRoutes {

    fun install(server: StandInServer) {
        // EchoApi.matchTag (path chosen by the app side, see echo/EchoApi.java): check=1 says
        // whether a match may start (not when the caller has no matches left today); check=0 pairs
        // the caller with another member waiting under the same tag_id, which uses one of his
        // matches, or keeps him waiting (no conversation yet).
        server.route("/v1/match/tag") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            if (server.interestMatches.left[member.id] == 0) return@route server.fail(1, "今日匹配次数已用完")
            if (request.param("check") == "1") return@route server.ok(mapOf("conversationids" to emptyList<String>()))
            val tag = request.param("tag_id") ?: "0"
            val state = server.interestMatches
            synchronized(state) {
                state.paired.remove(member.id)?.let { return@route server.ok(mapOf("conversationids" to listOf(it))) }
                val partner = state.waiting[tag]
                if (partner == null || partner.id == member.id) {
                    state.waiting.entries.removeIf { it.value.id == member.id }
                    state.waiting[tag] = member
                    return@route server.ok(mapOf("conversationids" to emptyList<String>()))
                }
                state.waiting.remove(tag)
                val chatId = listOf(member.id, partner.id).sorted().joinToString("_")
                state.paired[partner.id] = chatId
                state.matches.add(InterestMatches.Match(member, partner, tag, request.param("topic"), chatId))
                state.left.computeIfPresent(member.id) { _, n -> n - 1 }
                server.ok(mapOf("conversationids" to listOf(chatId)))
            }
        }
    }
}
