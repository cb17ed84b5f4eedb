package com.cydanix.app

import androidx.recyclerview.widget.RecyclerView
import app.base2.EventBus
import app.msg.event.DeleteConversationEvent
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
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
 * A logged-in member opens the Messages tab (ConversationTabFragment, as the home tab shows
 * it) and sees one row per chat the server holds for him, the latest chat first, each with the
 * other member's name and the last message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class ConversationListJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun messagesTabListsChatsLatestFirst() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135000"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val anna = server.accounts.register("13500135001", nickname = "anna", sex = 0)
            val bella = server.accounts.register("13500135002", nickname = "bella", sex = 0)
            val carl = server.accounts.register("13500135003", nickname = "carl", sex = 1)
            server.chats.send(anna, me, "hi from anna")
            server.chats.send(carl, bella, "not for me")
            server.chats.send(bella, me, "hello")
            server.chats.send(me, anna, "hi anna")
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            AppLauncher.tapHomeTab(activity, "tab_message")
            val list = waitFor<TabConversationListFragment>(activity)
            val recycler = AppLauncher.view<RecyclerView>(list, "recyclerView")
            var rows = emptyList<Pair<String, String>>()
            waitUntil("conversation rows") {
                rows = (0 until recycler.childCount).mapNotNull { recycler.getChildViewHolder(recycler.getChildAt(it)) as? ConversationListViewHolder }
                    .map { it.binding.countText.text.toString() to it.binding.messageText.text.toString() }
                rows.size == 2
            }
            // Each row shows the name and the last message where a user reads them.
            rows = (0 until recycler.childCount).mapNotNull { recycler.getChildViewHolder(recycler.getChildAt(it)) as? ConversationListViewHolder }
                .map { AppLauncher.shownText(it.binding.countText) to AppLauncher.shownText(it.binding.messageText) }
            assertEquals(listOf("anna" to "hi anna", "bella" to "hello"), rows)

            // A chat deleted elsewhere (DeleteConversationEvent) takes its own row away, also with
            // the notification guide row shown above the chats (no notification permission here).
            EventBus.post(DeleteConversationEvent(list.recyclerAdapter!!.conversations.first { it.user?.nick_name == "bella" }.id))
            waitUntil("one row left") { recycler.childCount == list.recyclerAdapter!!.itemCount && list.recyclerAdapter!!.conversations.size == 1 }
            assertEquals(listOf("anna"), (0 until recycler.childCount).mapNotNull { recycler.getChildViewHolder(recycler.getChildAt(it)) as? ConversationListViewHolder }
                .map { AppLauncher.shownText(it.binding.countText) })
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
