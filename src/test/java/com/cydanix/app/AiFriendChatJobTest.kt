/*
 * Runs the AI friend scene chat against the test server in two tests. The first stores a scene
 * with its opening line and queued replies, then routes to it, sends one message and taps a
 * rating. It checks both the page's views and the session the server recorded. The second adds a
 * screenshot to the media store, notifies the change twice and counts the share dialogs across all
 * fragment managers.
 */
package com.cydanix.app

import android.content.ContentValues
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.fennevik.ai.friend.databinding.AifViewChatBinding
import com.fennevik.ai.friend.dialog.AiFScreenShotShareDialog
import com.fennevik.ai.friend.databinding.AifViewChatInputBinding
import com.fennevik.ai.friend.fragment.AiFSceneChatFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import standin.server.AiFriends
import java.io.File

/**
 * A logged-in member opens an AI friend's scene chat (/ai/conversation/main, its scene):
 * the character opens the conversation, the member answers, the character's reply takes its
 * place, and the member rates the reply; the server keeps the conversation and the rating.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class AiFriendChatJobTest {

    /**
     * Chooses Retrofit's device platform before the application boots, as launch requires.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun chatWithTheCharacterAndRateHer() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138430"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138431", nickname = "小艾", sex = 2)
            // The scene is keyed by the id the route passes. Its replies come back in list order,
            // so the first one is what follows the member's message.
            server.aiFriends.scenes["21"] = AiFriends.Scene(
                "21", amy, "你好呀，今天想聊点什么？", listOf("原来你也喜欢看海！", "那我们约好了"), rounds = 3, taskDesc = "约她去看海",
            )
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/ai/conversation/main").addParameter("scene", "21").execute()
            val page = waitFor<AiFSceneChatFragment>(activity)
            // bindingOf takes the first field whose type name ends in Binding, here that of the
            // chat view itself, so its text views are read directly.
            val chat = AppLauncher.bindingOf(AppLauncher.view<View>(page, "aiChatView")) as AifViewChatBinding
            // The wait reads the raw text only; shownText then asserts the text has a visible
            // area.
            waitUntil("opening shown") { chat.contentText.text.toString() == "你好呀，今天想聊点什么？" }
            assertEquals("你好呀，今天想聊点什么？", AppLauncher.shownText(chat.contentText))
            assertEquals("和小艾对话中", AppLauncher.shownText(AppLauncher.view<TextView>(page, "tvTitle")))
            assertEquals("小艾", AppLauncher.shownText(chat.nicknameLeftText))

            val input = AppLauncher.bindingOf(AppLauncher.view<View>(page, "inputView")) as AifViewChatInputBinding
            AppLauncher.type(input.editText, "我周末想去看海")
            // Over a second of real time passes between typing and the send tap, and again before
            // the rating tap.
            Thread.sleep(1100)
            AppLauncher.tap(input.sendButton)
            waitUntil("reply shown") { chat.contentText.text.toString() == "原来你也喜欢看海！" }
            assertEquals("原来你也喜欢看海！", AppLauncher.shownText(chat.contentText))
            // single fails unless the server kept exactly one session. Its messages must be the
            // opening, the typed text and the reply, in that order.
            val session = server.aiFriends.sessions.single()
            assertEquals(me, session.member)
            assertEquals(listOf("你好呀，今天想聊点什么？", "我周末想去看海", "原来你也喜欢看海！"), session.messages.map { it.content })

            Thread.sleep(1100)
            AppLauncher.tap(chat.feedback11Text)
            // Tapping feedback11Text must store 11 on the last message, the reply, and then show
            // the result text in place of the tapped option.
            waitUntil("rating kept") { session.messages.last().feedback == 11 }
            waitUntil("rating shown") { chat.feedbackResultText.visibility == View.VISIBLE }
            AppLauncher.shownText(chat.feedbackResultText)
            assertEquals(View.GONE, chat.feedback11Text.visibility)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }

    /**
     * The media store tells of one screenshot twice while the chat is open: its share dialog opens
     * once.
     */
    @Test
    fun aScreenshotOpensOneShareDialog() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138432"
            server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138433", nickname = "小艾", sex = 2)
            server.aiFriends.scenes["22"] = AiFriends.Scene("22", amy, "你好呀", listOf("嗯嗯"), rounds = 3, taskDesc = "约她去看海")
            MediaStoreStandIn.install()
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            Router.build("/ai/conversation/main").addParameter("scene", "22").execute()
            waitFor<AiFSceneChatFragment>(activity)

            val app = RuntimeEnvironment.getApplication()
            val shot = File(app.getExternalFilesDir("Pictures/Screenshots"), "Screenshot_1.png")
            shot.writeBytes(ByteArray(16))
            // The row points DATA at the written file; DATE_ADDED is in seconds, hence the
            // division of currentTimeMillis by 1000.
            app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.MediaColumns.DATA, shot.absolutePath)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            })
            app.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
            // The second notification for the same row is the duplicate that must not open a
            // second dialog.
            app.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
            waitFor<AiFScreenShotShareDialog>(activity)
            // After the first dialog appears, 300 ms more of looper time give a second dialog the
            // chance to be added before the count.
            AppLauncher.idle(300)
            assertEquals(1, shareDialogs(activity.supportFragmentManager))
        } finally {
            server.stop()
        }
    }

    /**
     * Counts depth-first through each fragment's child manager, unlike findIn, which stops at the
     * first match and also needs a view. For one added dialog anywhere in the tree the sum is 1.
     */
    private fun shareDialogs(manager: FragmentManager): Int =
        manager.fragments.sumOf { (if (it is AiFScreenShotShareDialog && it.isAdded) 1 else 0) + shareDialogs(it.childFragmentManager) }
}
