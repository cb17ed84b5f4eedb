/*
 * Logs a plain member into amy's mode-25 room, where the server has locked seat 4 beforehand, and
 * drives seat taps through the helpers shared from RoomSeatContainerJobTest. The locked seat is
 * checked by its avatar drawable and then tapped. The test waits for one mic_apply request and
 * asserts that seat 4 stays empty and that no owner menu opened. Seat 3 is tapped next, and the
 * server's seat map must end with him alone on seat 3, with his nickname shown on that seat's
 * view.
 */
package com.cydanix.app

import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.app.RoomSeatContainerJobTest.Companion.field
import com.cydanix.app.RoomSeatContainerJobTest.Companion.seat
import com.cydanix.app.RoomSeatContainerJobTest.Companion.seatImage
import com.cydanix.app.RoomSeatContainerJobTest.Companion.tapSeat
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveOwnerMenuDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * Through the room's seat container (league-ten, mode 25 room): a plain member tapping an empty seat
 * gets no seat menu but applies for that seat (mic_apply with its number): the server seats him there and the
 * seat shows his name. A seat the owner locked is shown locked, and the server refuses it (no seat kept).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomSeatApplyJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun memberTakesTheEmptySeatHeTaps() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138251"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138252", nickname = "amy", sex = 2)
            val room = server.rooms.open(amy, "夜聊", 25)
            // The lock is made on the server before the member enters, so the first seat state the
            // screen receives already shows seat 4 locked.
            server.roomSessions.lockedSeatsOf(room).add(4)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            waitUntil("locked seat shown") { seatImage(screen, 4) == R.drawable.mic_avatar_locked }

            tapSeat(screen, 4)
            // A count of 1 is the refused apply for seat 4; the later apply for seat 3 raises it
            // to 2, which is not checked.
            waitUntil("locked seat refused") { server.requestsTo("/v1/room_intimate/mic_apply").size == 1 }
            assertNull(server.roomSessions.seatsOf(room)[4])
            assertNull(AppLauncher.find<PublicLiveOwnerMenuDialog>(activity))

            tapSeat(screen, 3)
            // The safe call keeps the wait going while seat 3 is still null on the server.
            waitUntil("seat kept") { server.roomSessions.seatsOf(room)[3]?.id == me.id }
            val name = field<TextView>(seat(screen, 3), "tvNickname")
            waitUntil("seat shows him") { name.text.toString() == "me" }
            assertEquals("me", AppLauncher.shownText(name))
            // Comparing the whole map by ids shows that seat 4 stayed empty and that he holds no
            // second seat.
            assertEquals(mapOf(3 to me.id), server.roomSessions.seatsOf(room).mapValues { it.value.id })
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
