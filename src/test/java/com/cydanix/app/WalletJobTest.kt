package com.cydanix.app

import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.member.member_wallet.fragment.MyWallet2Fragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * Job 54: a logged-in member opens his wallet (/member/my_wallet, as the Mine tab opens it) and
 * sees the score and cash balance the server holds for him.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class WalletJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun walletShowsScoreAndBalance() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13200132000"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            server.wallets.credit(me, score = 1200, balance = 5000)
            server.wallets.credit(me, score = 34, balance = 678)
            server.wallets.credit(server.accounts.register("13200132001", nickname = "other", sex = 0), score = 9, balance = 9)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // As the Mine tab's wallet entry opens it.
            Router.build("/member/my_wallet").addParameter("member_id", me.id).execute()
            val wallet = waitFor<MyWallet2Fragment>(activity)
            val score = AppLauncher.view<TextView>(wallet, "todayText")
            waitUntil("wallet shown") { score.text.toString() == "1234" }
            assertEquals("1234", AppLauncher.shownText(score))
            assertEquals("56.78元", AppLauncher.shownText(AppLauncher.view(wallet, "rechargeText")))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
