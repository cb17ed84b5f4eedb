/*
 * Gives the member two voice lines and two quick texts, enables quick_reply in the server's
 * config, logs in and waits for that config to arrive. openVoiceTab opens the quick words panel,
 * switches to its voice tab and waits for an exact list of titles. It is called once before the
 * rename, and again after the edit page closes, when the list must show the new title. First good
 * night is renamed on its edit page, then morning is swiped and deleted. Finally the quick texts
 * are asserted unchanged.
 */
package com.cydanix.app

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.config6.ConfigManager
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.msg.msg_api.conversation.CommonUseAudioEditFragment
import com.cydanix.msg.msg_api.conversation.adapter.UsefulChatAudioAdapter
import com.cydanix.msg.msg_api.view.MessageInputView
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import com.daltavia.core.uikit.view.UiKitTitleBar
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.Accounts

/**
 * In a chat's quick words (常用语), voice tab (语音), a member renames one saved voice line (the row's
 * 编辑 opens the record page with it; 完成 keeps the new title) and deletes another (the row swiped
 * to the left uncovers its 删除; confirmed, the line goes): the server's voice lines change
 * (/chats/v1/quick_words/update_record with msg_type audio), and his quick text replies stay.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class ChatQuickVoiceEditJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun voiceLinesRenamedAndDeleted() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135072"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val bob = server.accounts.register("13500135073", nickname = "bob", sex = 0)
            // QuickAudio takes a title, a file path and a duration; only the titles are checked in
            // this test.
            me.quickAudios.add(Accounts.QuickAudio("good night", "voice/good-night.aac", 4500))
            me.quickAudios.add(Accounts.QuickAudio("morning", "voice/morning.aac", 2500))
            // The text replies are given here so the last checks can show that the voice edits
            // left them as they were.
            me.quickTexts.addAll(listOf("see you", "on my way").map(Accounts::QuickText))
            server.chats.send(bob, me, "hi")
            server.config.add("tt_ab_switch", JsonParser.parseString("""{"quick_reply":{"is_switch_on":true}}"""))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            waitUntil("configuration fetched") { ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.quick_reply?.is_switch_on == true }

            val chat = AppLauncher.openChatFromMessagesTab(activity, "bob")
            waitUntil("conversation loaded") { chat.conversation != null }
            val input = AppLauncher.bindingOf(AppLauncher.view<MessageInputView>(chat, "messageInput"))
            fun <V : View> inputView(name: String) = input.javaClass.getField(name).get(input) as V
            // The voice lines live in the binding field emojiRecycler, and their holders are
            // UsefulChatAudioAdapter.ItemViewHolder.
            val lines = inputView<RecyclerView>("emojiRecycler")
            fun rows() = (0 until lines.childCount).map { (lines.getChildViewHolder(lines.getChildAt(it)) as UsefulChatAudioAdapter.ItemViewHolder).binding }
            // A row's title is in statusText; single fails when no row or more than one row has
            // that title.
            fun row(title: String) = rows().single { it.statusText.text.toString() == title }
            // Each call taps the keyboard button, then the voice tab, and waits until the titles
            // match exactly and in order.
            fun openVoiceTab(titles: List<String>) {
                AppLauncher.tap(inputView("keyboardButton"))
                AppLauncher.tap(inputView("nameText"))
                waitUntil("voice lines $titles listed") { rows().map { it.statusText.text.toString() } == titles }
            }

            openVoiceTab(listOf("good night", "morning"))
            // The row's contentText holds its 编辑 action.
            val edit = row("good night").contentText
            assertEquals("编辑", AppLauncher.shownText(edit))
            AppLauncher.tap(edit)
            val page = waitFor<CommonUseAudioEditFragment>(activity)
            val title = AppLauncher.view<EditText>(page, "inputEdit")
            assertEquals("good night", AppLauncher.shownText(title))
            // Erasing before typing makes the new title exactly sweet dreams.
            AppLauncher.erase(title)
            AppLauncher.type(title, "sweet dreams")
            AppLauncher.tap(AppLauncher.view<UiKitTitleBar>(page, "titleBar").rightTxt)
            // The renamed line must keep its place ahead of morning on the server.
            waitUntil("line renamed") { me.quickAudios.map { it.title } == listOf("sweet dreams", "morning") }
            // The edit page has to be gone before the panel is opened again from the chat's input
            // bar.
            waitUntil("back in the chat") { !page.isAdded }

            openVoiceTab(listOf("sweet dreams", "morning"))
            val morning = row("morning")
            // A left swipe of 0.3 times the list width uncovers the row's delete action, which is
            // held in timeText.
            AppLauncher.swipe(morning.statusText, -0.3f * lines.width)
            assertEquals("删除", AppLauncher.shownText(morning.timeText))
            AppLauncher.tap(morning.timeText)
            val dialog = waitFor<UiKitTextHintDialogFragment>(activity)
            AppLauncher.tap(AppLauncher.view(dialog, "secondText"))
            // The size is awaited first and the titles are checked after it, so deleting the wrong
            // line fails on the title assert instead of timing out.
            waitUntil("line deleted") { me.quickAudios.size == 1 }
            assertEquals(listOf("sweet dreams"), me.quickAudios.map { it.title })
            assertEquals(listOf("see you", "on my way"), me.quickTexts.map { it.text })
            // The server already holds a single line; the list must also redraw down to one row.
            waitUntil("its row gone") { lines.childCount == 1 }
        } finally {
            // Prints the server's requests and its unanswered paths, then stops the server,
            // whether or not an assert failed.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
