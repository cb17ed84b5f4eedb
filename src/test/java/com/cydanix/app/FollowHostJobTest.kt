/*
 * Checks following a room's host through the /follow/somebody route. The member logs in and enters
 * a room that amy opened. The test reads the host id from the room screen's roomInfo, executes the
 * route with that id and waits for its callback. It then checks both the callback's true and the
 * follow list the server keeps.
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
 * A member in a voice room follows its host through the app's /follow/somebody route handler with
 * the host's id as the room screen holds it: the route answers true and the server keeps the follow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class FollowHostJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun hostIsFollowed() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138270"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138271", nickname = "amy", sex = 2)
            val room = server.rooms.open(amy, "夜聊", 25)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            // The safe calls give null if roomInfo or its owner has not loaded, and the assertion
            // then fails.
            val host = waitFor<PublicLiveFragment>(activity).roomInfo?.owner?.id
            assertEquals(amy.id, host)

            // This stays null until the route's callback fires, and that is what the wait below
            // polls.
            var followed: Boolean? = null
            // execute() returns an untyped result, so it is cast to RouterCallback<Boolean> to
            // register the result listener.
            @Suppress("UNCHECKED_CAST")
            (Router.build("/follow/somebody").addParameter("target_id", host).execute() as RouterCallback<Boolean>).setOnResult { followed = it }
            waitUntil("follow answered") { followed != null }
            assertEquals(true, followed)
            // The list must hold exactly one id, amy's, so a duplicate follow would also fail.
            assertEquals(listOf(amy.id), me.following.map { it.id })
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
