package com.cydanix.app

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.adapter.ChatListAdapter
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveInputDialog
import com.cydanix.dranolor.dranolor_api.view.PublicLiveInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.Accounts
import standin.server.Rooms
import standin.server.StandInServer

/**
 * A member who entered a voice room taps the room's input bar, types in the input dialog and
 * sends: the room screen's send action posts it (send_msg), the server keeps it in the room, from
 * him, the dialog closes and the line shows in his own room chat list, pushed back to him; an empty
 * text is not sent and leaves the dialog open.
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
    fun messageIsKeptInTheRoom() = inRoomInput("13800138250") { server, room, me, screen, input ->
        // An empty text is refused in the dialog: nothing is sent and the dialog stays open.
        AppLauncher.tap(view<View>(input, "stateText"))
        AppLauncher.idle(500)
        assertTrue(server.roomSessions.messagesOf(room).isEmpty())
        assertTrue(input.isAdded)

        AppLauncher.type(view<EditText>(input, "inputField"), "大家好")
        Thread.sleep(1100)
        AppLauncher.tap(view<View>(input, "stateText"))
        waitUntil("message kept") { server.roomSessions.messagesOf(room).isNotEmpty() }
        val message = server.roomSessions.messagesOf(room).single()
        assertEquals(listOf(me.id, "大家好"), listOf(message.from.id, message.content))
        waitUntil("input closed") { !input.isAdded }
        // The server's push brings his line into his own chat list, under the seats.
        val list = screen.mBinding!!.rvMessage.mBinding!!.messageRecyclerView as RecyclerView
        var row: ChatListAdapter.TextHolder? = null
        waitUntil("own chat row laid out") {
            row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<ChatListAdapter.TextHolder>().firstOrNull()
            row?.contentView?.let { it.isShown && it.width > 0 } == true
        }
        assertEquals("大家好", AppLauncher.shownText(row!!.contentView))
    }

    /** Logs in, enters a room through /friend/live and taps the room's input bar. */
    private fun inRoomInput(
        phone: String,
        act: (StandInServer, Rooms.Room, Accounts.Member, PublicLiveFragment, PublicLiveInputDialog) -> Unit,
    ) {
        val (server, controller) = AppLauncher.launch()
        try {
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val room = server.rooms.open(server.accounts.register(phone.dropLast(1) + "9", nickname = "amy", sex = 2), "夜聊", 25)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            AppLauncher.tap(view<View>(view<PublicLiveInputView>(screen, "inputView"), "sendButton"))
            val input = waitFor<PublicLiveInputDialog>(activity)
            AppLauncher.idle(200)
            act(server, room, me, screen, input)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
