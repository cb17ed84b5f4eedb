/*
 * Runs the app's own screens under Robolectric against the server returned by AppLauncher.launch.
 * Before the activity is fetched, that server is given two accounts, gold, two shop items and a
 * message from bob. The member then logs in, opens bob's chat and taps the gift button twice: once
 * while a note is set for bob, and once with that note removed. Each UI step is awaited with
 * waitUntil or waitFor, because screens fill in only after their requests return. The final checks
 * read the server's records as well as the screen.
 */
package com.cydanix.app

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.msg.msg_api.conversation.ConversationFragment
import com.cydanix.msg.msg_api.view.MessageInputView
import com.daltavia.business.gift.view.panel.panel.GiftChatPanel
import com.daltavia.business.gift.view.panel.subpanel.adapter.GiftClassicAdapter
import com.daltavia.business.gift.view.panel.view.GiftHintDialog
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import session.UserSession
import standin.server.DressUps

/**
 * In a private chat the member taps the input bar's gift button. The chat's gift config
 * (chats/v1/ab_config) shows the partner's note in place of the panel, or, without one, the gift
 * panel (GiftChatPanel) opens with the server's gifts and his gold; the gift he sends is paid from
 * his gold and kept for the chat partner.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class ChatGiftJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun giftChosenInChatIsPaidAndKeptForThePartner() {
        val (server, controller) = AppLauncher.launch()
        try {
            val me = server.accounts.register("13500135000", nickname = "me", sex = 1)
            val bob = server.accounts.register("13500135001", nickname = "bob", sex = 0)
            // Gold starts at 100, so buying the 30-gold rose leaves 100 - 30 = 70, the value both
            // the server and the panel must show at the end.
            server.pays.gold[me.id] = 100
            val rose = DressUps.Item(7, "rose", "live_play_together", 30)
            server.dressUps.shop.add(rose)
            // The car only needs to be listed, which gives the panel two gifts to tell apart; at
            // 500 it costs more than the member's 100 gold.
            server.dressUps.shop.add(DressUps.Item(8, "car", "live_play_together", 500))
            // Bob's message gives the Messages tab a conversation with bob to open.
            server.chats.send(bob, me, "hi")
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, me.phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            val chat = AppLauncher.openChatFromMessagesTab(activity, "bob")
            waitUntil("chat partner loaded") { chat.targetMember != null }
            val input = AppLauncher.view<MessageInputView>(chat, "messageInput")
            // The gift button is read by reflection from a public field of the input view's
            // binding; if that field is renamed, getField throws NoSuchFieldException here.
            val giftButton = AppLauncher.bindingOf(input).let { it.javaClass.getField("giftButton").get(it) as View }

            // While bob takes no gifts, the server's note is shown in place of the panel.
            server.chatGifts.toastTo[bob.id] = "对方暂不接收礼物"
            AppLauncher.tap(giftButton)
            waitUntil("note shown") {
                // The note is shown as a toast built on a CoreCommonToastBinding, so its message
                // view is read. getLatestToast is null until a toast is shown, and ?.let then
                // yields null, which never matches.
                ShadowToast.getLatestToast()?.let { (AppLauncher.bindingOf(it) as CoreCommonToastBinding).messageView.text.toString() } == "对方暂不接收礼物"
            }
            // Unlike waitFor, find returns null at once when no panel is present, so this checks
            // that the note was shown in place of the panel.
            assertNull(find<GiftChatPanel>(activity))
            // With bob's entry removed, the next tap takes the path that opens the panel.
            server.chatGifts.toastTo.remove(bob.id)
            AppLauncher.tap(giftButton)

            // The panel lists the server's gifts and his gold; he picks the rose, sends it and confirms the price.
            val panel = waitFor<GiftChatPanel>(activity)
            val pager = AppLauncher.view<RecyclerView>(AppLauncher.view<View>(panel, "classicPanel2"), "pagerView")
            var items = emptyList<GiftClassicAdapter.GiftHolder>()
            // The RecyclerView's children are only its bound rows, and a row counts once its name
            // is set; the loop waits until exactly two such rows are present.
            waitUntil("gifts listed") {
                items = (0 until pager.childCount).map { pager.getChildViewHolder(pager.getChildAt(it)) as GiftClassicAdapter.GiftHolder }
                    .filter { it.nameText.text.isNotEmpty() }
                items.size == 2
            }
            // Comparing a set of name-to-price pairs makes the check independent of the order in
            // which the panel lays out the two gifts.
            assertEquals(setOf("rose" to "30金币", "car" to "500金币"), items.map { AppLauncher.shownText(it.nameText) to AppLauncher.shownText(it.priceText) }.toSet())
            val gold = AppLauncher.view<TextView>(panel, "countText")
            // The gold count loads on its own, so it is awaited before the assert reads it.
            waitUntil("gold shown") { gold.text.toString() == "100" }
            assertEquals("100", AppLauncher.shownText(gold))
            // The rose's row is found by its name rather than by position, because the set check
            // above allows either order.
            AppLauncher.tap(items.first { it.nameText.text.toString() == "rose" }.itemLayout)
            AppLauncher.tap(AppLauncher.view<View>(panel, "stateText"))
            // getLatestDialog returns the most recently created dialog, which must be the price
            // confirmation before its send action is tapped.
            val confirm = ShadowDialog.getLatestDialog()
            assertTrue("price confirmation, not $confirm", confirm is GiftHintDialog)
            AppLauncher.tap(AppLauncher.view<View>(confirm, "sendActionText"))

            // Delivery is proven on the server: bob's owned items become non-empty only after the
            // send request has been handled.
            waitUntil("gift kept for bob") { server.dressUps.ownedBy(bob).isNotEmpty() }
            assertEquals(listOf(rose), server.dressUps.ownedBy(bob))
            // The gold map holds Long values, so the expected value is written as 70L and
            // assertEquals compares values of the same type.
            assertEquals(70L, server.pays.gold[me.id])
            waitUntil("gold left shown") { gold.text.toString() == "70" }
            assertEquals("70", AppLauncher.shownText(gold))
        } finally {
            // This runs even when an assertion fails, so the paths left unanswered are printed and
            // the server is always stopped.
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
