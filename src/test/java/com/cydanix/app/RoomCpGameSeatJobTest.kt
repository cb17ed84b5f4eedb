package com.cydanix.app

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.app.RoomSeatContainerJobTest.Companion.field
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.view.PublicLiveCpGameMicContainer
import com.cydanix.dranolor.dranolor_api.view.PublicLiveEasyMicItemView
import com.cydanix.dranolor.dranolor_api.view.PublicLiveHeartQuickMatchView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * In a find-CP room (mode 100, the two-seat CP game): the room places the CP game's quick-match view
 * with its CP-game seat container,
 * which shows the member the server has on seat 1; a plain member tapping the empty seat 2 applies for it
 * (mic_apply with its number): the server seats him there and the seat shows his name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomCpGameSeatJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()

        fun container(screen: PublicLiveFragment): PublicLiveCpGameMicContainer? =
            (screen.view?.findViewById<FrameLayout>(R.id.fl_mic_container)?.getChildAt(0) as? PublicLiveHeartQuickMatchView)
                ?.mBinding?.cpGameMicContainer

        /** The seat's name as shown, or null while it shows none. */
        fun seatName(seat: PublicLiveEasyMicItemView?): String? =
            seat?.let { field<TextView>(it, "tvNickname") }?.takeIf { it.isShown }?.let { AppLauncher.shownText(it) }
    }

    @Test
    fun memberAppliesForTheEmptyCpGameSeat() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138261"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138262", nickname = "amy", sex = 2)
            val room = server.rooms.open(amy, "心动游戏", 100)
            server.roomSessions.seatsOf(room)[1] = amy
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            waitUntil("CP-game seats shown") { container(screen) != null }
            val seats = container(screen)!!
            waitUntil("seat 1 shows amy") { seatName(seats.mic1) == "amy" }

            AppLauncher.tap(field<View>(seats.mic2!!, "mPublicLiveMicAvatarView"))
            waitUntil("seat kept") { server.roomSessions.seatsOf(room)[2]?.id == me.id }
            assertEquals(listOf("2"), server.requestsTo("/v1/room_intimate/mic_apply").map { it.param("mic_num") })
            waitUntil("seat 2 shows him") { seatName(container(screen)?.mic2) == "me" }
            assertEquals(mapOf(1 to amy.id, 2 to me.id), server.roomSessions.seatsOf(room).mapValues { it.value.id })
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
