package com.cydanix.app

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.member.member_wallet.fragment.MyWallet2Fragment
import com.cydanix.feature.member.member_wallet.fragment.NewWithDrawFragment
import com.cydanix.main.member.fragment.TtMemberMineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * A logged-in member with 50.00 yuan of income and a bound Alipay account opens his wallet
 * from the Mine tab and taps withdraw: the wallet previews the withdrawal and opens the withdraw
 * page (/member/withdraw/new with the balance, in fen): it shows the amount and the account; once
 * the wallet agreement is ticked the whole balance goes to Alipay (/cash_requests/v1/request),
 * the server keeps it and the page closes. WithdrawCashRulesTest has the agreement and the limit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class WithdrawCashJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun balanceWithdrawnToAlipay() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138550"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            server.wallets.credit(me, balance = 5000)
            server.wallets.of(me).boundAccounts["alipay"] = "13800138000"
            server.withdrawals.signed.add(me.id)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            AppLauncher.tapHomeTab(activity, "tab_mine")
            val entry = view<View>(waitFor<TtMemberMineFragment>(activity), "layoutWallet")
            waitUntil("wallet entry shown") { entry.visibility == View.VISIBLE }
            AppLauncher.tap(entry)
            val wallet = waitFor<MyWallet2Fragment>(activity)
            val withdraw = view<View>(wallet, "tipText")
            waitUntil("withdraw offered") { withdraw.visibility == View.VISIBLE }
            Thread.sleep(1100)
            AppLauncher.tap(withdraw)
            val page = waitFor<NewWithDrawFragment>(activity)
            waitUntil("preview shown") { view<TextView>(page, "textMoney").text.toString() == "50.00元" }
            assertEquals("50.00元", AppLauncher.shownText(view(page, "textMoney")))
            assertEquals("1380 0138 000", AppLauncher.shownText(view(page, "textAmountLabel")))
            val action = view<View>(page, "textAction")
            assertFalse("agreement not ticked", action.isEnabled)
            AppLauncher.tap(view<CheckBox>(page, "checkAgreement"))
            assertTrue(action.isEnabled)
            AppLauncher.tap(action)

            waitUntil("withdrawal kept") { server.withdrawals.of(me).isNotEmpty() }
            val done = server.withdrawals.of(me).single()
            assertEquals(listOf(5000L, "alipay", "13800138000"), listOf(done.money, done.accountType, done.account))
            assertEquals(0L, server.wallets.of(me).balance)
            waitUntil("page closed") { find<NewWithDrawFragment>(activity) == null }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
