package com.cydanix.app

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.msg.msg_api.conversation.msgviewholders.RiskHintViewHolder
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * The chat's risk hint (a PreventHarassment message): its detail link asks whether to block the
 * other member; 拉黑 blocks him on the server and the hint's buttons are no longer active.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class ChatRiskHintJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun blockFromTheRiskHintIsKept() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135300"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val bob = server.accounts.register("13500135301", nickname = "bob", sex = 0)
            server.chats.send(bob, me, "hi")
            // An empty text with type PreventHarassment and enable true gives the chat a risk hint
            // whose buttons start active.
            server.chats.send(bob, me, "", "PreventHarassment", mapOf("enable" to true))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            val chat = AppLauncher.openChatFromMessagesTab(activity, "bob")
            waitUntil("conversation loaded") { chat.conversation != null }
            val list = AppLauncher.view<RecyclerView>(chat, "recyclerView")
            var row: RiskHintViewHolder? = null
            waitUntil("risk hint row") {
                // Only attached children are searched, so the row is found once it is laid out;
                // the wait repeats until then.
                row = (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? RiskHintViewHolder }.firstOrNull()
                row != null
            }
            AppLauncher.tap(row!!.binding!!.secondaryView)
            val confirm = waitFor<UiKitTextHintDialogFragment>(activity)
            val block = AppLauncher.view<TextView>(confirm, "secondText")
            assertEquals("拉黑", AppLauncher.shownText(block))
            AppLauncher.tap(block)
            // The whole list is compared, so an extra or repeated block also fails.
            waitUntil("bob blocked") { me.blocked == listOf(bob) }
            waitUntil("hint no longer active") { chat.msgList.any { it.getRiskHint()?.enable == false } }
            // The model changes first; this pause lets the list rebind before the view is checked.
            AppLauncher.idle(200)
            // single() fails if no hint row, or more than one, is attached.
            val shown = (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? RiskHintViewHolder }.single()
            assertFalse(shown.binding!!.secondaryView.isEnabled)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
