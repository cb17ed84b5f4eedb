/*
 * Gives the member three quick texts and turns on the quick_reply switch in the server's config.
 * After login it waits until the app has fetched that switch. In bob's chat it opens the reply
 * list from the input bar, deletes the middle reply by swiping its row, then edits the last reply
 * on its text page. The local helpers re-read the list's rows on every call, so they see rows
 * rebound after the delete. Each result is checked on the member's quickTexts, whose order must
 * match the list.
 */
package com.cydanix.app

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.config6.ConfigManager
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.msg.msg_api.conversation.CommonUseTextEditFragment
import com.cydanix.msg.msg_api.conversation.adapter.UsefulChatTextAdapter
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
 * In a chat's quick words (常用语), text tab, from the same open list a member deletes one
 * reply (its row swiped to the left uncovers 删除; confirmed) and then renames one listed below it
 * (its 编辑 opens the text page, whose 完成 keeps the new text): each change reaches the reply he
 * tapped (/chats/v1/quick_words/update_record by the reply's own id).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class ChatQuickTextEditJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun textReplyRenamedAfterAnotherIsDeleted() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135074"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val bob = server.accounts.register("13500135075", nickname = "bob", sex = 0)
            // After the middle reply is deleted, 好的 moves from the third position to the second,
            // so its edit must still reach that reply and not the one now at its old index.
            me.quickTexts.addAll(listOf("马上就到", "在忙稍等", "好的").map(Accounts::QuickText))
            server.chats.send(bob, me, "hi")
            server.config.add("tt_ab_switch", JsonParser.parseString("""{"quick_reply":{"is_switch_on":true}}"""))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            // Every level of the stored module config may be null before the fetch finishes, so
            // the test uses safe calls and compares with == true.
            waitUntil("configuration fetched") { ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.quick_reply?.is_switch_on == true }

            val chat = AppLauncher.openChatFromMessagesTab(activity, "bob")
            waitUntil("conversation loaded") { chat.conversation != null }
            val input = AppLauncher.bindingOf(AppLauncher.view<MessageInputView>(chat, "messageInput"))
            // The cast to V is unchecked because V is erased; a wrong type only fails, with
            // ClassCastException, where the caller uses the value.
            fun <V : View> inputView(name: String) = input.javaClass.getField(name).get(input) as V
            val replies = inputView<RecyclerView>("moreRecycler")
            // Every attached child must be a UsefulChatAdapter text holder, and its binding is
            // returned; a holder of another type makes the cast throw.
            fun rows() = (0 until replies.childCount).map { (replies.getChildViewHolder(replies.getChildAt(it)) as UsefulChatTextAdapter.ItemViewHolder).binding }
            // single throws unless exactly one row shows that text, so a missing or duplicated
            // reply fails at once.
            fun row(text: String) = rows().single { it.timeText.text.toString() == text }
            AppLauncher.tap(inputView("keyboardButton"))
            waitUntil("replies listed") { rows().map { it.timeText.text.toString() } == listOf("马上就到", "在忙稍等", "好的") }

            val busy = row("在忙稍等")
            // A left swipe of 0.3 times the list width, for example -324 px on a 1080 px list,
            // uncovers the row's delete action, which is held in nameText.
            AppLauncher.swipe(busy.timeText, -0.3f * replies.width)
            assertEquals("删除", AppLauncher.shownText(busy.nameText))
            AppLauncher.tap(busy.nameText)
            AppLauncher.tap(AppLauncher.view(waitFor<UiKitTextHintDialogFragment>(activity), "secondText"))
            // Both the list and the server's quickTexts must lose only 在忙稍等, and the other two
            // must keep their order.
            waitUntil("its row gone") { rows().map { it.timeText.text.toString() } == listOf("马上就到", "好的") }
            assertEquals(listOf("马上就到", "好的"), me.quickTexts.map { it.text })

            // The row is looked up again after the delete, because the list has rebound its rows;
            // messageText holds the row's 编辑 action.
            val edit = row("好的").messageText
            assertEquals("编辑", AppLauncher.shownText(edit))
            AppLauncher.tap(edit)
            val page = waitFor<CommonUseTextEditFragment>(activity)
            val text = AppLauncher.view<EditText>(page, "editText")
            assertEquals("好的", AppLauncher.shownText(text))
            // Erasing first makes the saved text exactly 好的呀 instead of text appended to 好的.
            AppLauncher.erase(text)
            AppLauncher.type(text, "好的呀")
            // The title bar's right text is the page's 完成, which saves.
            AppLauncher.tap(AppLauncher.view<UiKitTitleBar>(page, "titleBar").rightTxt)
            waitUntil("the reply renamed, the other kept") { me.quickTexts.map { it.text } == listOf("马上就到", "好的呀") }
        } finally {
            // Prints every request the server received, then stops the server, whether or not the
            // test passed.
            println("stand-in server requests: ${server.requests}")
            server.stop()
        }
    }
}
