/*
 * Checks the masked-ball list screen. The test sets up two tags with reversed sort values and
 * three rooms split between them. It opens the list root by route and reads the tab and grid texts
 * row by row through texts. It then taps the second tab and finds that tab's list fragment among
 * the root's child fragments. At the end it checks, from the server's log, which tag and page each
 * room request asked for.
 */
package com.cydanix.app

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.router.Router2
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.list.fragment.LiveGroupListFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.list.fragment.LiveGroupRootFragment
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.LiveGroups

/**
 * The masked-ball room list. /mask/listRootFragment opens LiveGroupRootFragment, which makes
 * one tab per category the server gives (v3/smallteams/live_groups/tags) and shows the first tab's
 * rooms (v3/smallteams/live_groups?tag_id=&page=1) in a grid: title and host of each room. Tapping
 * another tab shows that category's rooms.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class MaskedBallListJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()

        /** The texts of view [id] in the rows of [list], each as shown. */
        fun texts(list: RecyclerView, id: Int): List<String> {
            // idle runs pending work first, so the adapter's rows are laid out before their
            // holders are read.
            AppLauncher.idle()
            // Every adapter position must have a bound view holder, or the !! fails. For a short
            // list all rows are bound.
            return (0 until list.adapter!!.itemCount).map {
                AppLauncher.shownText(list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id))
            }
        }
    }

    @Test
    fun serverTagsAreTabsAndTheirRoomsFillTheGrid() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13700137210"
            server.accounts.register(phone, nickname = "me", sex = 1)
            val lily = server.accounts.register("13700137211", nickname = "lily", sex = 2)
            val tom = server.accounts.register("13700137212", nickname = "tom", sex = 1)
            // The tags are added as 唱歌 (sort 2) then 交友 (sort 1), but the tabs must read 交友, 唱歌.
            // That shows the order follows sort, not insertion.
            server.liveGroups.tags.addAll(listOf(LiveGroups.Tag("12", "唱歌", sort = 2), LiveGroups.Tag("11", "交友", sort = 1)))
            // Tag "11" gets r1 and r2, and tag "12" gets r3, so the first tab shows 2 rooms and
            // the second 1. Only r1 sets count, to 5.
            server.liveGroups.rooms.addAll(listOf(
                LiveGroups.Room("r1", "11", "今晚聊聊天", lily, count = 5),
                LiveGroups.Room("r2", "11", "蒙面相见", tom),
                LiveGroups.Room("r3", "12", "一起K歌", tom),
            ))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router2.build("/mask/listRootFragment").navigate()
            val root = waitFor<LiveGroupRootFragment>(activity)
            val tabs = root.requireView().findViewById<RecyclerView>(R.id.rv_category_tab)
            // The tags load asynchronously, so the test waits for both tabs before reading their
            // titles.
            waitUntil("server tags as tabs") { tabs.adapter?.itemCount == 2 }
            assertEquals(listOf("交友", "唱歌"), texts(tabs, R.id.text_tab_title))

            // The first list fragment to appear belongs to the first tab, 交友.
            val first = waitFor<LiveGroupListFragment>(activity)
            val grid = first.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            waitUntil("rooms of 交友") { grid.adapter?.itemCount == 2 }
            assertEquals(listOf("今晚聊聊天", "蒙面相见"), texts(grid, R.id.text_small_team_title))
            assertEquals(listOf("lily", "tom"), texts(grid, R.id.text_team_leader_name))
            // Room r1's count of 5 is shown as the text "5" in the first grid row.
            assertEquals("5", texts(grid, R.id.text_small_team_online_count)[0])
            assertEquals(View.GONE, first.requireView().findViewById<View>(R.id.empty_layout).visibility)

            // Position 1 is the 唱歌 tab, given the sorted order checked above.
            AppLauncher.tap(tabs.findViewHolderForAdapterPosition(1)!!.itemView)
            var second: LiveGroupListFragment? = null
            waitUntil("rooms of 唱歌") {
                // The second tab's list is the child fragment that is not the first, not hidden
                // and already has a view. The root keeps the first one and hides it instead of
                // removing it.
                second = root.childFragmentManager.fragments.filterIsInstance<LiveGroupListFragment>()
                    .firstOrNull { it !== first && !it.isHidden && it.view != null }
                second?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1
            }
            assertEquals(listOf("一起K歌"), texts(second!!.requireView().findViewById(R.id.recyclerView), R.id.text_small_team_title))
            assertEquals(true, first.isHidden)
            // Each room request is reduced to its tag_id and page. Exactly one request per tab for
            // page 1 means switching tabs did not reload the first tab.
            val asked = server.requestsTo("/v3/smallteams/live_groups").map { it.param("tag_id") to it.param("page") }
            assertEquals(listOf("11" to "1", "12" to "1"), asked)
        } finally {
            // Only the unanswered paths are printed here, to show which requests the screen made
            // that the server had no route for.
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
