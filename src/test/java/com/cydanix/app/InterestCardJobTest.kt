/*
 * Checks that the interest-card page, opened by route for tag 600 from room 88, loads the member's
 * stored card and saves it back. The server holds a card with a nickname and description. After
 * login the route opens the page and the test waits for its list to fill. It then taps the title
 * to save and checks the edit the server kept. Last, it waits for the page to close.
 */
package com.cydanix.app

import altenia.AlteNiaHelper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.member.icard.fragment.ICreateAlteNiaFragment
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import route2.Route2
import session.UserSession

/**
 * A logged-in member opens his interest card for a tag from a room (/create/interest/card,
 * tag_id and room_id): the page loads the card he saved before, and saving sends it back with the
 * room; the server keeps it and the page closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class InterestCardJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun cardIsLoadedAndSaved() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138126"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            // Stored under the member's id and tag 600, so the route's tag_id of 600 finds it.
            server.interestCards.cards[me.id to 600] = JsonObject().apply {
                addProperty("card_id", 600); addProperty("nickname", "老王"); addProperty("desc", "周末开黑")
            }
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            AlteNiaHelper.createAlteNia(Route2.Builder().withPath("/create/interest/card").withParam("tag_id", "600").withParam("room_id", "88").build())
            val page = waitFor<ICreateAlteNiaFragment>(activity)
            val list = AppLauncher.view<RecyclerView>(page, "tagList")
            // A non-empty list means the stored card has been loaded into the page.
            waitUntil("card shown") { (list.adapter?.itemCount ?: 0) > 0 }

            Thread.sleep(1100)
            // Tapping the title text is what triggers the save here; the edit list on the server
            // is polled next.
            AppLauncher.tap(AppLauncher.view<TextView>(page, "titleText"))
            waitUntil("card saved") { server.interestCards.edits.isNotEmpty() }
            val edit = server.interestCards.edits.single()
            // The card type and room id arrive as strings, "1" and "88". Nickname and description
            // must round-trip unchanged from the stored card.
            assertEquals(listOf(me.id, "1", "88", "老王", "周末开黑"),
                listOf(edit.member.id, edit.cardType, edit.roomId, edit.card["nickname"].asString, edit.card["desc"].asString))
            // The page closing is expected after a successful save.
            waitUntil("page closed") { AppLauncher.find<ICreateAlteNiaFragment>(activity) == null }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
