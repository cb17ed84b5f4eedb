package com.cydanix.app

import android.view.View
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.view.PublicLiveInputView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * A member seated with his mic open taps the input bar's mic button; the server keeps his
 * mic closed (change_mic_state, status 0).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomMicButtonJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun micButtonClosesTheOwnMic() {
        val (server, controller) = AppLauncher.launch()
        try {
            val me = server.accounts.register("13800138280", nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138281", nickname = "amy", sex = 2)
            val room = server.rooms.open(amy, "夜聊", 25)
            server.rooms.join(room, me)
            // Seat 2 is set on the server before login, so the room state the app loads on
            // entering already has him seated.
            server.roomSessions.seatsOf(room)[2] = me
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, me.phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            val mic = view<View>(view<PublicLiveInputView>(screen, "inputView"), "fourthIcon")
            waitUntil("mic button shown") { mic.isShown }
            AppLauncher.tap(mic)
            // The wait is on the server's record rather than the screen, because the tap only
            // counts once the request has been answered.
            waitUntil("mic closed on the server") { me.id in server.roomRoles.closedMicsOf(room) }
            // last() takes the newest change_mic_state request, so only the final status is
            // checked.
            assertEquals("0", server.requestsTo("/v1/room_intimate/change_mic_state").last().param("status"))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
