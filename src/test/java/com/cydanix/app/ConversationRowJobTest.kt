/*
 * Checks a chat row on the Messages tab against a server set up in memory. The test seeds one
 * message from bob to the member, logs in, and opens the tab. It finds bob's row by its name text,
 * swipes it left to reveal the menu, and pins it with two taps. It then polls the server's rank
 * table and taps the row to open the chat. The same view holder is used throughout, so every
 * action depends on the row staying bound to bob.
 */
package com.cydanix.app

import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.msg.msg_api.conversation.ConversationFragment
import com.cydanix.msg.msg_api.conversation.TabConversationListFragment
import com.cydanix.msg.msg_api.conversation.viewholder.ConversationListViewHolder
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * From the Messages tab: the swipe menu's pin ("置顶") of a chat's row is kept by the server
 * (chats/v1/set_top); a tap on the row opens that chat (/msg/conversation_detail), which lists the
 * message the other member sent before.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class ConversationRowJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun rowIsPinnedAndOpensTheChatWithItsMessages() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135040"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val bob = server.accounts.register("13500135041", nickname = "bob", sex = 1)
            // A single message is enough: it gives the list bob's row and gives the opened chat a
            // message to find.
            server.chats.send(bob, me, "hi from bob")
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            AppLauncher.tapHomeTab(activity, "tab_message")
            val list = waitFor<TabConversationListFragment>(activity)
            val recycler = AppLauncher.view<RecyclerView>(list, "recyclerView")
            // Nullable var because waitUntil's lambda assigns it; after the wait it is non-null,
            // hence the `row!!` uses below.
            var row: ConversationListViewHolder? = null
            waitUntil("bob's row") {
                // as? with mapNotNull skips holders of other types, and the row is matched by its
                // name text, not by its position.
                row = (0 until recycler.childCount).mapNotNull { recycler.getChildViewHolder(recycler.getChildAt(it)) as? ConversationListViewHolder }
                    .firstOrNull { it.binding.countText.text.toString() == "bob" }
                row != null
            }

            // The row swiped to the left shows its menu: "置顶", then its confirmation in its place.
            AppLauncher.swipe(row!!.binding.unreadLayout, -0.45f * row!!.binding.unreadLayout.width)
            assertEquals("置顶", AppLauncher.shownText(row!!.binding.signText))
            // The first tap only swaps in the confirmation label in pinText; the request goes out
            // on the second tap.
            AppLauncher.tap(row!!.binding.signText)
            assertEquals("置顶", AppLauncher.shownText(row!!.binding.pinText))
            AppLauncher.tap(row!!.binding.pinText)
            // Polls, since the request is sent after the tap; the (me, bob) key must reach 10 for
            // the pin to count as kept.
            waitUntil("pin kept") { server.chats.ranks[me to bob] == 10 }

            AppLauncher.tap(row!!.binding.unreadLayout)
            val chat = waitFor<ConversationFragment>(activity)
            // The safe call skips messages without text content, and polling waits until the
            // earlier message has loaded into msgList.
            waitUntil("earlier message listed") { chat.msgList.any { it.getText()?.content == "hi from bob" } }
            assertEquals(bob.id, chat.conversation?.user?.id)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
