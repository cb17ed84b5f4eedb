// Stand-in server part: withdrawing the wallet's cash balance to a bound Alipay or bank account
// (the app's WalletApi /cash_requests/v1/{preview,sign_check,request}), with the withdrawal agreement, a monthly limit
// and the ID card photos the server may ask for (/risk/v1/check/id_card_image/upload).
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Members' withdrawals: who signed the agreement, each member's monthly limit and what he withdrew. */
class Withdrawals {
    class Withdrawal(val member: Accounts.Member, val money: Long, val accountType: String, val account: String,
        val at: Long = System.currentTimeMillis() / 1000)

    /** Members who signed the withdrawal agreement. */
    val signed: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** A member's monthly limit in 0.01 yuan (none when absent). */
    val monthLimit = ConcurrentHashMap<String, Long>()

    val done: MutableList<Withdrawal> = CopyOnWriteArrayList()

    /** Members who may withdraw only once they are hosts (the wallet's withdraw_limit). */
    val hostOnly: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Members the server asks for their ID card photos before they withdraw. */
    val idCardAsked: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The ID card photos members uploaded, by member id, then side (the app's type), as uploaded. */
    val idCards = ConcurrentHashMap<String, MutableMap<String, ByteArray>>()

    /** Whether [member] was asked for his ID card photos and has not uploaded both sides. */
    fun idCardNeeded(member: Accounts.Member) = member.id in idCardAsked && (idCards[member.id]?.size ?: 0) < 2

    fun of(member: Accounts.Member) = done.filter { it.member.id == member.id }

    fun requested(member: Accounts.Member) = of(member).sumOf { it.money }
}

object WithdrawRoutes {

    fun install(server: StandInServer) {
        // WalletApi.previewWithdraw: the caller's bound accounts (Alipay first, as the default),
        // the amount asked for and his monthly limit with what he withdrew this month; with no
        // account bound he is asked to authorise Alipay first (3366).
        server.route("/cash_requests/v1/preview") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val money = request.param("money")?.toLongOrNull() ?: 0L
            val bound = server.wallets.of(member).boundAccounts
            val types = listOf("alipay", "bank").filter { bound[it] != null }
            if (types.isEmpty()) return@route server.fail(3366, "请先授权支付宝")
            if (member.id in server.withdrawals.hostOnly) return@route server.fail(1, "成为主持人后可提现")
            server.ok(mapOf(
                "accounts" to types.map { mapOf("bank_type" to it, "bank_account" to bound[it], "default" to (it == types.first())) },
                "money" to money, "real_money" to money,
                "limit_amount" to (server.withdrawals.monthLimit[member.id] ?: 0L),
                "requested_amount" to server.withdrawals.requested(member),
            ))
        }
        // WalletApi.signCheck: ope 0 asks whether the caller signed the agreement (8016 when not),
        // ope 1 signs it.
        server.route("/cash_requests/v1/sign_check") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            when (request.param("ope")) {
                "1" -> { server.withdrawals.signed.add(member.id); server.ok(null) }
                else -> if (member.id in server.withdrawals.signed) server.ok(null) else server.fail(8016, "请先签约")
            }
        }
        // WalletApi.requestWithdraw: money (0.01 yuan) from the balance to the bound account of
        // account_type, within the monthly limit; cash_type 2 (no account_type) is a transfer to
        // the WeChat account bound by wechat_auth, which the member confirms in WeChat
        // (wechat_query), and needs no agreement. A member the server asks for his ID card photos
        // is refused (10005, with his real name) until both sides are uploaded.
        server.route("/cash_requests/v1/request") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val money = request.param("money")?.toLongOrNull() ?: 0L
            val wechat = request.param("cash_type") == "2" && request.param("account_type").isNullOrEmpty()
            val type = if (wechat) "wechat" else request.param("account_type").orEmpty()
            val account = server.wallets.of(member).boundAccounts[type]
            val wallet = server.wallets.of(member)
            val limit = server.withdrawals.monthLimit[member.id] ?: 0L
            synchronized(wallet) {
                when {
                    member.id in server.withdrawals.hostOnly -> server.fail(1, "成为主持人后可提现")
                    !wechat && member.id !in server.withdrawals.signed -> server.fail(8016, "请先签约")
                    server.withdrawals.idCardNeeded(member) -> StandInServer.Reply(200, server.gson.toJson(mapOf("code" to 10005,
                        "error" to "请上传身份证照片", "data" to mapOf("real_name" to server.realNames.verified[member.id]))))
                    account == null -> server.fail(1, "请先绑定提现账号")
                    money <= 0 -> server.fail(1, "提现金额有误")
                    wallet.balance < money -> server.fail(1, "余额不足")
                    limit > 0 && server.withdrawals.requested(member) + money > limit -> server.fail(1, "超出每月提现限额")
                    else -> {
                        wallet.balance -= money
                        val withdrawal = Withdrawals.Withdrawal(member, money, type, account)
                        server.withdrawals.done.add(withdrawal)
                        server.ok(if (wechat) mapOf("code" to 0, "wechat_query" to "package=wd-${server.withdrawals.done.size}") else mapOf("code" to 0))
                    }
                }
            }
        }
        // WalletApi.uploadIdCardImage (multipart: type, the side, and the image): keeps the
        // caller's photo of that side.
        server.route("/risk/v1/check/id_card_image/upload") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val side = request.parts["type"]?.toString(Charsets.UTF_8)
            val image = request.parts["image"]?.takeIf { it.isNotEmpty() }
            when {
                side != "id-card-front" && side != "id-card-back" -> server.fail(ScoreExchanges.REFUSED, "证件面有误")
                image == null -> server.fail(ScoreExchanges.REFUSED, "请选择照片")
                else -> {
                    server.withdrawals.idCards.computeIfAbsent(member.id) { ConcurrentHashMap() }[side] = image
                    // The app reads a result bean, even when it only needs the success.
                    server.ok(mapOf("code" to 0))
                }
            }
        }
        // WalletApi.getCashRecords: the caller's withdrawals, latest first, RECORD_PAGE a page
        // counted from 1; each is paid out as soon as asked here.
        server.route("/cash_requests/v1/list") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val records = server.withdrawals.of(member).reversed().drop((page - 1) * RECORD_PAGE).take(RECORD_PAGE)
            server.ok(mapOf("record_list" to records.map {
                mapOf("created_at" to it.at, "money" to it.money, "money_arrival" to it.money, "status" to 1, "status_str" to "已到账")
            }))
        }
        // WalletApi.previewWithdrawV2 / CashWithdrawApi.previewWithdraw: the caller's balance
        // (0.01 yuan), how often he withdrew and the most one withdrawal takes (his monthly limit
        // left; his whole balance when he has none).
        server.route("/cash_requests/v1/preview_v2") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val balance = server.wallets.of(member).balance
            val limit = server.withdrawals.monthLimit[member.id]
            server.ok(mapOf(
                "money" to balance, "cash_count" to server.withdrawals.of(member).size, "min_money" to 1,
                "max_money" to (limit?.let { (it - server.withdrawals.requested(member)).coerceAtLeast(0) } ?: balance),
            ))
        }
    }

    /** Withdrawal records in one page. */
    const val RECORD_PAGE = 20
}
