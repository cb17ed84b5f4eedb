package com.cydanix.app

import android.view.View
import android.widget.TextView
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.assistant.LeagueAssistantMessageListFragment
import com.cydanix.dranolor.dranolor_api.assistant.LeagueAssistantReviewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * The league assistant's review: a reviewer opens a league leader's pending push message
 * (/friend/live/league_assistant_review, by its row id, as the assistant's chat link opens it),
 * sees its league, title, text and the roles it goes to, and passes it: the server marks it sent
 * (v1/anchor/league/push/audit) and the page closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class LeagueAssistantReviewTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun reviewerPassesAPendingMessage() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138351"
            server.accounts.register(phone, nickname = "reviewer", sex = 2)
            val leader = server.accounts.register("13800138352", nickname = "boss", sex = 1)
            server.leagueForms.leagueName = "星河联盟"
            server.leagueForms.add(leader, "旧消息", "已发送", listOf(7)).status = 2
            val form = server.leagueForms.add(leader, "周末联赛", "周六晚八点开赛", listOf(3, 6))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The route's screen with its row id, as the assistant's chat link opens it, over the
            // assistant's message list.
            openEditEntry(activity)
            Router.build("/friend/live/league_assistant_review").addParameter("row_id", form.rowId).execute()
            val page = waitFor<LeagueAssistantReviewFragment>(activity)
            waitUntil("message shown") { view<TextView>(page, "tvTitle").text.toString() == "周末联赛" }
            assertEquals("周末联赛", AppLauncher.shownText(view(page, "tvTitle")))
            assertEquals("周六晚八点开赛", AppLauncher.shownText(view(page, "tvContent")))
            assertEquals("联盟名称:星河联盟\n联盟长昵称:boss", AppLauncher.shownText(view(page, "tvLeagueInfo")))
            assertEquals("小姐姐、副族长", AppLauncher.shownText(view(page, "tvNotifyUsers")))
            // The page's view is destroyed and made again (its fragment detached and attached).
            page.parentFragmentManager.beginTransaction().detach(page).commitNow()
            page.parentFragmentManager.beginTransaction().attach(page).commitNow()

            AppLauncher.tap(view(page, "btnPass"))
            waitUntil("message passed") { form.status == 2 }
            assertEquals(2, server.leagueForms.all.count { it.status == 2 })
            waitUntil("page closed") { find<LeagueAssistantReviewFragment>(activity) == null }
            assertFalse(server.leagueForms.all.any { it.status == 3 })
            // The one result closes the review alone: the message list under it stays.
            AppLauncher.idle(500)
            assertTrue(find<LeagueAssistantMessageListFragment>(activity) != null)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
