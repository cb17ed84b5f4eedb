package com.cydanix.app

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import com.quararo.game.game_redpackage.databinding.ItemGetRedPackageWaysListBinding
import com.quararo.game.game_redpackage.databinding.ItemRedPackageRecordListBinding
import com.quararo.game.game_redpackage.ui.MyRedPackageFragment
import com.quararo.game.game_redpackage.ui.TabRedPackageRecordFragment
import com.quararo.game.game_redpackage.ui.dialog.GetRedpackageWaysDialog
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.velneto.game.mining.databinding.DialogMiningGameBinding
import com.velneto.game.mining.dialog.GardenGameDialog
import com.velneto.game.mining.view.GardenGameView
import com.velneto.game.mining.view.MiningGameNotifyViewForLive
import org.robolectric.shadows.ShadowChoreographer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.RedPackets

/**
 * A logged-in member in a voice room opens the garden from the room's garden entry and its
 * red-packet corner opens his game red packets (/game/package/my_package); he sees the
 * balance and cash stages the server holds; the selected stage's packet turned into gold is taken
 * from the balance and given as gold (/v1/game/red_package/stage), and the page shows the new
 * balance. Before that, the page's withdraw guide (a new member's) takes his first tap to
 * withdrawing the stage the balance covers (the server's withdraw_check), which opens the withdraw
 * dialog with the stage's amount; he cancels it. (Confirming goes on to WeChat's authorization
 * through /login/wechat/bind, which needs the WeChat app on the device.) Then 获取红包 lists the ways to
 * earn packets (/v1/game/red_package/way), the one he earned as 已领取, and 明细 his packet's
 * changes (/v1/game/red_package/record), the exchange among them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RedPackageJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun packetsShownExchangedAndWithdrawAsked() {
        // The garden bounces its buttons without end: frames come as the clock moves.
        ShadowChoreographer.setPaused(true)
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138670"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val room = server.rooms.open(server.accounts.register("13800138679", nickname = "amy", sex = 2), "夜聊", 25)
            val account = server.redPackets.of(me).apply {
                balance = 1250
                minCash = 30
                stages += RedPackets.Stage(1, "0.3元", moneyValue = 30, exchangeRose = 300, costRedPacket = 30)
                stages += RedPackets.Stage(2, "10元", moneyValue = 1000, exchangeRose = 10000, costRedPacket = 1000)
            }
            server.redPackets.ways += RedPackets.Way("组CP", reward = 100, limitTimes = 1, skipTarget = "find_cp", task = "add_cp")
            server.redPackets.ways += RedPackets.Way("种花", reward = 10, limitTimes = 3, skipTarget = "garden")
            server.redPackets.ways[1].doneBy += me.id
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // In a voice room, the garden entry opens the garden, whose red-packet corner opens the
            // packet page (/game/package/my_package).
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val entry = view<MiningGameNotifyViewForLive>(waitFor<PublicLiveFragment>(activity), "rvMoonMining")
            waitUntil("garden entry shown") { entry.visibility == View.VISIBLE && entry.hasOnClickListeners() }
            AppLauncher.tap(entry)
            val garden = waitFor<GardenGameDialog>(activity)
            val game = (AppLauncher.bindingOf(garden) as DialogMiningGameBinding).gameContainer.getChildAt(0) as GardenGameView
            val corner = game.binding.fixBinding.redPacketView.binding.root
            waitUntil("red-packet corner ready") { corner.hasOnClickListeners() }
            Thread.sleep(1100)
            AppLauncher.tap(corner)
            val screen = waitFor<MyRedPackageFragment>(activity)
            val total = view<TextView>(screen, "totalText")
            waitUntil("packets shown") { total.text.toString() == "12.5" }
            assertEquals("12.5", AppLauncher.shownText(total))
            assertEquals("攒够0.3元可提现", AppLauncher.shownText(view(screen, "titleText")))
            assertEquals(2, view<RecyclerView>(screen, "recordList").adapter?.itemCount)
            assertEquals("提现0.3元到微信", AppLauncher.shownText(view(screen, "okButton")))
            assertEquals("300金币", AppLauncher.shownText(view(screen, "amountText")))

            // A new member's page opens with the withdraw guide over it (its hand on the withdraw
            // button): his tap goes to withdrawing, which the server's withdraw_check allows and
            // the dialog asks him to confirm. He cancels.
            AppLauncher.tap(view(screen, "okButton"))
            val withdraw = waitFor<UiKitTextHintDialogFragment>(activity)
            assertEquals("确认提现0.3元", AppLauncher.shownText(view(withdraw, "thirdText")))
            assertEquals("1", server.requestsTo("/v1/game/red_package/withdraw_check").single().param("stage_id"))
            AppLauncher.tap(view(withdraw, "firstText"))
            waitUntil("withdraw dialog gone") { AppLauncher.find<UiKitTextHintDialogFragment>(activity) == null }
            assertTrue("nothing withdrawn when cancelled", account.withdrawals.isEmpty())

            AppLauncher.tap(view(screen, "emptyLayout"))
            val exchange = waitFor<UiKitTextHintDialogFragment>(activity)
            assertEquals("确认兑换300金币", AppLauncher.shownText(view(exchange, "thirdText")))
            AppLauncher.tap(view(exchange, "secondText"))
            waitUntil("gold given") { server.pays.gold[me.id] == 300L }
            assertEquals(1220L, account.balance)
            waitUntil("new balance shown") { total.text.toString() == "12.2" }
            assertEquals("12.2", AppLauncher.shownText(total))
            waitUntil("exchange dialog gone") { AppLauncher.find<UiKitTextHintDialogFragment>(activity) == null }
            assertTrue("nothing withdrawn", account.withdrawals.isEmpty())

            // 获取红包: the ways to earn packets the server offers, the one he earned shown 已领取.
            AppLauncher.tap(view(screen, "refreshText"))
            val ways = waitFor<GetRedpackageWaysDialog>(activity)
            val wayList = view<RecyclerView>(ways, "waysList")
            waitUntil("ways listed") { wayList.childCount == 2 }
            val cp = ItemGetRedPackageWaysListBinding.bind(wayList.getChildAt(0))
            assertEquals(listOf("组CP", "去完成"), listOf(AppLauncher.shownText(cp.descText), AppLauncher.shownText(cp.statusText)))
            assertEquals("已领取", AppLauncher.shownText(ItemGetRedPackageWaysListBinding.bind(wayList.getChildAt(1)).statusText))
            AppLauncher.tap(view(ways, "closeImage"))
            waitUntil("ways closed") { AppLauncher.find<GetRedpackageWaysDialog>(activity) == null }

            // 明细: the packet's changes as the server recorded them, the exchange first.
            AppLauncher.tap(view(screen, "detailButton"))
            val records = waitFor<TabRedPackageRecordFragment>(activity)
            val recordList = view<RecyclerView>(records, "recordList")
            waitUntil("records listed") { recordList.childCount == 1 }
            assertEquals("兑换300金币", AppLauncher.shownText(ItemRedPackageRecordListBinding.bind(recordList.getChildAt(0)).amountText))
            assertEquals(listOf(-30L), account.records.map { it.amount })
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
