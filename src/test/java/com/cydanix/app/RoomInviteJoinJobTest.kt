/*
 * Checks that an invitation pushed into a room's chat takes the member to the invited room. Two
 * rooms are opened, here (amy's) and invited (carl's). The member logs in and enters here, and the
 * test waits until DranoLorState reports that room. It then pushes carl's INVITE_LEAGUE_TO_ROOM
 * message through here's CHAT_MESSAGES. It finds the invite row among the chat list's laid-out
 * holders and taps its button. Last, it waits until the live room becomes invited and checks that
 * the server lists the member among its members.
 */
package com.cydanix.app

import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.adapter.ChatListAdapter
import app.live.room.DranoLorState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * In a voice room: an invitation to another room arrives in the room's chat (the room's
 * CHAT_MESSAGES push of an INVITE_LEAGUE_TO_ROOM message); its row's join button ("立即加入")
 * takes the member into the invited room, which the server then counts him in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomInviteJoinJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun inviteRowJoinsTheInvitedRoom() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138270"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138271", nickname = "amy", sex = 2)
            val carl = server.accounts.register("13800138272", nickname = "carl", sex = 1)
            val here = server.rooms.open(amy, "夜聊", 25)
            val invited = server.rooms.open(carl, "开黑", 25)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(here.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            // The live room's id is compared as a string, so the numeric room id is interpolated
            // into one.
            waitUntil("in the first room") { DranoLorState.getLiveRoom()?.id == "${here.id}" }

            // Carl's invitation, pushed through the room's sockets as the server pushes room chat.
            val invite = mapOf(
                "meta_type" to "INVITE_LEAGUE_TO_ROOM",
                "member" to mapOf("id" to carl.id, "nickname" to "carl"),
                "meta" to mapOf("content" to ""),
                "expire_at" to System.currentTimeMillis() / 1000 + 600,
                "room" to mapOf("id" to "${invited.id}", "room_type" to invited.roomType),
                "ext" to mapOf("title_theme" to "开黑", "desc" to "来玩", "n_type" to 1),
            )
            // The push is sent only once the member's socket is open, so it has a connection to
            // travel over.
            waitUntil("socket open") { server.sockets.isOpen(me) }
            // The invite's expire_at is in seconds: now in milliseconds divided by 1000, plus 600,
            // which puts it ten minutes ahead.
            server.sockets.pushToRoom(here, "CHAT_MESSAGES", mapOf("chatMsg" to invite), carl)

            val list = screen.mBinding!!.rvMessage.mBinding!!.messageRecyclerView as RecyclerView
            var row: ChatListAdapter.InviteJoinHolder? = null
            waitUntil("invite row") {
                // Only laid-out children are scanned; the first InviteJoinHolder bound among them
                // is taken.
                row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                    .filterIsInstance<ChatListAdapter.InviteJoinHolder>().firstOrNull()
                row != null
            }
            assertEquals("立即加入", AppLauncher.shownText(row!!.actionView!!))
            AppLauncher.tap(row!!.actionView!!)

            // Tapping the button moves the client's current room from here to invited.
            waitUntil("in the invited room") { DranoLorState.getLiveRoom()?.id == "${invited.id}" }
            // Checks the server side too: the server counts the member among the invited room's
            // members.
            assertTrue(me in invited.members)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
