/*
 * Sets up two incoming chats, bob's sent before carl's, and logs the member in. It pins bob's chat
 * from the chat's title bar menu, then goes back to the Messages tab and reads the order of the
 * rows. Because bob wrote first, his chat is the older one. The expected order bob, carl therefore
 * depends on the pin and not on recency. Each step waits either on the server's state or on the
 * list as it is drawn.
 */
package com.cydanix.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.msg.msg_api.conversation.TabConversationListFragment
import com.cydanix.msg.msg_api.conversation.dialog.ConversationMenuBottomDialog
import com.cydanix.msg.msg_api.conversation.viewholder.ConversationListViewHolder
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * In a chat opened from the Messages tab, the title bar menu's pin switch pins the conversation:
 * the server keeps it pinned, and back on the Messages tab the older chat is listed above a newer one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class ChatPinJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun pinFromTheChatMenuListsTheChatFirst() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135060"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val bob = server.accounts.register("13500135061", nickname = "bob", sex = 1)
            val carl = server.accounts.register("13500135062", nickname = "carl", sex = 1)
            // The order of these two sends is what makes bob's conversation the older of the two.
            server.chats.send(bob, me, "hi from bob")
            server.chats.send(carl, me, "hi from carl")
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            val chat = AppLauncher.openChatFromMessagesTab(activity, "bob")
            waitUntil("conversation loaded") { chat.conversation != null }
            // The title bar, and its icon6 menu button, are public fields of binding objects
            // reached by reflection; a missing field throws NoSuchFieldException.
            val titleBar = AppLauncher.bindingOf(chat).let { it.javaClass.getField("titleBar").get(it) }
            AppLauncher.tap(AppLauncher.bindingOf(titleBar).let { it.javaClass.getField("icon6").get(it) } as View)
            val menu = waitFor<ConversationMenuBottomDialog>(activity)
            AppLauncher.tap(AppLauncher.view<View>(menu, "pinSwitch"))
            // The test waits on the server's rank for the pair (me, bob) rather than on the
            // switch, so it goes on only after the pin request has been handled.
            waitUntil("pin kept") { server.chats.ranks[me to bob] == 10 }
            // The menu must be gone before backIcon is tapped.
            waitUntil("menu closed") { !menu.isAdded }

            AppLauncher.tap(AppLauncher.view<View>(chat, "backIcon"))
            val list = waitFor<TabConversationListFragment>(activity)
            val recycler = AppLauncher.view<RecyclerView>(list, "recyclerView")
            var rows = emptyList<String>()
            waitUntil("bob listed above carl") {
                // Rows are rebuilt on every poll from the attached children. The safe cast skips
                // holders of other kinds, and the name is read from countText, which shows the
                // partner's nickname here.
                rows = (0 until recycler.childCount).mapNotNull { recycler.getChildViewHolder(recycler.getChildAt(it)) as? ConversationListViewHolder }
                    .map { AppLauncher.shownText(it.binding.countText) }
                rows == listOf("bob", "carl")
            }
            // rows sits outside the lambda, so this assert reports the last order that was seen.
            assertEquals(listOf("bob", "carl"), rows)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
