/*
 * Registers a searcher and two hosts who each open a mode-25 room, then searches from the Party
 * tab, first by the second room's id and then by an id no room has. The search screen's input,
 * search button and result list are looked up once and reused for both searches. A hit is checked
 * through the texts collected from the list's first row; a miss is checked by the list being
 * hidden. The server is then expected to have seen two room_query requests, one for each search.
 */
package com.cydanix.app

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.echo.echo_api.ui.TogetherPlaySearchFragment
import com.cydanix.feature.echo.echo_api.ui.TtPartyRoomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * A logged-in member searches a room by its ID from the Party tab's top bar
 * (/echo/together_play/search_room): the room with that ID is shown; an ID no room has shows none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomSearchJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    /**
     * Walks a view tree depth-first and collects the shown text of each visible TextView whose
     * text is non-empty. A ViewGroup contributes its children's texts in child order, and any
     * other view contributes none. Hidden or empty labels are therefore left out, so containsAll
     * below matches only what the row actually shows.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown && view.text.isNotEmpty()) listOf(AppLauncher.shownText(view)) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun roomIsFoundByItsId() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138020"
            server.accounts.register(phone, nickname = "me", sex = 1)
            // it % 2 gives host1 sex 1 and host2 sex 0; the destructuring takes the two registered
            // accounts in that order.
            val (amy, ben) = (1..2).map { server.accounts.register("1380013802$it", nickname = "host$it", sex = it % 2) }
            server.rooms.open(amy, "amy's room", 25)
            val wanted = server.rooms.open(ben, "ben's room", 25)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The Party tab's search button.
            AppLauncher.tapHomeTab(activity, "tab_party")
            val party = waitFor<TtPartyRoomFragment>(activity)
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view<View>(party, "secondImage"))
            val screen = waitFor<TogetherPlaySearchFragment>(activity)
            val input = AppLauncher.view<EditText>(screen, "searchInput")
            val list = AppLauncher.view<RecyclerView>(screen, "recyclerView")
            // The id of the second room opened, so a first row that simply listed rooms in opening
            // order would not match.
            AppLauncher.type(input, wanted.id.toString())
            AppLauncher.tap(AppLauncher.view<View>(screen, "searchText"))
            // Waits for exactly one row, the matching room.
            waitUntil("room found") { list.childCount == 1 }
            val row = texts(list.getChildAt(0))
            assertTrue(row.toString(), row.containsAll(listOf("ben's room", "房间ID:${wanted.id}")))

            // The ID cleared with the bar's clear button, another typed.
            AppLauncher.tap(AppLauncher.view<View>(screen, "clearIcon"))
            // 999999 is expected to match none of the two rooms opened above.
            AppLauncher.type(input, "999999")
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view<View>(screen, "searchText"))
            // An empty result hides the list, so the wait is on visibility GONE rather than on a
            // child count of zero.
            waitUntil("no room") { list.visibility == View.GONE }
            assertEquals(2, server.requestsTo("/v1/room_intimate/room_query").size)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
