// Stand-in server part: the wallet page's exchanges (WalletApi /member-asset/v1/groups/score_exchange and
// /cash_requests/v1/balance_to_score): score for gold or cash, and cash for score, from the member's wallet.
package standin.server

import java.util.concurrent.CopyOnWriteArrayList

/** The amounts the wallet offers to exchange at once; a score is worth 0.01 yuan, SCORE_PER_GOLD score a gold. */
class ScoreExchanges {
    /** Score amounts that may be exchanged for gold or cash. */
    val scores: MutableList<Long> = CopyOnWriteArrayList(listOf(100L, 1000L, 5000L))

    /** Cash amounts (0.01 yuan) that may be exchanged for score. */
    val balances: MutableList<Long> = CopyOnWriteArrayList(listOf(100L, 1000L, 5000L))

    /** The wallet page's options (BillBean score_to_coin, score_to_balance, balance_to_score) for [wallet]. */
    fun options(wallet: Wallets.Wallet): Map<String, Any> = mapOf(
        "score_to_coin" to scores.map { mapOf("score" to it, "coin" to it / SCORE_PER_GOLD, "desc" to "${it}积分", "available" to (wallet.score >= it)) },
        "score_to_balance" to scores.map { mapOf("score" to it, "balance" to it, "desc" to "${it}积分", "available" to (wallet.score >= it)) },
        "balance_to_score" to balances.map { mapOf("balance" to it, "score" to it, "desc" to "%.2f元".format(it / 100.0), "available" to (wallet.balance >= it)) },
    )

    companion object {
        const val SCORE_PER_GOLD = 10L

        /** The code of a refusal the app shows as it is (it toasts codes above 10000). */
        const val REFUSED = 20100
    }
}

object ScoreExchangeRoutes {

    fun install(server: StandInServer) {
        // WalletApi.scoreExchange: the caller gives score (one of the offered amounts) for gold
        // (exchange_to 1) or for cash (exchange_to 0).
        server.route("/member-asset/v1/groups/score_exchange") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val score = request.param("score")?.toLongOrNull() ?: 0L
            val to = request.param("exchange_to")
            val wallet = server.wallets.of(member)
            synchronized(wallet) {
                when {
                    score !in server.scoreExchanges.scores -> server.fail(ScoreExchanges.REFUSED, "兑换数额有误")
                    to != "0" && to != "1" -> server.fail(ScoreExchanges.REFUSED, "兑换类型有误")
                    wallet.score < score -> server.fail(ScoreExchanges.REFUSED, "积分不足")
                    else -> {
                        wallet.score -= score
                        if (to == "1") server.pays.gold.merge(member.id, score / ScoreExchanges.SCORE_PER_GOLD, Long::plus)
                        else wallet.balance += score
                        server.ok(null)
                    }
                }
            }
        }
        // WalletApi.balanceToScore: the caller gives cash (money, 0.01 yuan, one of the offered
        // amounts) for as much score.
        server.route("/cash_requests/v1/balance_to_score") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val money = request.param("money")?.toLongOrNull() ?: 0L
            val wallet = server.wallets.of(member)
            synchronized(wallet) {
                when {
                    money !in server.scoreExchanges.balances -> server.fail(ScoreExchanges.REFUSED, "兑换数额有误")
                    wallet.balance < money -> server.fail(ScoreExchanges.REFUSED, "余额不足")
                    else -> {
                        wallet.balance -= money
                        wallet.score += money
                        server.ok(null)
                    }
                }
            }
        }
    }
}
