/*
 * Follows a recharge from the product grid to an unpaid order and its bill entry. The server is
 * seeded with two products, the member's gold at 42 and an Alipay discount tip for the second
 * product. A config switch lists the apps allowed to show that tip. The test checks the default
 * pick, selects the second product and checks that the pay label and the Alipay row follow the
 * choice. Paying makes one order on the server. The test then reads the outcome from the
 * pay_result extra of a started service, and the gold must stay at 42. Finally the bill page must
 * list the order as cancelled.
 */
package com.cydanix.app

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.pay.api.databinding.BuyRoseItemBinding
import com.cydanix.pay.api.databinding.PayItemMethodRose3Binding
import com.google.gson.JsonParser
import com.cydanix.pay.api.ui.pay.NewRechargeFragment
import com.cydanix.pay.api.ui.rose.NewBuyRoseFragment
import com.daltavia.core.pay.common.bean.PayResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import standin.server.Pays

/**
 * A logged-in member opens the recharge page (/pay/recharge), sees the products and
 * his gold, picks the second product and pays by Alipay: the server makes the order for that
 * product, and the Alipay client (a stand-in that never pays) gives back "not paid" for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RechargeJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun orderIsMadeAndLeftUnpaid() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138030"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            // Each product has an id, a title, a price in yuan as a string and a gold amount; the
            // grid shows the gold amount (300 for p30) and the pay label the price.
            server.pays.products.addAll(listOf(Pays.Product("p6", "60金币", "6", 60), Pays.Product("p30", "300金币", "30", 300)))
            server.pays.gold[me.id] = 42
            // Alipay offers a discount on the 30 yuan product; this app shows such tips.
            server.pays.aliPayTips["p30"] = "支付宝立减1元"
            // The tip is shown only for apps named in enable_apps, so this entry decides whether
            // the discount text appears at all.
            server.config.add("tt_ab_switch", JsonParser.parseString("""{"alipay_discount_tip_apps":{"enable_apps":["com.fennevik"]}}"""))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // As the Mine tab's recharge entry opens it.
            Router.build("/pay/recharge").execute()
            val coins = waitFor<NewBuyRoseFragment>(activity)
            val grid = AppLauncher.view<RecyclerView>(coins, "rc1")
            val pay = AppLauncher.view<TextView>(coins, "tvBuyRosePay")
            // With no tap yet the first product is preselected, so the label reads ¥6 once both
            // grid children exist.
            waitUntil("products shown") { grid.childCount == 2 && pay.text.toString() == "确认支付¥6" }
            assertEquals("42", AppLauncher.shownText(AppLauncher.view(coins, "rose2Balance")))
            val second = BuyRoseItemBinding.bind(grid.getChildAt(1))
            assertEquals("300", AppLauncher.shownText(second.rosePriceItemTopTv))
            AppLauncher.tap(second.rosePriceItemToolbar)
            assertEquals("确认支付¥30", AppLauncher.shownText(pay))
            // The Alipay row shows the discount on the product picked.
            val alipay = PayItemMethodRose3Binding.bind(AppLauncher.view<RecyclerView>(coins, "rv2").getChildAt(0))
            waitUntil("discount shown") { alipay.action.isShown && alipay.action.text.toString() == "支付宝立减1元" }
            assertEquals("支付宝立减1元", AppLauncher.shownText(alipay.action))

            AppLauncher.tap(pay)
            waitUntil("order made") { server.pays.orders.isNotEmpty() }
            val order = server.pays.orders.single()
            assertEquals(listOf("p30", me.id), listOf(order.product.id, order.member.id))
            val app = shadowOf(RuntimeEnvironment.getApplication())
            var result: PayResult? = null
            // nextStartedService pops one started-service intent per poll; intents without
            // pay_result give null and are dropped, so result is set only by the intent carrying
            // it.
            waitUntil("pay result") { app.nextStartedService?.let { result = it.getSerializableExtra("pay_result") as PayResult? }; result != null }
            assertFalse("not paid", result!!.success)
            // out_trade_no ties the returned result to the order the server made, not just to any
            // result.
            assertEquals(order.outTradeNo, result!!.out_trade_no)
            // 42 as a Long, matching the server's gold map, because an unpaid order must leave the
            // balance untouched.
            assertEquals(42L, server.pays.gold[me.id])

            // Back on the page, the bill entry lists the order, never paid, as cancelled.
            AppLauncher.tap(AppLauncher.view(coins, "tvBuyRm"))
            val bills = waitFor<com.cydanix.pay.api.ui.consume.DealRecordRechargeFragment>(activity)
            val rows = AppLauncher.view<RecyclerView>(bills, "recyclerView")
            waitUntil("order listed") { rows.childCount == 1 }
            val row = com.cydanix.pay.api.databinding.PayDealItemRecordBinding.bind(rows.getChildAt(0))
            // The list follows the binding's view order: the order number sits in amountText and
            // the price in timeText.
            assertEquals(listOf("300金币", "订单：${order.outTradeNo}", "¥ 30", "订单取消"),
                listOf(row.titleText, row.amountText, row.timeText, row.statusText).map { AppLauncher.shownText(it) })
        } finally {
            // Printed even when an assertion fails, so a failed run still shows which paths the
            // app called and which went unanswered.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
