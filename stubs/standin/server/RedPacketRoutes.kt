// Stand-in server part: the game red packets (cash in 0.01 yuan) as the app's RedPackageService reads and spends them:
// the member's packet balance and cash stages, exchanges to gold and withdrawals to WeChat.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Each member's red packets: the balance, the stages he may cash, and what he cashed. */
class RedPackets {
    /** A cash stage: [moneyValue] paid out to WeChat, or [exchangeRose] gold for [costRedPacket] of packet. */
    class Stage(val id: Int, val moneyName: String, val moneyValue: Long, val exchangeRose: Long, val costRedPacket: Long)

    class Account {
        var balance = 0L
        var minCash = 0L
        val stages: MutableList<Stage> = CopyOnWriteArrayList()
        /** The WeChat codes the member confirmed before withdrawing. */
        val wechatCodes: MutableList<String> = CopyOnWriteArrayList()
        /** The stages withdrawn, in order. */
        val withdrawals: MutableList<Stage> = CopyOnWriteArrayList()
    }

    private val byMember = ConcurrentHashMap<String, Account>()

    fun of(member: Accounts.Member): Account = byMember.computeIfAbsent(member.id) { Account() }
}

object RedPacketRoutes {

    private fun stageJson(s: RedPackets.Stage) = mapOf(
        "stage_id" to s.id, "money_name" to s.moneyName, "money_value" to s.moneyValue,
        "exchange_rose" to s.exchangeRose, "cost_red_packet" to s.costRedPacket, "limit_times" to 1,
    )

    fun install(server: StandInServer) {
        fun account(request: StandInServer.Request) =
            server.accounts.byToken(request.header("Authorization"))?.let { it to server.redPackets.of(it) }

        // RedPackageService.getRedPackageInfo: the caller's balance and cash stages.
        server.route("/v1/game/red_package/info") { request ->
            val (_, acc) = account(request) ?: return@route server.fail(1, "member unknown")
            synchronized(acc) {
                server.ok(mapOf(
                    "red_packet" to acc.balance, "min_cash_red_packet" to acc.minCash,
                    "cash_stage" to acc.stages.map(::stageJson), "float_items" to emptyList<Any>(),
                ))
            }
        }
        // RedPackageService.getRedPackageStage: a stage's packet turned into gold.
        server.route("/v1/game/red_package/stage") { request ->
            val (member, acc) = account(request) ?: return@route server.fail(1, "member unknown")
            val stage = acc.stages.firstOrNull { it.id.toString() == request.param("stage_id") }
                ?: return@route server.fail(1, "没有这个档位")
            synchronized(acc) {
                if (acc.balance < stage.costRedPacket) return@route server.fail(1, "红包余额不足")
                acc.balance -= stage.costRedPacket
                server.pays.gold.merge(member.id, stage.exchangeRose, Long::plus)
                server.ok(mapOf<String, Any>())
            }
        }
        // RedPackageService.getWithdrawCheck: a stage may be cashed while the balance covers it.
        server.route("/v1/game/red_package/withdraw_check") { request ->
            val (_, acc) = account(request) ?: return@route server.fail(1, "member unknown")
            val stage = acc.stages.firstOrNull { it.id.toString() == request.param("stage_id") }
                ?: return@route server.fail(1, "没有这个档位")
            if (acc.balance >= stage.moneyValue) server.ok(mapOf("can_cash" to true))
            else server.ok(mapOf("can_cash" to false, "toast" to "红包余额不足"))
        }
        // RedPackageService.getRedPackageByCode: the WeChat code of the account to pay.
        server.route("/v1/game/red_package/by_code") { request ->
            val (_, acc) = account(request) ?: return@route server.fail(1, "member unknown")
            val code = request.param("code")
            if (code.isNullOrEmpty()) return@route server.fail(1, "微信授权失败")
            acc.wechatCodes.add(code)
            server.ok(mapOf<String, Any>())
        }
        // RedPackageService.withdraw: pays a stage out to the confirmed WeChat account.
        server.route("/v1/game/red_package/withdraw") { request ->
            val (_, acc) = account(request) ?: return@route server.fail(1, "member unknown")
            val stage = acc.stages.firstOrNull { it.id.toString() == request.param("stage_id") }
                ?: return@route server.fail(1, "没有这个档位")
            synchronized(acc) {
                when {
                    acc.wechatCodes.isEmpty() -> server.fail(1, "请先绑定微信")
                    acc.balance < stage.moneyValue -> server.fail(1, "红包余额不足")
                    else -> {
                        acc.balance -= stage.moneyValue
                        acc.withdrawals.add(stage)
                        server.ok(mapOf("wechat_query" to null))
                    }
                }
            }
        }
    }
}
