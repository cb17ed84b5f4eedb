// Stand-in server part: members' wallets (score and cash balance, in 0.01 yuan) as the app's WalletService reads them.
package standin.server

import java.util.concurrent.ConcurrentHashMap

/** What each member holds: score, and cash balance in 0.01 yuan. */
class Wallets {
    class Wallet {
        var score = 0L
        var balance = 0L

        /** The accounts the member bound for withdrawals, by type ("alipay", "bank", "wechat"). */
        val boundAccounts = ConcurrentHashMap<String, String>()

        /** Each earning, oldest first. */
        val incomes: MutableList<Income> = java.util.concurrent.CopyOnWriteArrayList()
    }

    /** An earning of score and cash (0.01 yuan), with what it was for, at a time in seconds. */
    class Income(val score: Long, val balance: Long, val desc: String, val at: Long)

    private val byMember = ConcurrentHashMap<String, Wallet>()

    fun of(member: Accounts.Member): Wallet = byMember.computeIfAbsent(member.id) { Wallet() }

    /** Adds earnings to [member]'s wallet. */
    fun credit(member: Accounts.Member, score: Long = 0, balance: Long = 0) = credit(member, score, balance, "")

    /** Adds earnings to [member]'s wallet, kept with what they were for. */
    fun credit(member: Accounts.Member, score: Long, balance: Long, desc: String) {
        val wallet = of(member)
        synchronized(wallet) {
            wallet.score += score
            wallet.balance += balance
            wallet.incomes.add(Income(score, balance, desc, System.currentTimeMillis() / 1000))
        }
    }
}

object WalletRoutes {

    fun install(server: StandInServer) {
        // WalletService.getWalletInfo: the caller's wallet (target_Id, when sent, must be the caller).
        server.route("/member-asset/v1/wallet/info") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val target = request.param("target_Id")
            when {
                member == null -> server.fail(1, "member unknown")
                !target.isNullOrEmpty() && target != member.id && target != member.memberId -> server.fail(1, "not your wallet")
                else -> {
                    val wallet = server.wallets.of(member)
                    synchronized(wallet) {
                        // The Mine tab shows its wallet entry to a member who holds score or cash.
                        // The score is worth as many 0.01 yuan; the exchange offers open on the gold tab (default_tab 1).
                        server.ok(mapOf("score" to wallet.score, "balance" to wallet.balance, "show_withdraw" to (wallet.balance > 0),
                            "show_wallet" to (wallet.score > 0 || wallet.balance > 0),
                            "withdraw_limit" to (member.id in server.withdrawals.hostOnly),
                            "score_about_balance" to wallet.score, "default_tab" to 1) + server.scoreExchanges.options(wallet))
                    }
                }
            }
        }
        // WalletService.exchangeGold: the caller turns cash balance (amount, in 0.01 yuan) into
        // gold at 10 a whole yuan; only whole yuan are taken. The answer has the gold got and held.
        server.route("/member-asset/v1/wallet/exchange_gold") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val yuan = (request.param("amount")?.toLongOrNull() ?: 0L) / 100
            val wallet = member?.let { server.wallets.of(it) }
            when {
                member == null || wallet == null -> server.fail(1, "member unknown")
                yuan <= 0 -> server.fail(1, "请重新输入余额")
                else -> synchronized(wallet) {
                    if (wallet.balance < yuan * 100) return@synchronized server.fail(1, "余额不足")
                    wallet.balance -= yuan * 100
                    val gold = server.pays.gold.merge(member.id, yuan * 10, Long::plus)!!
                    server.ok(mapOf("count" to yuan * 10, "balance" to gold))
                }
            }
        }
        // WalletService.bindBank: binds the caller's withdrawal account of a type (alipay or bank),
        // replacing the one bound before.
        server.route("/cash_requests/v1/bank_bind") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val type = request.param("bank_type")
            val account = request.param("bank_account")?.trim()
            when {
                member == null -> server.fail(1, "member unknown")
                type != "alipay" && type != "bank" -> server.fail(1, "unknown account type")
                account.isNullOrEmpty() -> server.fail(1, "账号不能为空")
                else -> {
                    server.wallets.of(member).boundAccounts[type] = account
                    server.ok(mapOf<String, Any>())
                }
            }
        }
        // WalletApi.wechatAuth: binds the WeChat account the code (from WeChat's sign-in) names
        // as the caller's account for WeChat withdrawals.
        server.route("/cash_requests/v1/wechat_auth") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val code = request.param("code")
            if (code.isNullOrEmpty()) return@route server.fail(1, "code missing")
            server.wallets.of(member).boundAccounts["wechat"] = code
            server.ok(null)
        }
        // WalletService.getIncomeSharingCoinList / getIncomeSharingList: the caller's earnings of
        // score (coin list) or of cash (sharing list), latest first, INCOME_PAGE a page from 1.
        listOf("/member-asset/v1/wallet/income_sharing_coin_list" to true, "/member-asset/v1/wallet/income_sharing_list" to false).forEach { (path, coins) ->
            server.route(path) { request ->
                val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
                val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
                val records = server.wallets.of(member).incomes.filter { (if (coins) it.score else it.balance) != 0L }.reversed()
                    .drop((page - 1) * INCOME_PAGE).take(INCOME_PAGE)
                server.ok(mapOf("record_list" to records.map {
                    mapOf("amount" to (if (coins) it.score else it.balance), "created_timestamp" to it.at, "desc" to it.desc)
                }))
            }
        }
    }

    /** Earnings in one page. */
    const val INCOME_PAGE = 20
}
