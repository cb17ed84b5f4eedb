/*
 * Seeds three rooms, two in mode 25 with one and two people and one in mode 22, opens the Party
 * tab, and checks that its mode-25 page lists just the two party rooms, the fuller one first. The
 * page is picked among the tab's child fragments by its KEY_ROOM_MODE argument. Its rows are read
 * from the attached view holders once exactly two appear.
 */
package com.cydanix.app

import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.echo.echo_api.adapter.TtPartyRoomListAdapter
import com.cydanix.feature.echo.echo_api.ui.TtPartyRoomFragment
import com.cydanix.feature.echo.echo_api.ui.TtPartyRoomListFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * A logged-in member opens the Party tab (TtPartyRoomFragment, as the home tab shows it)
 * and sees, on its party page, the open party rooms the server recommends, the fullest first, each
 * with its title and how many sit in it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class PartyRoomListJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun partyTabListsPartyRoomsFullestFirst() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13300133000"
            server.accounts.register(phone, nickname = "me", sex = 1)
            // Three hosts are registered and destructured, their sex alternating as it % 2, which
            // gives 1, 0 and 1.
            val (fay, gus, hal) = (1..3).map { server.accounts.register("1330013300$it", nickname = "host$it", sex = it % 2) }
            val quiet = server.rooms.open(fay, "quiet party", 25)
            val busy = server.rooms.open(gus, "busy party", 25)
            // hal joins busy, giving it two people against quiet's one; that difference sets the
            // expected order.
            server.rooms.join(busy, hal)
            // This room is in mode 22, so it must not appear on the mode-25 page.
            server.rooms.open(hal, "family hall", 22)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The Party tab opens on its party page (room mode 25).
            AppLauncher.tapHomeTab(activity, "tab_party")
            val tab = waitFor<TtPartyRoomFragment>(activity)
            var page: TtPartyRoomListFragment? = null
            waitUntil("party page") {
                // The tab can hold pages for several modes; the view check skips a mode-25 page
                // whose view is not created yet.
                page = tab.childFragmentManager.fragments.filterIsInstance<TtPartyRoomListFragment>()
                    .firstOrNull { it.arguments?.getInt(TtPartyRoomListFragment.KEY_ROOM_MODE) == 25 && it.view != null }
                page != null
            }
            val recycler = AppLauncher.view<RecyclerView>(page!!, "recyclerView")
            var rows = emptyList<Pair<String, String>>()
            waitUntil("party room rows") {
                rows = (0 until recycler.childCount).map { recycler.getChildViewHolder(recycler.getChildAt(it)) }
                    .filterIsInstance<TtPartyRoomListAdapter.ItemPartyRoomHolder>()
                    .map { AppLauncher.shownText(it.mBinding.timeText) to AppLauncher.shownText(it.mBinding.nameText) }
                rows.size == 2
            }
            // busy comes first with 2 and quiet second with 1.
            assertEquals(listOf(busy.title to "2", quiet.title to "1"), rows)
        } finally {
            // All requests and any unanswered paths are printed to help when a wait times out.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
