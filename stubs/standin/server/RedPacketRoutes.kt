// Stand-in server part: the game red packets (cash in 0.01 yuan) as the app's RedPackageService reads and spends them:
// the member's packet balance and cash stages, exchanges to gold and withdrawals to WeChat.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Each member's red packets: the balance, the stages he may cash, and what he cashed; the ways to earn packets. */
class RedPackets {
    /** A cash stage: [moneyValue] paid out to WeChat, or [exchangeRose] gold for [costRedPacket] of packet. */
    class Stage(val id: Int, val moneyName: String, val moneyValue: Long, val exchangeRose: Long, val costRedPacket: Long)

    /** A change of the balance: [amount] (negative when spent), what it was, when (seconds); [cash] for a withdrawal. */
    class Record(val amount: Long, val desc: String, val at: Long, val cash: Stage? = null)

    /**
     * A way to earn packets ([reward] of them, up to [limitTimes]); [skipTarget] is where the app takes him to do it,
     * [task] the id the rooms ask it by (add_cp, add_playmate, on_mic_5min) where it is one of those tasks.
     */
    class Way(val desc: String, val reward: Long, val limitTimes: Int, val skipTarget: String, val task: String? = null) {
        /** The members who have earned it. */
        val doneBy: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    val ways: MutableList<Way> = CopyOnWriteArrayList()

    class Account {
        var balance = 0L
        var minCash = 0L
        val stages: MutableList<Stage> = CopyOnWriteArrayList()
        /** The WeChat codes the member confirmed before withdrawing. */
        val wechatCodes: MutableList<String> = CopyOnWriteArrayList()
        /** The stages withdrawn, in order. */
        val withdrawals: MutableList<Stage> = CopyOnWriteArrayList()
        /** The balance's changes, newest last. */
        val records: MutableList<Record> = CopyOnWriteArrayList()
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
                acc.records.add(RedPackets.Record(-stage.costRedPacket, "兑换${stage.exchangeRose}金币", System.currentTimeMillis() / 1000))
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
                        acc.records.add(RedPackets.Record(-stage.moneyValue, "提现${stage.moneyName}", System.currentTimeMillis() / 1000, stage))
                        server.ok(mapOf("wechat_query" to null))
                    }
                }
            }
        }
            // RedPackageService.redPackageRecordRequest: the balance's changes, newest first, 20 a page.
        server.route("/v1/game/red_package/record") { request ->
            val (_, acc) = account(request) ?: return@route server.fail(1, "member unknown")
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            server.ok(mapOf("record_list" to acc.records.reversed().drop((page - 1) * 20).take(20).map {
                mapOf("amount" to it.amount, "created_timestamp" to it.at, "desc" to it.desc)
            }))
        }
        // RedPackageService.withdrawRecordRequest: the withdrawals, newest first, 20 a page; each is paid at once (status 3).
        server.route("/v1/game/red_package/withdraw_record") { request ->
            val (member, acc) = account(request) ?: return@route server.fail(1, "member unknown")
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            server.ok(mapOf("cash_list" to acc.records.filter { it.cash != null }.reversed().drop((page - 1) * 20).take(20).map {
                mapOf("money" to it.cash!!.moneyValue, "created_at" to it.at, "receive_at" to it.at, "status" to 3,
                    "wx_nick_name" to member.nickname)
            }))
        }
        // RedPackageService.getRedPackageWay: the ways to earn packets; status true while he has not earned it yet.
        server.route("/v1/game/red_package/way") { request ->
            val (member, _) = account(request) ?: return@route server.fail(1, "member unknown")
            server.ok(mapOf("receive_path" to server.redPackets.ways.map {
                mapOf("desc" to it.desc, "reward" to it.reward, "limit_times" to it.limitTimes,
                    "skip_target" to it.skipTarget, "status" to (member.id !in it.doneBy))
            }))
        }
            // GameRedPackageApi.fetchTask: one of the ways as a task the rooms offer; status true while he has not earned it.
        server.route("/v1/game/red_package/task") { request ->
            val (member, _) = account(request) ?: return@route server.fail(1, "member unknown")
            val way = server.redPackets.ways.firstOrNull { it.task != null && it.task == request.param("task") }
                ?: return@route server.fail(1, "没有这个任务")
            server.ok(mapOf("task" to way.task, "status" to (member.id !in way.doneBy), "reward" to way.reward, "reward_msg" to way.desc))
        }
    }
}
