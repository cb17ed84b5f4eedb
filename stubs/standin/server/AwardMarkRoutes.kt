// Stand-in server part: the members' red-packet progress (award_mark) as the room's red-packet icon shows it
// (DranoLorApi.getAwardMark): a member's mic-connect reward minutes and his private-message reward points.
package standin.server

import java.util.concurrent.ConcurrentHashMap

/** Each member's reward progress, as a test sets it up. */
class AwardMarks {
    /** The mic-connect reward: [totalMins] a day, [usedMins] of them used. */
    class Carry(val totalMins: Int, val usedMins: Int)

    /** The private-message reward: [total] points a day, [cost] used, [receivedToday] by the anchor today. */
    class Chat(val total: Int, val cost: Int, val receivedToday: Int, val ruleText: String? = null)

    val carries = ConcurrentHashMap<String, Carry>()
    val chats = ConcurrentHashMap<String, Chat>()
}

object AwardMarkRoutes {
    fun install(server: StandInServer) {
        // DranoLorApi.getAwardMark: the progress of the member [uid] (PublicLiveRedPackageProgressBean); a
        // part the member doesn't have is left out.
        server.route("/members/v1/award_mark") { request ->
            server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val uid = request.param("uid") ?: return@route server.fail(1, "uid missing")
            val data = mutableMapOf<String, Any>()
            server.awardMarks.carries[uid]?.let {
                data["carry_award"] = mapOf("member_id" to uid, "total_mins" to it.totalMins, "used_mins" to it.usedMins)
            }
            server.awardMarks.chats[uid]?.let {
                data["chat_integral"] = mapOf("member_id" to uid, "target_user_total" to it.total, "target_user_cost" to it.cost,
                    "anchor_receive_today" to it.receivedToday, "rule_text" to it.ruleText)
            }
            server.ok(data)
        }
    }
}
