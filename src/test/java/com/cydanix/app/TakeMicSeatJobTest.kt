/*
 * Sets up a voice room on the server with amy as host and bob on seat 2, logs a third member in
 * and enters the room, then runs the app's mic route and reads its answer through a callback. The
 * checks cover the route's answer and the room's whole seat map on the server afterwards.
 */
package com.cydanix.app

import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import callback.RouterCallback
import session.UserSession

/**
 * A member in a voice room takes a mic seat through the app's /live/join/mic route handler: the
 * app picks the first free seat that isn't the host's (seat 1) from the room it holds, the server
 * seats him there and the route answers 1 (seated).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class TakeMicSeatJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun memberTakesTheFirstFreeSeat() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138230"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138231", nickname = "amy", sex = 2)
            val bob = server.accounts.register("13800138232", nickname = "bob", sex = 1)
            val room = server.rooms.open(amy, "夜聊", 25)
            server.rooms.join(room, bob)
            // seatsOf gives a map from seat number to member; with seat 2 taken and seat 1 kept
            // for the host, seat 3 is the first free one.
            server.roomSessions.seatsOf(room)[2] = bob
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            // Enters through the helper of the room-entering test, by the room's id.
            EnterVoiceRoomJobTest.enterRoom(room.id)
            waitFor<PublicLiveFragment>(activity)

            // Stays null until the route's callback fires; the wait below polls it.
            var answer: Int? = null
            // execute() returns an untyped result, so it is cast to a callback of Int before the
            // result listener is set.
            @Suppress("UNCHECKED_CAST")
            (Router.build("/live/join/mic").execute() as RouterCallback<Int>).setOnResult { answer = it }
            waitUntil("mic answered") { answer != null }
            assertEquals(1, answer)
            // The whole map is compared: seat 1 stays empty, bob keeps seat 2 and the member sits
            // on seat 3.
            assertEquals(mapOf(2 to bob.id, 3 to me.id), server.roomSessions.seatsOf(room).mapValues { it.value.id })
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
