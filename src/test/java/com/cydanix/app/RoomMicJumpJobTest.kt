/*
 * Reuses inAmysRoom with him already on seat 3 and checks that tapping empty seat 6 moves him. It
 * confirms the server's seat map, the mic_jump requests, and that the screen now shows him on seat
 * 6 with seat 3 empty.
 */
package com.cydanix.app

import android.widget.TextView
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.app.RoomMicInviteJobTest.Companion.inAmysRoom
import com.cydanix.app.RoomSeatContainerJobTest.Companion.field
import com.cydanix.app.RoomSeatContainerJobTest.Companion.seat
import com.cydanix.app.RoomSeatContainerJobTest.Companion.seatImage
import com.cydanix.app.RoomSeatContainerJobTest.Companion.tapSeat
import com.cydanix.dranolor.dranolor_api.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A member on seat 3 of amy's voice room (mode 25) taps empty seat 6 and moves there (mic_jump, not mic_apply): seat 6
 * shows him and seat 3 is empty. (The invitation onto a seat: RoomMicInviteJobTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomMicJumpJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun seatedMemberJumpsToTheEmptySeatHeTaps() = inAmysRoom("13800139870", 3) { server, me, _, room, screen ->
        val name = field<TextView>(seat(screen, 3), "tvNickname")
        waitUntil("seat 3 shows him") { name.text.toString() == "me" }
        tapSeat(screen, 6)
        // The whole seat map must equal {6: him}, so seat 3 must be vacated as well. A map of {3:
        // him, 6: him} fails the wait.
        waitUntil("he moved to seat 6") { server.roomSessions.seatsOf(room).mapValues { it.value.id } == mapOf(6 to me.id) }
        // Comparing against listOf("6") also requires exactly one mic_jump request.
        assertEquals(listOf("6"), server.requestsTo("/v1/room_intimate/mic_jump").map { it.param("mic_num") })
        val moved = field<TextView>(seat(screen, 6), "tvNickname")
        // Seat 3 counts as empty once its nickname is hidden and its image is the default mic
        // avatar.
        waitUntil("seat 6 shows him, seat 3 empty") { moved.text.toString() == "me" && !name.isShown && seatImage(screen, 3) == R.drawable.mic_avatar_default }
        assertEquals("me", AppLauncher.shownText(moved))
    }
}
