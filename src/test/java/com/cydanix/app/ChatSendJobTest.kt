package com.cydanix.app

import android.view.View
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.msg.msg_api.conversation.ConversationFragment
import com.cydanix.msg.msg_api.view.MessageInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * A logged-in member opens the chat with another member from its row in the Messages tab,
 * types a text and presses send; the server stores it from him to that member.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class ChatSendJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun typedTextIsSentToTheOtherMember() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135000"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val bob = server.accounts.register("13500135001", nickname = "bob", sex = 0)
            // An earlier message makes the conversation (its type comes with it).
            server.chats.send(bob, me, "hi")
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            val chat = AppLauncher.openChatFromMessagesTab(activity, "bob")
            waitUntil("conversation loaded") { chat.conversation != null && chat.msgList.any { it.getText()?.content == "hi" } }
            // The member reads the chat a moment before typing (its list is loaded again once the
            // conversation's sync ends).
            val typing = System.currentTimeMillis() + 1_000
            waitUntil("a moment") { System.currentTimeMillis() > typing }
            val input = AppLauncher.view<MessageInputView>(chat, "messageInput")
            AppLauncher.type(input.getEditText()!!, "hello there")
            AppLauncher.tap(AppLauncher.bindingOf(input).let { it.javaClass.getField("sendButton").get(it) as View })

            waitUntil("message stored") { server.chats.of(me, 0).size == 2 }
            val sent = server.chats.of(me, 0).last()
            assertSame(me, sent.from)
            assertSame(bob, sent.to)
            assertEquals("hello there", sent.text)
            // The stored message joins the chat's list once the send answers, and reads as the text sent.
            waitUntil("sent message listed") { chat.msgList.any { it.msgId == "m${sent.seq}" } }
            assertEquals("hello there", chat.msgList.first { it.msgId == "m${sent.seq}" }.getText()?.content)
            assertEquals("hello there", AppLauncher.shownText(AppLauncher.messageShown(chat, "hello there")))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
