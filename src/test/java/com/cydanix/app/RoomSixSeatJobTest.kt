package com.cydanix.app

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.app.RoomSeatContainerJobTest.Companion.field
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveOwnerMenuDialog
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMicItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.Relations
import standin.server.RoomJoinRoutes

/**
 * In a six-seat room (mode 20): the room screen gets the six-seat mic container, whose seats show the
 * members the server seated (amy on 1, bob on 2) and the CP badge between the two (the relation the server
 * keeps, read per neighbour pair). A plain member taps empty seat 4: no seat menu, he applies for it
 * (mic_apply 4), the server seats him there and the seat shows his name. Bob then leaves seat 2, which is
 * locked: the badge between amy and him goes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomSixSeatJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    private fun container(screen: PublicLiveFragment) =
        screen.requireView().findViewById<FrameLayout>(R.id.fl_mic_container).getChildAt(0) as PublicLiveMicContainer

    private fun seat(screen: PublicLiveFragment, micNum: Int) =
        PublicLiveMicContainer::class.java.getMethod("getItem$micNum").invoke(container(screen)) as PublicLiveMicItemView

    private fun seatName(screen: PublicLiveFragment, micNum: Int) = field<TextView>(seat(screen, micNum), "tvNickname").text.toString()

    @Test
    fun memberTakesAnEmptySeatOfTheSixSeatRoom() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138261"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138262", nickname = "amy", sex = 2)
            val bob = server.accounts.register("13800138263", nickname = "bob", sex = 1)
            val room = server.rooms.open(amy, "开黑", 20)
            server.rooms.join(room, bob)
            server.roomSessions.seatsOf(room).apply { put(1, amy); put(2, bob) }
            server.relations.bonds.add(Relations.Bond(amy, bob, 1, Relations.Keepsake(301, "同心锁", 200)))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)

            waitUntil("seated members shown") { seatName(screen, 1) == "amy" && seatName(screen, 2) == "bob" }
            assertEquals(listOf("amy", "bob"), (1..2).map { AppLauncher.shownText(field(seat(screen, it), "tvNickname")) })
            val badge = screen.requireView().findViewById<View>(R.id.fl_intimacy_1_2)
            waitUntil("CP badge between seats 1 and 2") { badge.isShown }
            AppLauncher.visibleArea(badge)
            assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.fl_intimacy_4_5).visibility)

            Thread.sleep(1100)
            AppLauncher.tap(field<View>(seat(screen, 4), "mPublicLiveMicAvatarView"))
            waitUntil("seat kept") { server.roomSessions.seatsOf(room)[4]?.id == me.id }
            assertNull(AppLauncher.find<PublicLiveOwnerMenuDialog>(activity))
            waitUntil("seat shows him") { seatName(screen, 4) == "me" }
            assertEquals("me", AppLauncher.shownText(field(seat(screen, 4), "tvNickname")))
            assertEquals(mapOf(1 to amy.id, 2 to bob.id, 4 to me.id), server.roomSessions.seatsOf(room).mapValues { it.value.id })

            // Bob leaves seat 2 and the seat is locked: the CP badge between amy and him goes with him.
            server.roomSessions.seatsOf(room).remove(2)
            server.roomSessions.lockedSeatsOf(room).add(2)
            server.sockets.pushToRoom(room, "MIC_CHANGE", mapOf("member" to mapOf("id" to bob.id, "nickname" to "bob", "mic_num" to 0, "mic_state" to 0),
                "room" to RoomJoinRoutes.roomJson(server, room)), null)
            waitUntil("seat 2 empty") { seat(screen, 2).getBindData() == null }
            assertEquals("amy", seatName(screen, 1))
            assertEquals(View.GONE, badge.visibility)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
