package com.cydanix.app

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.app.RoomSeatContainerJobTest.Companion.field
import com.cydanix.app.RoomSeatContainerJobTest.Companion.seat
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.adapter.ChatListAdapter
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.cydanix.core.wss.msg.WssCoreModule
import com.cydanix.core.wss.msg.WssMsgWrapper
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.Accounts
import standin.server.StandInServer
import wss.WssMessageHandler

/**
 * The room's messages reaching the room screen through the websocket: two members in a
 * voice room (mode 25). The other member (bob, with his own client) sends a chat (send_msg); the
 * server keeps it and pushes it (IntimateRoom CHAT_MESSAGES) through this member's socket, and it
 * shows in his chat list. Then bob takes seat 3 (mic_apply) and the server's MIC_CHANGE push shows
 * him on seat 3 of this member's screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomMessageJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()

        /** Another member's own client: a POST to the stand-in with his token; the reply's data. */
        fun callAs(server: StandInServer, member: Accounts.Member, path: String, json: String?): Any? {
            val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.setRequestProperty("Authorization", member.accessToken)
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", if (json != null) "application/json" else "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write((json ?: "").toByteArray()) }
            val reply = JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
            assertEquals(reply.toString(), 0, reply.get("code").asInt)
            return server.gson.fromJson(reply.get("data"), Any::class.java)
        }
    }

    @Test
    fun otherMembersChatAndMicChangeReachTheScreen() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138260"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138261", nickname = "amy", sex = 2)
            val bob = server.accounts.register("13800138262", nickname = "bob", sex = 1).apply { accessToken = "bob-token" }
            val room = server.rooms.open(amy, "夜聊", 25)
            server.rooms.join(room, bob)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            AppLauncher.idle(300)
            assertTrue(chatList(screen).isEmpty())

            // This member's socket, opened after login with his access token.
            waitUntil("socket open") { server.sockets.isOpen(me) }
            // More message handlers than the app's own, as the rooms entered before leave theirs:
            // each registers, and the room's messages still arrive below.
            repeat(40) { n ->
                WssCoreModule.registerReceiver(object : WssMessageHandler {
                    override fun onMessage(msg: String?, data: WssMsgWrapper?) {}
                    override fun matches(type: String?, msgType: String?) = false
                    override fun getName(): String = "extra $n"
                })
            }

            // Bob's chat: kept by the server, and pushed to the room.
            callAs(server, bob, "v1/room_intimate/send_msg?room_id=${room.id}", """{"meta":{"content":"晚上好"}}""")
            assertEquals(listOf(bob.id to "晚上好"), server.roomSessions.messagesOf(room).map { it.from.id to it.content })
            waitUntil("chat shown") { chatList(screen).map { it.member?.id to it.meta?.content } == listOf(bob.id to "晚上好") }
            val list = screen.mBinding!!.rvMessage.mBinding!!.messageRecyclerView as RecyclerView
            var row: ChatListAdapter.TextHolder? = null
            waitUntil("chat row laid out") {
                row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<ChatListAdapter.TextHolder>().firstOrNull()
                row?.contentView?.let { it.isShown && it.width > 0 } == true
            }
            assertEquals("晚上好", AppLauncher.shownText(row!!.contentView))

            // Bob takes seat 3: kept by the server, and the mic change pushed with the room's seats.
            callAs(server, bob, "v1/room_intimate/mic_apply?room_id=${room.id}&mic_num=3", null)
            assertEquals(mapOf(3 to bob.id), server.roomSessions.seatsOf(room).mapValues { it.value.id })
            val name = field<TextView>(seat(screen, 3), "tvNickname")
            waitUntil("seat shows bob") { name.text.toString() == "bob" }
            assertEquals("bob", AppLauncher.shownText(name))
            // The app acknowledged both pushes.
            waitUntil("pushes acknowledged") { server.sockets.acked.size >= 2 }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }

    /** The messages in the room screen's chat list. */
    private fun chatList(screen: PublicLiveFragment): List<PublicLiveChatMsgBean> {
        val list = screen.mBinding!!.rvMessage.mBinding!!.messageRecyclerView as RecyclerView
        val adapter = list.adapter ?: return emptyList()
        return field<List<PublicLiveChatMsgBean>?>(adapter, "messages").orEmpty().toList()
    }
}
