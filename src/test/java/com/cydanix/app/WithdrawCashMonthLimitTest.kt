/*
 * Prepares the member on the server before login: 5000 fen of balance, a bound Alipay account, a
 * signed agreement and a 3000 fen monthly limit. The test then opens the wallet by route, taps
 * withdraw, and asks for the whole 50.00 on the withdraw page. The over-limit answer arrives as a
 * hint dialog, and its confirm sends a second request. The final checks read the server's
 * withdrawal list, not the UI.
 */
package com.cydanix.app

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.member.member_wallet.fragment.MyWallet2Fragment
import com.cydanix.feature.member.member_wallet.fragment.NewWithDrawFragment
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
 * A signed member's first withdrawal of the month, of 50 yuan past his monthly
 * limit of 30, offers only the 30 and confirming sends those 30. In a class of its own, as each
 * launch needs a fresh JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class WithdrawCashMonthLimitTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun firstWithdrawalOfTheMonthPastTheLimit() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138552"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            server.wallets.credit(me, balance = 5000)
            server.wallets.of(me).boundAccounts["alipay"] = "13800138000"
            // Marked as signed, the withdrawal skips the agreement dialog that
            // WithdrawCashRulesTest meets and goes on to the limit check.
            server.withdrawals.signed.add(me.id)
            // 3000 fen is 30 yuan, and nothing has been withdrawn this month, so the whole 30 is
            // left to offer.
            server.withdrawals.monthLimit[me.id] = 3000
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/member/my_wallet").addParameter("member_id", me.id).execute()
            val wallet = waitFor<MyWallet2Fragment>(activity)
            val withdraw = view<View>(wallet, "tipText")
            waitUntil("withdraw offered") { withdraw.visibility == View.VISIBLE }
            // Lets more than a second pass before the tap, the pace the withdraw buttons keep in
            // the other withdraw tests.
            Thread.sleep(1100)
            AppLauncher.tap(withdraw)
            val page = waitFor<NewWithDrawFragment>(activity)
            // 5000 fen shown as "50.00元" proves the server's preview has loaded.
            waitUntil("preview shown") { view<TextView>(page, "textMoney").text.toString() == "50.00元" }
            // The action stays disabled until the agreement is ticked.
            AppLauncher.tap(view<CheckBox>(page, "checkAgreement"))
            AppLauncher.tap(view<View>(page, "textAction"))

            // Over the limit, the server sends this dialog in place of a withdrawal.
            val dialog = waitFor<UiKitTextHintDialogFragment>(activity)
            assertEquals("每月提现限额30,你本次申请超限，是否提现30", AppLauncher.shownText(view(dialog, "thirdText")))
            // secondText is the confirm; it sends the offered 30 yuan.
            AppLauncher.tap(view(dialog, "secondText"))
            waitUntil("limit withdrawn") { server.withdrawals.of(me).size == 1 }
            // 3000 fen was sent, the limit, not the 5000 asked for.
            assertEquals(3000L, server.withdrawals.of(me).single().money)
        } finally {
            // Runs even when a wait times out, so the log shows which calls reached the server.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
