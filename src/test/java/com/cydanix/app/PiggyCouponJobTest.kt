package com.cydanix.app

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.pay.api.databinding.PiggyTransactionItemRecordNewBinding
import com.cydanix.pay.api.ui.pay.NewRechargeFragment
import com.cydanix.pay.api.ui.piggy.NewPiggyDetailFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import standin.server.Pays

/**
 * On the recharge page a logged-in member taps the 小猪券 tab and sees his piggy coupons
 * (the sum the server keeps) and their records, latest first, gains with a plus sign.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class PiggyCouponJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun couponsAndRecordsShown() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138060"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            // The records sum to 10 + (-3) = 7, the title expected below; the deduction's
            // timestamp is 600 seconds later, so it must come first in the list.
            server.pays.piggyOf(me).addAll(listOf(Pays.PiggyRecord(10, "充值赠送", 1_700_000_000), Pays.PiggyRecord(-3, "送礼抵扣", 1_700_000_600)))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/pay/recharge").execute()
            val recharge = waitFor<NewRechargeFragment>(activity)
            val tabs = AppLauncher.view<RecyclerView>(recharge, "rechargeRecyclerView")
            // The tab row is filled asynchronously, so the tap waits until both tabs exist; child
            // index 1 is the 小猪券 tab.
            waitUntil("tabs") { tabs.childCount == 2 }
            AppLauncher.tap(tabs.getChildAt(1))
            // Frames are drawn so the tap's page switch settles before the pager's current item is
            // read.
            AppLauncher.drawFrames(activity.window.decorView)
            assertEquals(1, AppLauncher.view<ViewPager>(recharge, "rechargeViewPager").currentItem)

            val piggy = waitFor<NewPiggyDetailFragment>(activity)
            val list = AppLauncher.view<RecyclerView>(piggy, "detailRecyclerView")
            // Two children means both seeded records are bound, not just that the fragment is
            // attached.
            waitUntil("records shown") { list.childCount == 2 }
            assertEquals("7", AppLauncher.shownText(AppLauncher.view(piggy, "detailTitleView")))
            val rows = (0 until 2).map { PiggyTransactionItemRecordNewBinding.bind(list.getChildAt(it)) }
            // Each row joins the status text and the time view's text, expected as the latest
            // record first, with the gain carrying an explicit plus sign.
            assertEquals(listOf("送礼抵扣 -3", "充值赠送 +10"), rows.map { "${AppLauncher.shownText(it.recordStatusView)} ${AppLauncher.shownText(it.recordTimeView)}" })
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
