// Stand-in server part: the new member's 7-day on-mic sign-in (上麦签到): each day's reward and the days he signed.
package standin.server

import java.util.concurrent.ConcurrentHashMap

/** The sign-in rewards of days 1 to 7 (in fen) and, by member id, the days each member signed. */
class SignMics {
    val rewards = mutableListOf(100L, 200L, 300L, 400L, 500L, 600L, 1000L)
    val signedDays = ConcurrentHashMap<String, MutableSet<Int>>()

    /** The date each member last signed, by member id. */
    val lastSignedOn = ConcurrentHashMap<String, java.time.LocalDate>()

    /** The cash (fen) each minute on a mic earns a female member, and the extra cash at her 15th and 30th minute of a day. */
    val minuteReward = 10L
    val extraRewards = mapOf(15 to 50L, 30 to 150L)

    /** The minutes a day that earn cash; after them the on-mic red packet stops for the day. */
    var dailyMinutes = 60

    /** The minutes on a mic each member signed, by member id, and the day they count for. */
    val minutesOnMic = ConcurrentHashMap<String, Pair<java.time.LocalDate, Int>>()

    fun minutesToday(member: Accounts.Member) =
        minutesOnMic[member.id]?.takeIf { it.first == java.time.LocalDate.now() }?.second ?: 0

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
            ) + onMic(server, me)))
        }
        // DranoLorApi.signMicActivity (MicRedPacketManager, each full minute a female member holds
        // a mic): the minute earns her cash, with the extra at her 15th and 30th minute; none past
        // the day's minutes (limit_status 1).
        server.route("/member-asset/v1/sign_mic_activity/sign") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(401, "not logged in")
            val room = server.rooms.of(me)
            when {
                me.sex == 0 -> return@route server.fail(1, "仅限女生参与")
                room == null || server.roomSessions.seatsOf(room).values.none { it.id == me.id } -> return@route server.fail(1, "请先上麦")
            }
            val signMics = server.signMics
            synchronized(signMics) {
                val minutes = signMics.minutesToday(me)
                if (minutes >= signMics.dailyMinutes) return@synchronized server.ok(mapOf("sign_mic" to onMic(server, me)))
                val minute = minutes + 1
                signMics.minutesOnMic[me.id] = java.time.LocalDate.now() to minute
                val extra = signMics.extraRewards[minute]
                server.wallets.credit(me, 0, signMics.minuteReward + (extra ?: 0L), "连麦红包")
                server.ok(mapOf("sign_mic" to onMic(server, me) + mapOf("extra_reward_score" to (extra ?: -1L))))
            }
        }
    }

    /** The caller's on-mic red packet: his minutes today, his cash, each minute's reward and whether the day's minutes are used up. */
    private fun onMic(server: StandInServer, me: Accounts.Member): Map<String, Any> {
        val minutes = server.signMics.minutesToday(me)
        return mapOf(
            "live_mins" to minutes, "wallet_score" to server.wallets.of(me).balance, "single_reward_score" to server.signMics.minuteReward,
            "limit_status" to if (minutes >= server.signMics.dailyMinutes) 1 else 0,
        )
    }
}
