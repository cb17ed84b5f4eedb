// Stand-in server part: encounter matching (相遇), as the app's EchoApi asks how many meets a member has left today and asks for a meet.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Encounters {
    /** A meet made: [member] asked and was paired with [partner] in the chat [chatId]. */
    class Meet(val member: Accounts.Member, val partner: Accounts.Member, val chatId: String)

    /** Meets a member may still ask for today, by member id (none when not set). */
    val left: MutableMap<String, Int> = ConcurrentHashMap()

    /** Meets a member has used today, by member id. */
    val used: MutableMap<String, Int> = ConcurrentHashMap()

    /** Members waiting to be met, first come first paired. */
    val waiting: MutableList<Accounts.Member> = CopyOnWriteArrayList()

    val meets: MutableList<Meet> = CopyOnWriteArrayList()
}

object EncounterRoutes {

    fun install(server: StandInServer) {
        // EchoApi.getMeetCount: the caller's meets used and left today.
        server.route("/v1/match/active/meet_num") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val left = server.encounters.left[member.id] ?: 0
            val used = server.encounters.used[member.id] ?: 0
            server.ok(mapOf("used_num" to used, "left_num" to left, "max_num" to used + left))
        }

        // EchoApi.getActiveMeet: pairs the caller with the first other member waiting, using one of
        // his meets; the chat of the pair is the one meet_to_chat gives them. Nobody waiting: no chat.
        server.route("/v1/match/active/meet") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val encounters = server.encounters
            synchronized(encounters) {
                val left = encounters.left[member.id] ?: 0
                if (left <= 0) return@route server.fail(1, "今日次数使用完毕，请明日再来")
                val partner = encounters.waiting.firstOrNull { it.id != member.id } ?: return@route server.ok(mapOf("chat_id" to null))
                encounters.waiting.remove(partner)
                encounters.left[member.id] = left - 1
                encounters.used[member.id] = (encounters.used[member.id] ?: 0) + 1
                val meet = Encounters.Meet(member, partner, listOf(member.id, partner.id).sorted().joinToString("_"))
                encounters.meets.add(meet)
                server.ok(mapOf("chat_id" to meet.chatId))
            }
        }
    }
}
