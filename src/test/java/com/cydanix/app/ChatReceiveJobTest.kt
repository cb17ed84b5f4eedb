package com.cydanix.app

import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.msg.msg_api.conversation.ConversationFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * A message arriving in an open chat: the member has the conversation with bob open; bob (with
 * his own client) sends him a text, which the server keeps and pushes (Push_Msg) through the
 * member's websocket, and the open chat lists it once, as bob's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class ChatReceiveJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun messageFromTheOtherMemberArrivesInTheOpenChat() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135100"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val bob = server.accounts.register("13500135101", nickname = "bob", sex = 0).apply { accessToken = "bob-token" }
            server.chats.send(bob, me, "hi")
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            val chat = AppLauncher.openChatFromMessagesTab(activity, "bob")
            waitUntil("conversation loaded") { chat.conversation != null }
            waitUntil("socket open") { server.sockets.isOpen(me) }
            // He sees bob's earlier message first: the chat lists its history from the local store,
            // and a message that comes before that list is shown is replaced by it.
            waitUntil("earlier message listed") { chat.msgList.any { it.getText()?.content == "hi" } }
            AppLauncher.idle(500)

            // Bob's client sends the text (multipart, as the app sends one).
            val boundary = "b0undary"
            val body = mapOf("target_id" to me.id, "msg_type" to "TextDef", "meta[content]" to "晚上好")
                .entries.joinToString("") { "--$boundary\r\nContent-Disposition: form-data; name=\"${it.key}\"\r\n\r\n${it.value}\r\n" } + "--$boundary--\r\n"
            val connection = URL(server.baseUrl + "chats/v1/send_msg").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.setRequestProperty("Authorization", bob.accessToken)
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
            assertEquals(200, connection.responseCode)
            val sent = server.chats.of(me, 0).last()
            assertEquals(listOf(bob.id, "晚上好"), listOf(sent.from.id, sent.text))

            waitUntil("pushed message listed") { chat.msgList.any { it.msgId == "m${sent.seq}" } }
            assertEquals(listOf("晚上好"), chat.msgList.filter { it.msgId == "m${sent.seq}" }.map { it.getText()?.content })
            assertEquals("晚上好", AppLauncher.shownText(AppLauncher.messageShown(chat, "晚上好")))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
