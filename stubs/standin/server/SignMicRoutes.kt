// Stand-in server part: the new member's 7-day on-mic sign-in (上麦签到): each day's reward and the days he signed.
package standin.server

import java.util.concurrent.ConcurrentHashMap

/** The sign-in rewards of days 1 to 7 (in fen) and, by member id, the days each member signed. */
class SignMics {
    val rewards = mutableListOf(100L, 200L, 300L, 400L, 500L, 600L, 1000L)
    val signedDays = ConcurrentHashMap<String, MutableSet<Int>>()

    /** The date each member last signed, by member id. */
    val lastSignedOn = ConcurrentHashMap<String, java.time.LocalDate>()

    /** [member] signs [day] of his seven, on [date] (a day before today by default). */
    fun sign(member: Accounts.Member, day: Int, date: java.time.LocalDate = java.time.LocalDate.now().minusDays(1)) {
        signedDays.getOrPut(member.id) { ConcurrentHashMap.newKeySet() }.add(day)
        lastSignedOn.merge(member.id, date) { a, b -> maxOf(a, b) }
    }
}

object SignMicRoutes {

    fun install(server: StandInServer) {
        // DranoLorApi/EchoApi getSignMicInfo: the caller's seven days, each with its reward and
        // status 1 once signed; today is the day after his last signed one; is_sign_flag: whether
        // he signed today.
        server.route("/member-asset/v1/sign_mic_activity/info") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            val signed = server.signMics.signedDays[me.id].orEmpty()
            val days = server.signMics.rewards.mapIndexed { i, reward ->
                mapOf("day" to i + 1, "reward_score" to reward, "status" to if (i + 1 in signed) 1 else 0)
            }
            server.ok(mapOf("sign_mic" to mapOf(
                "sign_day_data_list" to days, "register_nature_day" to (signed.maxOrNull() ?: 0) + 1, "is_sign_flag" to (server.signMics.lastSignedOn[me.id] == java.time.LocalDate.now()),
            )))
        }
    }
}
