/*
 * Credits the member twice, so the wallet shows sums: 1200+34=1234 score and 5000+678=5678
 * balance, shown as 56.78元. The balance is therefore held in hundredths of a yuan. The test then
 * runs three exchanges and checks the server's pay and wallet records after each. The 1000积分 offer
 * leaves 234 score and 100 gold; repeating it with 234 left is refused and changes nothing. The
 * 10.00元 offer moves 1000 from the balance (5678→4678) to the score (234→1234). The exchange
 * helper finds the exchange page by its type argument, waits for the offer row, taps it and
 * confirms the dialog that opens.
 */
package com.cydanix.app

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources5.ResourceIds
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.member.member_wallet.fragment.ExchangeListFragment
import com.cydanix.feature.member.member_wallet.fragment.MyWallet2Fragment
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import com.daltavia.core.uikit.component.UiKitCommonDialogFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import router.Router
import session.UserSession

/**
 * A logged-in member opens his wallet (/member/my_wallet, as the Mine tab opens it) and
 * sees the score and cash balance the server holds for him; he exchanges score for gold (once
 * more than he holds, which is refused) and cash for score.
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
            // Another member's credit must not leak into this member's figures.
            server.wallets.credit(server.accounts.register("13200132001", nickname = "other", sex = 0), score = 9, balance = 9)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // As the Mine tab's wallet entry opens it.
            Router.build("/member/my_wallet").addParameter("member_id", me.id).execute()
            val wallet = waitFor<MyWallet2Fragment>(activity)
            val score = AppLauncher.view<TextView>(wallet, "todayText")
            // Waiting for the summed value shows that both credits reached the screen.
            waitUntil("wallet shown") { score.text.toString() == "1234" }
            assertEquals("1234", AppLauncher.shownText(score))
            assertEquals("56.78元", AppLauncher.shownText(AppLauncher.view(wallet, "rechargeText")))

            // 积分兑换金币: the 1000积分 offer, confirmed in the dialog.
            exchange(activity, wallet, 0, "1000积分")
            // gold is keyed by member id; the 1000积分 offer yields 100 gold here.
            waitUntil("score exchanged for gold") { server.pays.gold[me.id] == 100L }
            waitUntil("score shown") { score.text.toString() == "234" }
            assertEquals("234", AppLauncher.shownText(score))
            assertEquals(234L, server.wallets.of(me).score)
            waitUntil("told it's exchanged") { latestToast() == "兑换成功" }
            // Once more, with 234 left: refused.
            Thread.sleep(1100)
            exchange(activity, wallet, 0, "1000积分")
            waitUntil("refused") { latestToast() == "积分不足" }
            // The refusal must leave gold and score exactly as they were after the first exchange.
            assertEquals(100L, server.pays.gold[me.id])
            assertEquals(234L, server.wallets.of(me).score)

            // 余额兑换积分: the 10.00元 offer.
            Thread.sleep(1100)
            // withdrawText is tapped first so that the type-2 page's offers are shown, since the
            // helper accepts only shown rows.
            AppLauncher.tap(AppLauncher.view(wallet, "withdrawText"))
            exchange(activity, wallet, 2, "10.00元")
            waitUntil("cash exchanged for score") { server.wallets.of(me).score == 1234L }
            // 5678 less 1000 hundredths (10.00元) leaves 4678.
            assertEquals(4678L, server.wallets.of(me).balance)
            waitUntil("score shown") { score.text.toString() == "1234" }
            assertEquals("46.78元", AppLauncher.shownText(AppLauncher.view(wallet, "rechargeText")))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }

    /** Taps the offer [desc] on the exchange page of [type] and confirms it. */
    private fun exchange(activity: androidx.fragment.app.FragmentActivity, wallet: MyWallet2Fragment, type: Int, desc: String) {
        // The wallet's child fragments include the exchange pages; first() throws if none has this
        // KEY_TYPE.
        val page = wallet.childFragmentManager.fragments.filterIsInstance<ExchangeListFragment>()
            .first { it.arguments?.getInt(ExchangeListFragment.KEY_TYPE) == type }
        val list = AppLauncher.view<RecyclerView>(page, "recyclerView")
        var row: View? = null
        waitUntil("offer $desc") {
            // Idling inside the loop lets the list bind rows between checks; a row on a hidden
            // page fails isShown and is skipped.
            AppLauncher.idle()
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.isShown && it.findViewById<TextView>(ResourceIds.tv_desc).text.toString() == desc }
            row != null
        }
        // The dialog already present is remembered, so the wait below accepts only a newly opened
        // one, not a leftover from an earlier exchange.
        val before = AppLauncher.find<UiKitCommonDialogFragment>(activity)
        AppLauncher.tap(row!!)
        var dialog: UiKitCommonDialogFragment? = null
        waitUntil("exchange dialog") { AppLauncher.find<UiKitCommonDialogFragment>(activity).also { dialog = it }.let { it != null && it !== before } }
        // The caller's checks on the server rely on this tap of the dialog's thirdText view.
        AppLauncher.tap(AppLauncher.view(dialog!!, "thirdText"))
    }

    /**
     * Prefers Robolectric's recorded toast text. For a custom-view toast it reads the message from
     * CoreCommonToastBinding, and it returns null if that cast or lookup fails.
     */
    private fun latestToast(): String? = ShadowToast.getLatestToast()?.let { toast ->
        ShadowToast.getTextOfLatestToast()
            ?: runCatching { (AppLauncher.bindingOf(toast) as CoreCommonToastBinding).messageView.text.toString() }.getOrNull()
    }
}
