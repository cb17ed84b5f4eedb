/*
 * Gives the member one voice line, a message from bob and the quick_reply switch, then logs in. It
 * opens the voice tab of the quick words panel in bob's chat and taps the line. The server's
 * messages for the member then hold bob's hi plus the new voice message, whose sender, receiver,
 * type and duration are checked. Last, the voice message's row in the chat is tapped, and the
 * adapter's private player is read by reflection to see that playback was asked for.
 */
package com.cydanix.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config6.ConfigManager
import com.cydanix.app.AppLauncher.waitUntil
import app.core4.MusicPlayer
import com.cydanix.msg.msg_api.conversation.adapter.UsefulChatAudioAdapter
import com.cydanix.msg.msg_api.conversation.msgviewholders.AudioViewHolderRight
import com.cydanix.msg.msg_api.view.MessageInputView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.Accounts

/**
 * A member with a saved voice line opens a chat from the Messages tab, then the input bar's quick
 * words (常用语) and their voice tab (语音), and taps the line: the server has a voice message from
 * him to the other member with the line's duration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class ChatQuickVoiceJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun savedVoiceLineIsSent() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135070"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val bob = server.accounts.register("13500135071", nickname = "bob", sex = 0)
            // The duration 4500 given here is the value the sent message's duration meta must
            // carry.
            me.quickAudios.add(Accounts.QuickAudio("good night", "voice/good-night.aac", 4500))
            // Bob's hi is the first stored message, so the count of messages the test waits for
            // goes from 1 to 2.
            server.chats.send(bob, me, "hi")
            // The quick words entry shows while the remote configuration's quick reply switch is on.
            server.config.add("tt_ab_switch", JsonParser.parseString("""{"quick_reply":{"is_switch_on":true}}"""))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            // Safe calls cover a config that has not been fetched yet; the chat is opened only
            // once the switch reads true.
            waitUntil("configuration fetched") { ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.quick_reply?.is_switch_on == true }

            val chat = AppLauncher.openChatFromMessagesTab(activity, "bob")
            waitUntil("conversation loaded") { chat.conversation != null }
            val input = AppLauncher.bindingOf(AppLauncher.view<MessageInputView>(chat, "messageInput"))
            fun <V : View> inputView(name: String) = input.javaClass.getField(name).get(input) as V
            AppLauncher.tap(inputView("keyboardButton"))
            AppLauncher.tap(inputView("nameText"))
            val lines = inputView<RecyclerView>("emojiRecycler")
            // Exactly the one line given above must be bound before the test reads row 0.
            waitUntil("saved voice line listed") { lines.childCount == 1 }
            val row = lines.getChildViewHolder(lines.getChildAt(0)) as UsefulChatAudioAdapter.ItemViewHolder
            assertEquals("good night", AppLauncher.shownText(row.binding.statusText))
            AppLauncher.tap(row.binding.audioView)

            // The count of 2 is bob's hi plus the voice message; last() below then picks the voice
            // message.
            waitUntil("voice message stored") { server.chats.of(me, 0).size == 2 }
            val sent = server.chats.of(me, 0).last()
            // assertSame requires the very account objects that register returned, not just equal
            // ones.
            assertSame(me, sent.from)
            assertSame(bob, sent.to)
            assertEquals("AudioDef", sent.type)
            // meta can be null, so the lookup is a safe call; a missing duration yields null and
            // fails against 4500.
            assertEquals(4500, sent.meta?.get("duration"))

            // The voice message in the chat, tapped, plays on the chat's player.
            val messages = AppLauncher.view<RecyclerView>(chat, "recyclerView")
            // Only attached rows of the AudioViewHolderRight kind are kept, and the list is
            // rebuilt on each call.
            fun voices() = (0 until messages.childCount).map { messages.getChildViewHolder(messages.getChildAt(it)) }.filterIsInstance<AudioViewHolderRight>()
            waitUntil("voice message shown") { voices().isNotEmpty() }
            // last() takes the newest such row; binding is asserted non-null with !!.
            AppLauncher.tap(voices().last().binding!!.audioView)
            // audioPlayer is a private field of the chat adapter, so it is made accessible first.
            // playWhenReady on its player reads true once playback has been asked for.
            val player = messages.adapter!!.javaClass.getDeclaredField("audioPlayer").apply { isAccessible = true }.get(messages.adapter) as MusicPlayer
            assertTrue("voice playing", player.player?.playWhenReady == true)
        } finally {
            // Prints the server's requests and unanswered paths, then always stops the server.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
