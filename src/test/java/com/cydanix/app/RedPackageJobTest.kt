package com.cydanix.app

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import com.quararo.game.game_redpackage.ui.MyRedPackageFragment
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
 * Job 67: a logged-in member in a voice room opens the garden from the room's garden entry and its
 * red-packet corner opens his game red packets (/game/package/my_package); he sees the
 * balance and cash stages the server holds; the selected stage's packet turned into gold is taken
 * from the balance and given as gold (/v1/game/red_package/stage), and the page shows the new
 * balance; withdrawing a stage the balance covers (the server's withdraw_check) opens the withdraw
 * dialog with the stage's amount. (Confirming it goes on to WeChat's authorization through
 * /login/wechat/bind, which needs the WeChat app on the device.)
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
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // In a voice room, the garden entry opens the garden, whose red-packet corner opens the
            // packet page (/game/package/my_package).
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val entry = view<MiningGameNotifyViewForLive>(waitFor<PublicLiveFragment>(activity), "rvMoonMining")
            waitUntil("garden entry shown") { entry.visibility == View.VISIBLE && entry.hasOnClickListeners() }
            entry.performClick()
            val garden = waitFor<GardenGameDialog>(activity)
            val game = (AppLauncher.bindingOf(garden) as DialogMiningGameBinding).gameContainer.getChildAt(0) as GardenGameView
            val corner = game.binding.fixBinding.redPacketView.binding.root
            waitUntil("red-packet corner ready") { corner.hasOnClickListeners() }
            Thread.sleep(1100)
            corner.performClick()
            val screen = waitFor<MyRedPackageFragment>(activity)
            val total = view<TextView>(screen, "totalText")
            waitUntil("packets shown") { total.text.toString() == "12.5" }
            assertEquals("攒够0.3元可提现", view<TextView>(screen, "titleText").text.toString())
            assertEquals(2, view<RecyclerView>(screen, "recordList").adapter?.itemCount)
            assertEquals("提现0.3元到微信", view<TextView>(screen, "okButton").text.toString())
            assertEquals("300金币", view<TextView>(screen, "amountText").text.toString())

            view<View>(screen, "emptyLayout").performClick()
            val exchange = waitFor<UiKitTextHintDialogFragment>(activity)
            assertEquals("确认兑换300金币", view<TextView>(exchange, "thirdText").text.toString())
            view<View>(exchange, "secondText").performClick()
            waitUntil("gold given") { server.pays.gold[me.id] == 300L }
            assertEquals(1220L, account.balance)
            waitUntil("new balance shown") { total.text.toString() == "12.2" }
            waitUntil("exchange dialog gone") { AppLauncher.find<UiKitTextHintDialogFragment>(activity) == null }

            view<View>(screen, "okButton").performClick()
            val withdraw = waitFor<UiKitTextHintDialogFragment>(activity)
            assertEquals("确认提现0.3元", view<TextView>(withdraw, "thirdText").text.toString())
            assertEquals("1", server.requestsTo("/v1/game/red_package/withdraw_check").single().param("stage_id"))
            assertTrue("nothing withdrawn before confirming", account.withdrawals.isEmpty())
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
