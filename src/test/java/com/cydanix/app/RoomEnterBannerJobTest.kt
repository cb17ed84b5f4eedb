/*
 * Logs the member in, enters amy's room and waits for his socket, then calls join_room as bob.
 * Bob's account has a token and wealth level 3. The test polls the room screen's enter-view
 * container until a PublicLiveEnterView appears and checks its name and level texts.
 */
package com.cydanix.app

import android.view.ViewGroup
import android.widget.TextView
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.view.PublicLiveEnterView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * A member in a voice room sees another member enter it: the server sends the room's others his
 * entry (ENTER_ROOM_EFFECT) and the room screen's enter-view container shows the entry banner with
 * his name and his wealth level.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomEnterBannerJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun enteringMembersBannerShows() {
        val (server, controller) = AppLauncher.launch()
        try {
            val me = server.accounts.register("13800139700", nickname = "me", sex = 1)
            val amy = server.accounts.register("13800139701", nickname = "amy", sex = 2)
            // The token lets callAs send requests as bob, and wealthLv 3 is what the banner shows
            // as "Lv.3".
            val bob = server.accounts.register("13800139702", nickname = "bob", sex = 1).apply { accessToken = "bob-token"; wealthLv = 3 }
            val room = server.rooms.open(amy, "夜聊", 25)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, me.phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            // The entry is pushed to the room's others, so bob joins only after the member's
            // socket is open; an earlier join could go unseen.
            waitUntil("socket open") { server.sockets.isOpen(me) }

            // Bob's own app enters the room (join_room with his token).
            RoomMessageJobTest.callAs(server, bob, "v1/room_intimate/join_room?room_id=${room.id}", null)

            // The container is reached through the private fields enterViewContainer and then
            // containerLayout.
            val banners = view<ViewGroup>(view<ViewGroup>(screen, "enterViewContainer"), "containerLayout")
            var banner: PublicLiveEnterView? = null
            waitUntil("entry banner") {
                // Each poll rescans the children and keeps the first PublicLiveEnterView, skipping
                // children of other types.
                banner = (0 until banners.childCount).map { banners.getChildAt(it) }.filterIsInstance<PublicLiveEnterView>().firstOrNull()
                banner != null
            }
            // subtitleText carries the entering member's name and titleText his wealth level.
            assertEquals("bob", AppLauncher.shownText(view<TextView>(banner!!, "subtitleText")))
            assertEquals("Lv.3", AppLauncher.shownText(view<TextView>(banner!!, "titleText")))
        } finally {
            // Printed in finally, so the request log and unanswered paths show even when an
            // assertion fails before the server stops.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
