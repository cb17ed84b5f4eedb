/*
 * In a private chat, sends a gift whose price exceeds the member's gold and follows the app to the
 * quick buy dialog, then buys a product there. The test server is seeded with 20 gold, two
 * products of 60 and 300 gold, and one shop item costing 30. A message from bob gives the messages
 * tab a conversation to open. The gift panel and the dialog are read by view name through
 * AppLauncher, and the server's request log, order list and gold map show what was and was not
 * sent.
 */
package com.cydanix.app

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.msg.msg_api.conversation.ConversationFragment
import com.cydanix.msg.msg_api.view.MessageInputView
import com.cydanix.pay.api.databinding.BuyRoseDialogItemBinding
import com.cydanix.pay.api.ui.rose.BuyRoseDialogFragment
import com.daltavia.business.gift.view.panel.panel.GiftChatPanel
import com.daltavia.business.gift.view.panel.subpanel.adapter.GiftClassicAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.DressUps
import standin.server.Pays

/**
 * In a private chat's gift panel the member sends a gift that costs more gold than he has.
 * The panel sends nothing and asks /pay/buy_rose_dialog, whose consumer opens the quick buy dialog
 * (BuyRoseDialogFragment) with the server's products and his gold; the product he buys there is
 * ordered on the server, and the Alipay stand-in leaves it unpaid (his gold stays).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class BuyRoseDialogJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun shortGoldOpensTheBuyDialogWhoseProductIsOrdered() {
        val (server, controller) = AppLauncher.launch()
        try {
            val me = server.accounts.register("13500135100", nickname = "me", sex = 1)
            val bob = server.accounts.register("13500135101", nickname = "bob", sex = 0)
            server.pays.gold[me.id] = 20
            server.pays.products.addAll(listOf(Pays.Product("p6", "60金币", "6", 60), Pays.Product("p30", "300金币", "30", 300)))
            // The shop item costs 30, ten more than the 20 gold set above, so sending it must fail
            // the gold check.
            server.dressUps.shop.add(DressUps.Item(7, "rose", "live_play_together", 30))
            server.chats.send(bob, me, "hi")
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, me.phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            val chat = AppLauncher.openChatFromMessagesTab(activity, "bob")
            waitUntil("chat partner loaded") { chat.targetMember != null }
            val input = AppLauncher.view<MessageInputView>(chat, "messageInput")
            // The gift button lives in the input view's binding, so it is fetched from there by
            // field name.
            AppLauncher.tap(AppLauncher.bindingOf(input).let { it.javaClass.getField("giftButton").get(it) as View })

            // The rose costs 30 and he has 20: sending it opens the buy dialog instead.
            val panel = waitFor<GiftChatPanel>(activity)
            val pager = AppLauncher.view<RecyclerView>(AppLauncher.view<View>(panel, "classicPanel2"), "pagerView")
            // Waits for both a laid-out item and the loaded gold count, since the tap below needs
            // child 0 and the assertion needs the balance.
            waitUntil("rose listed and gold shown") {
                pager.childCount > 0 && AppLauncher.view<TextView>(panel, "countText").text.toString() == "20"
            }
            assertEquals("20", AppLauncher.shownText(AppLauncher.view(panel, "countText")))
            AppLauncher.tap((pager.getChildViewHolder(pager.getChildAt(0)) as GiftClassicAdapter.GiftHolder).itemLayout)
            AppLauncher.tap(AppLauncher.view(panel, "stateText"))
            val dialog = waitFor<BuyRoseDialogFragment>(activity)
            val balance = AppLauncher.view<TextView>(dialog, "priceText")
            val products = AppLauncher.view<RecyclerView>(dialog, "roseRecycler")
            // Both products must be bound as children before their texts are read at indexes 0 and
            // 1.
            waitUntil("gold and products shown") { balance.text.toString() == "我的金币：20" && products.childCount == 2 }
            assertEquals("我的金币：20", AppLauncher.shownText(balance))
            // Each row shows the gold amount, then the price with 元 appended: p6 gives "60" and
            // "6元", and p30 gives "300" and "30元".
            assertEquals(
                listOf("60" to "6元", "300" to "30元"),
                (0 until 2).map { BuyRoseDialogItemBinding.bind(products.getChildAt(it)).let { b -> AppLauncher.shownText(b.nameText) to AppLauncher.shownText(b.priceText) } },
            )
            // An empty log for send_gifts proves the panel sent nothing when the gold fell short.
            assertTrue("no gift sent", server.requestsTo("/member-asset/v1/send_gifts").isEmpty())

            // He picks the 300-gold product and buys it: the server makes the order, left unpaid.
            AppLauncher.tap(BuyRoseDialogItemBinding.bind(products.getChildAt(1)).itemLayout)
            // Row index 1, tapped just above, is the second product, p30, because the rows follow
            // the order of the server's product list.
            AppLauncher.tap(AppLauncher.view(dialog, "buyButton"))
            waitUntil("order made") { server.pays.orders.isNotEmpty() }
            val order = server.pays.orders.single()
            assertEquals(listOf("p30", me.id), listOf(order.product.id, order.member.id))
            // The gold still being 20 shows that the order exists but was never paid.
            assertEquals(20L, server.pays.gold[me.id])
            assertTrue("nothing kept for bob", server.dressUps.ownedBy(bob).isEmpty())
        } finally {
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
