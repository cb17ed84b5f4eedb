/*
 * Checks that routing to the main tab with a tab tag switches the home page's bottom bar and its
 * content. After login the bar's current tab reads 发现; the route with first_tab_tag tab_message
 * makes it read 消息, and the conversation list shows the seeded chat's sender and text. The
 * activity is then recreated. The home fragment's visible child fragments in the tab content
 * container are compared with the current tab's tag, so exactly one tab's page may remain.
 */
package com.cydanix.app

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.home.MainFragment
import com.cydanix.msg.msg_api.conversation.TabConversationListFragment
import com.cydanix.msg.msg_api.conversation.viewholder.ConversationListViewHolder
import com.daltavia.core.uikit.navigationbar.UiKitBottomNavigationBar
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * The tab route by tag: `/main/main_tab` with `first_tab_tag` `tab_message`, as
 * MemberRouter.openMessageTab opens it (a chat link with no member), turns the home page from
 * 发现 to 消息, whose conversation list shows the member's chat. The phone turned, the home page
 * made again shows one tab's page, its chosen tab's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class MessageTabRouteJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun tabRouteByTagOpensMessages() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135020"
            val me = server.accounts.register(phone, nickname = "tang", sex = 1)
            val anna = server.accounts.register("13500135021", nickname = "anna", sex = 0)
            // One chat is seeded so the conversation list has a single row to wait for.
            server.chats.send(anna, me, "hi from anna")
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            val bar = AppLauncher.view<UiKitBottomNavigationBar>(waitFor<MainFragment>(activity), "bottomNavigationBar")
            // The home page counts as ready once the bar's current tab is shown.
            waitUntil("home tab chosen") { bar.currentTab?.isShown == true }
            assertEquals("发现", AppLauncher.shownText(AppLauncher.view<TextView>(bar.currentTab!!, "labelView")))

            Router.build("/main/main_tab").addParameter("first_tab_tag", "tab_message").execute()
            // Idles so the tab switch can settle before its label is read.
            AppLauncher.idle(500)
            assertEquals("消息", AppLauncher.shownText(AppLauncher.view<TextView>(bar.currentTab!!, "labelView")))
            val recycler = AppLauncher.view<RecyclerView>(waitFor<TabConversationListFragment>(activity), "recyclerView")
            var row: ConversationListViewHolder? = null
            waitUntil("anna's row") {
                // Takes the first conversation row among the laid-out children; it stays null
                // until a row is bound.
                row = (0 until recycler.childCount).mapNotNull { recycler.getChildViewHolder(recycler.getChildAt(it)) as? ConversationListViewHolder }.firstOrNull()
                row != null
            }
            // In this row, countText holds the sender's name and messageText the last message.
            assertEquals("anna" to "hi from anna", AppLauncher.shownText(row!!.binding.countText) to AppLauncher.shownText(row!!.binding.messageText))

            // The phone turned, the home page is made again: one tab's page shows, its chosen tab's.
            controller.recreate()
            val home = waitFor<MainFragment>(controller.get())
            val turnedBar = AppLauncher.view<UiKitBottomNavigationBar>(home, "bottomNavigationBar")
            waitUntil("home tab chosen again") { turnedBar.currentTab?.isShown == true }
            AppLauncher.idle(500)
            // Only fragments placed in the tab content container are counted.
            val content = AppLauncher.view<View>(home, "tabContent").id
            // Exactly one visible fragment may sit in that container, and its tag must equal the
            // current tab's tag.
            assertEquals(listOf(turnedBar.currentTab!!.tag), home.childFragmentManager.fragments.filter { it.id == content && it.isVisible }.map { it.tag })
        } finally {
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
