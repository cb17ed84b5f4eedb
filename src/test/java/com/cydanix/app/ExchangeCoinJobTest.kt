/*
 * Exchanges income for gold through the wallet page. The server holds 5000 fen for the member, the
 * page is opened by route with the same amount, and the test checks its label and the prefilled 50
 * before choosing a preset. A tap on resetButton opens a hint dialog whose secondText confirms,
 * and the test then waits for the server's gold and balance and for the page to close.
 */
package com.cydanix.app

import android.widget.EditText
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.member.member_wallet.fragment.ExchangeCoinDetailFragment
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * A logged-in member with 50.00 yuan of income opens the exchange page
 * (/member/exchange_coin_detail, money in fen), picks the 30 yuan preset and confirms: the server
 * takes 30 yuan from his balance and gives him 300 gold, and the page closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class ExchangeCoinJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun incomeBecomesGold() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138125"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            // Money is in fen, so 5000 is the 50.00 yuan in the label and the 50 in the input.
            server.wallets.credit(me, balance = 5000)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/member/exchange_coin_detail").withParam("money", 5000).execute()
            val page = waitFor<ExchangeCoinDetailFragment>(activity)
            assertEquals("当前余额（元）：50.00元", AppLauncher.shownText(AppLauncher.view(page, "labelText")))
            val amount = AppLauncher.view<EditText>(page, "amountInput")
            assertEquals("50", AppLauncher.shownText(amount))
            AppLauncher.tap(AppLauncher.view(page, "cancelButton"))
            // The tap on cancelButton replaces 50 with the 30 preset.
            assertEquals("30", AppLauncher.shownText(amount))

            // A real pause of just over a second, not looper idling, comes before the confirm tap.
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view(page, "resetButton"))
            val dialog = waitFor<UiKitTextHintDialogFragment>(activity)
            AppLauncher.tap(AppLauncher.view(dialog, "secondText"))

            waitUntil("gold given") { server.pays.gold[me.id] == 300L }
            // The balance is 5000 - 3000 fen = 2000, and those 30 yuan came back as the 300 gold
            // checked above.
            assertEquals(2000L, server.wallets.of(me).balance)
            waitUntil("page closed") { AppLauncher.find<ExchangeCoinDetailFragment>(activity) == null }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
