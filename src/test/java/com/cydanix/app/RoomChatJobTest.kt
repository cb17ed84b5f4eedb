package com.cydanix.app

import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.SendChatTextAction
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * Job 25: a member who entered a voice room sends a text message in its public chat: the room
 * screen's send action posts it (send_msg) and the server keeps it in the room, from him.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomChatJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun messageIsKeptInTheRoom() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138250"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val room = server.rooms.open(server.accounts.register("13800138251", nickname = "amy", sex = 2), "夜聊", 25)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)

            // The text the input dialog hands to the screen (that dialog is not in the build yet).
            SendChatTextAction(screen)("大家好")
            waitUntil("message kept") { server.roomSessions.messagesOf(room).isNotEmpty() }
            val message = server.roomSessions.messagesOf(room).single()
            assertEquals(listOf(me.id, "大家好"), listOf(message.from.id, message.content))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
