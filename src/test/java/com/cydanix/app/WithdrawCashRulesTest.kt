package com.cydanix.app

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.member.member_wallet.dialog.GuideToZfbAuthDialog
import com.cydanix.feature.member.member_wallet.dialog.WithdrawSignAgreementDialog
import com.cydanix.feature.member.member_wallet.fragment.MyWallet2Fragment
import com.cydanix.feature.member.member_wallet.fragment.NewWithDrawFragment
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import standin.server.Withdrawals

/**
 * The rules a withdrawal rests on: the wallet's withdraw asks the server's preview first,
 * and a member with no account bound is asked to authorise Alipay (3366) and gets no withdraw
 * page; bound, a member who has not signed the withdrawal agreement
 * is refused (8016 from /cash_requests/v1/sign_check) and gets the agreement to sign, with nothing
 * withdrawn; signed, a withdrawal of 50 yuan past his monthly limit of 100 (80 withdrawn) offers
 * only the 20 left, and confirming sends those 20.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class WithdrawCashRulesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun agreementFirstThenOnlyWhatTheLimitLeaves() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138551"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            server.wallets.credit(me, balance = 5000)
            server.withdrawals.monthLimit[me.id] = 10000
            server.withdrawals.done.add(Withdrawals.Withdrawal(me, 8000, "alipay", "13800138000"))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The wallet, as the Mine tab's wallet entry opens it; no account bound yet.
            Router.build("/member/my_wallet").addParameter("member_id", me.id).execute()
            val wallet = waitFor<MyWallet2Fragment>(activity)
            val withdraw = view<View>(wallet, "tipText")
            waitUntil("withdraw offered") { withdraw.visibility == View.VISIBLE }
            Thread.sleep(1100)
            AppLauncher.tap(withdraw)
            val guide = waitFor<GuideToZfbAuthDialog>(activity)
            assertNull("no withdraw page", find<NewWithDrawFragment>(activity))
            // He closes the note, binds his account and tries again.
            AppLauncher.tap(view(guide, "firstStateText"))
            waitUntil("note closed") { find<GuideToZfbAuthDialog>(activity) == null }

            server.wallets.of(me).boundAccounts["alipay"] = "13800138000"
            Thread.sleep(1100)
            AppLauncher.tap(withdraw)
            val page = waitFor<NewWithDrawFragment>(activity)
            waitUntil("preview shown") { view<TextView>(page, "textMoney").text.toString() == "50.00元" }
            AppLauncher.tap(view<CheckBox>(page, "checkAgreement"))
            val action = view<View>(page, "textAction")
            AppLauncher.tap(action)
            val firstTap = System.currentTimeMillis()

            // Not signed: the agreement to sign, and nothing withdrawn.
            val sign = waitFor<WithdrawSignAgreementDialog>(activity)
            val submit = view<View>(sign, "submitButton")
            assertFalse(submit.isEnabled)
            AppLauncher.tap(view<CheckBox>(sign, "signCheckBox"))
            AppLauncher.tap(submit)
            waitUntil("agreement signed") { me.id in server.withdrawals.signed }
            assertEquals(1, server.withdrawals.of(me).size)
            assertEquals(5000L, server.wallets.of(me).balance)

            // Signed, past the limit: only the 20 yuan left are offered and sent.
            // The button takes one tap a second.
            waitUntil("a second after the first tap") { System.currentTimeMillis() - firstTap > 1000 }
            AppLauncher.tap(action)
            val dialog = waitFor<UiKitTextHintDialogFragment>(activity)
            assertEquals("每月提现限额100,你本次申请超限，是否提现20", AppLauncher.shownText(view(dialog, "thirdText")))
            assertEquals(1, server.withdrawals.of(me).size)
            AppLauncher.tap(view(dialog, "secondText"))
            waitUntil("rest withdrawn") { server.withdrawals.of(me).size == 2 }
            assertEquals(2000L, server.withdrawals.of(me).last().money)
            assertEquals(3000L, server.wallets.of(me).balance)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
