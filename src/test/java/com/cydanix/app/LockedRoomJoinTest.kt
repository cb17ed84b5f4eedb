/*
 * Checks a refused join into a locked room. The test registers two accounts and has amy open a
 * room with a password. It logs the other member in and starts the join through the voice-room
 * test's helper. It then checks three results: the dialog's two buttons, the cleared joining flag,
 * and that no room screen opened. The server's room list must still show only amy.
 */
package com.cydanix.app

import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveInputPwdOrQmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * The room join's refusal path: a locked room answers the join with 8011; the app asks for the password
 * (its password / knock dialog), frees the join for the next try and opens no room screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class LockedRoomJoinTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun lockedRoomAsksForThePassword() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138212"
            server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138213", nickname = "amy", sex = 2)
            val room = server.rooms.open(amy, "夜聊", 25)
            // A password stored for the room's id is what locks it. Without it the join would be
            // let in, and the password dialog would never appear.
            server.roomSessions.passwords[room.id] = "2468"
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The join starts exactly as EnterVoiceRoomJobTest starts it. Only the server's answer
            // differs here.
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val dialog = waitFor<PublicLiveInputPwdOrQmDialog>(activity)
            // It offers the password and the knock.
            assertEquals("输入密码", AppLauncher.shownText(AppLauncher.view<TextView>(dialog, "firstButton")))
            assertEquals("敲门", AppLauncher.shownText(AppLauncher.view<TextView>(dialog, "secondButton")))
            // After the refusal, joiningRoom must be false again. Otherwise the route handler
            // would still count a join as in progress when the member tries again.
            assertFalse("join finished", DranoLorRouteHandler.joiningRoom)
            assertNull(AppLauncher.find<PublicLiveFragment>(activity))
            // The room's members stay just its host, so the refused member was never seated on the
            // server.
            assertEquals(listOf(amy.id), room.members.map { it.id })
        } finally {
            // Printing in finally puts the server's traffic in the test output even when an
            // assertion above fails.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
