/*
 * Records a quick voice line from inside a chat and checks what the server keeps and what the app
 * shows afterwards. The setup gives the member a conversation with bob and turns on the
 * quick_reply switch. It also grants the microphone permission. The test waits for both login and
 * the fetched configuration before touching the chat. The same reflective field lookup on the
 * input view's binding reaches every button of the panel. It is used on the way to the record page
 * and again when the test returns to check the voice tab. A final press, cancelled by the system,
 * checks that no recording is shown. The server is stopped in finally whatever the outcome.
 */
package com.cydanix.app

import android.Manifest
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.config6.ConfigManager
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.msg.msg_api.conversation.CommonUseAudioEditFragment
import com.cydanix.msg.msg_api.conversation.adapter.UsefulChatAudioAdapter
import com.cydanix.msg.msg_api.view.MessageInputView
import com.google.gson.JsonParser
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession
import java.net.URL

/**
 * A member records a voice line for his quick words, from a chat opened from the Messages tab:
 * 常用语, 语音, 添加语音 open the record page; with a recording and no title 完成 stays off and
 * nothing is sent; with a title the server keeps the line (its title, duration and the recording's
 * bytes, served at its address), and the voice tab lists it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class QuickVoiceRecordJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun recordedLineIsKept() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135080"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val bob = server.accounts.register("13500135081", nickname = "bob", sex = 0)
            // bob's message gives the Messages tab a conversation with bob for
            // openChatFromMessagesTab to open.
            server.chats.send(bob, me, "hi")
            server.config.add("tt_ab_switch", JsonParser.parseString("""{"quick_reply":{"is_switch_on":true}}"""))
            // Granted on the Robolectric application up front, so recording never stops at a
            // permission request.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            // Opening the chat before the switch has arrived would test the input panel without
            // the quick_reply setting, so the test waits until the stored module config reports it
            // on.
            waitUntil("configuration fetched") { ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.quick_reply?.is_switch_on == true }

            val chat = AppLauncher.openChatFromMessagesTab(activity, "bob")
            waitUntil("conversation loaded") { chat.conversation != null }
            val input = AppLauncher.bindingOf(AppLauncher.view<MessageInputView>(chat, "messageInput"))
            // Reads a public field of the binding by name through reflection; the cast to V is
            // unchecked, so a wrong type shows up only where the view is used.
            fun <V : View> inputView(name: String) = input.javaClass.getField(name).get(input) as V
            // These three taps, in this order, lead from the chat input to the record page.
            AppLauncher.tap(inputView("keyboardButton"))
            AppLauncher.tap(inputView("nameText"))
            AppLauncher.tap(inputView("recordHintText"))
            val page = AppLauncher.waitFor<CommonUseAudioEditFragment>(activity)
            val titleBar = AppLauncher.view<com.daltavia.core.uikit.view.UiKitTitleBar>(page, "titleBar")
            assertEquals("添加常用音频", AppLauncher.shownText(titleBar.middleTxt))
            val done = titleBar.rightTxt
            assertEquals("完成", AppLauncher.shownText(done))

            // 3000 bytes that vary by index, e.g. index 40 gives 280, stored as the byte 24; a
            // byte-for-byte match at the end therefore catches truncation or reordering.
            val recording = ByteArray(3000) { (it * 7).toByte() }
            Microphone.holdToRecord(AppLauncher.view(page, "recordButton"), recording)
            AppLauncher.visibleArea(AppLauncher.view(page, "audioLongView"))
            assertFalse("完成 is off without a title", done.isEnabled)
            AppLauncher.tap(done)
            // Lets a stray upload from the disabled button surface before the empty-request check.
            AppLauncher.idle(500)
            assertTrue("nothing sent", server.requestsTo("/chats/v1/quick_words/add_custom").isEmpty())

            AppLauncher.type(AppLauncher.view<EditText>(page, "inputEdit"), "晚安")
            AppLauncher.tap(done)
            waitUntil("voice line kept") { me.quickAudios.size == 1 }
            val line = me.quickAudios.single()
            assertEquals("晚安", line.title)
            // Only a range is checked, 1500 to 10_000 inclusive, because the recorded duration
            // follows the wall-clock length of the hold.
            assertTrue("duration ${line.duration} is the hold's", line.duration in 1500..10_000)
            // Fetches line.audio over the network as a URL, so this also proves the server serves
            // the stored bytes at that address.
            assertArrayEquals("the recording, served at the line's address", recording, URL(line.audio).readBytes())

            // Back in the chat, the voice tab lists it.
            waitUntil("back in the chat") { AppLauncher.find<CommonUseAudioEditFragment>(activity) == null }
            // The same two taps reopen the panel, this time on the list of saved lines rather than
            // the record page.
            AppLauncher.tap(inputView("keyboardButton"))
            AppLauncher.tap(inputView("nameText"))
            val lines = inputView<RecyclerView>("emojiRecycler")
            waitUntil("recorded line listed") { lines.childCount == 1 }
            // The cast assumes the adapter's row holder type; a different holder fails here with a
            // ClassCastException.
            val row = lines.getChildViewHolder(lines.getChildAt(0)) as UsefulChatAudioAdapter.ItemViewHolder
            assertEquals("晚安", AppLauncher.shownText(row.binding.statusText))

            // A press the system cuts off (ACTION_CANCEL) keeps no recording.
            AppLauncher.tap(inputView("recordHintText"))
            val again = AppLauncher.waitFor<CommonUseAudioEditFragment>(activity)
            // lift replaces the default release gesture with ACTION_CANCEL, the event the system
            // sends when it takes a press away.
            Microphone.holdToRecord(AppLauncher.view(again, "recordButton"), recording, lift = MotionEvent.ACTION_CANCEL)
            assertFalse("no recording shown", AppLauncher.view<View>(again, "audioLongView").isShown)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
