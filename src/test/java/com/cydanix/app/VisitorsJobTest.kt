/*
 * Seeds dated visits, logs in, taps the Mine tab's visitor entry and reads each visitor row's name
 * and count. Two accounts visit me three times in all. Dora's latest visit (now-100) is newer than
 * emma's (now-200), so the expected rows are dora with 2 and emma with 1. The test also checks
 * that the first visitors request asked for page 1.
 */
package com.cydanix.app

import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.member.visitors.adapter.RecentVisitorsAdapter
import com.cydanix.member.visitors.fragment.RecentVisitorsFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * A logged-in member opens his recent visitors (/member/visitors, as the Mine tab's visitor
 * count opens it) and sees who visited his page, the latest first, with how often each came.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class VisitorsJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun visitorsListLatestFirstWithVisitCounts() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13400134000"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val dora = server.accounts.register("13400134001", nickname = "dora", sex = 0)
            val emma = server.accounts.register("13400134002", nickname = "emma", sex = 0)
            // Visit times are seconds since the epoch, placed by offsets back from now.
            val now = System.currentTimeMillis() / 1000
            server.visits.visit(dora, me, now - 300)
            server.visits.visit(emma, me, now - 200)
            server.visits.visit(dora, me, now - 100)
            // This visit points the other way, so it must add no row and must not raise emma's
            // count above 1.
            server.visits.visit(me, emma, now - 50) // a visit of mine, not to me
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The Mine tab's visitors entry.
            UserPaths.tap(UserPaths.mineTab(activity), "layoutVisitor")
            val screen = waitFor<RecentVisitorsFragment>(activity)
            val recycler = AppLauncher.view<RecyclerView>(screen, "recyclerView")
            var rows = emptyList<Pair<String, String>>()
            // Only RecentVisitorsViewHolder rows are read, so other view types in the list do not
            // count; the wait ends at exactly two rows.
            waitUntil("visitor rows") {
                rows = (0 until recycler.childCount).map { recycler.getChildViewHolder(recycler.getChildAt(it)) }
                    .filterIsInstance<RecentVisitorsAdapter.RecentVisitorsViewHolder>()
                    .map { it.binding.nameText.text.toString() to it.binding.heightText.text.toString() }
                rows.size == 2
            }
            AppLauncher.idle(200)
            // After a short idle, the rows are read again through shownText, so the assertion uses
            // the settled rows.
            rows = (0 until recycler.childCount).map { recycler.getChildViewHolder(recycler.getChildAt(it)) }
                .filterIsInstance<RecentVisitorsAdapter.RecentVisitorsViewHolder>()
                .map { AppLauncher.shownText(it.binding.nameText) to AppLauncher.shownText(it.binding.heightText) }
            assertEquals(listOf("dora" to "2", "emma" to "1"), rows)
            // first() takes the earliest visitors request; it throws if none was made.
            assertEquals("1", server.requestsTo("/chats/v1/visitors").first().param("page"))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
