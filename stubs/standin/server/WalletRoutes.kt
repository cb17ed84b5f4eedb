// Stand-in server part: members' wallets (score and cash balance, in 0.01 yuan) as the app's WalletService reads them.
package standin.server

import java.util.concurrent.ConcurrentHashMap

/** What each member holds: score, and cash balance in 0.01 yuan. */
class Wallets {
    class Wallet {
        var score = 0L
        var balance = 0L

        /** The accounts the member bound for withdrawals, by type ("alipay", "bank"). */
        val boundAccounts = ConcurrentHashMap<String, String>()
    }

    private val byMember = ConcurrentHashMap<String, Wallet>()

    fun of(member: Accounts.Member): Wallet = byMember.computeIfAbsent(member.id) { Wallet() }

    /** Adds earnings to [member]'s wallet. */
    fun credit(member: Accounts.Member, score: Long = 0, balance: Long = 0) {
        val wallet = of(member)
        synchronized(wallet) {
            wallet.score += score
            wallet.balance += balance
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
                        server.ok(mapOf("score" to wallet.score, "balance" to wallet.balance, "show_withdraw" to (wallet.balance > 0),
                            "show_wallet" to (wallet.score > 0 || wallet.balance > 0),
                            "withdraw_limit" to (member.id in server.withdrawals.hostOnly)))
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
    }
}
