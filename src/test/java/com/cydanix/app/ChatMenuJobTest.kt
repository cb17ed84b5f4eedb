package com.cydanix.app

import android.view.View
import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.msg.msg_api.conversation.ConversationFragment
import com.cydanix.msg.msg_api.conversation.dialog.ConversationMenuBottomDialog
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * Job 38 in a chat (/msg/conversation_detail): the title bar's menu blocks the other member,
 * confirmed in the dialog, and the server keeps him on the member's blacklist. (The input bar's
 * gallery entry is reached by no tap: MessageInputView.onClick answers the gallery ids, which no
 * view it listens on carries.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class ChatMenuJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun blockFromTheChatMenuIsKept() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135050"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val bob = server.accounts.register("13500135051", nickname = "bob", sex = 1)
            server.chats.send(bob, me, "hi")
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/msg/conversation_detail").addParameter("target_id", bob.id).execute()
            val chat = waitFor<ConversationFragment>(activity)
            waitUntil("conversation loaded") { chat.conversation != null }

            // The title bar's menu: block, confirmed.
            val titleBar = AppLauncher.bindingOf(chat).let { it.javaClass.getField("titleBar").get(it) }
            AppLauncher.tap(AppLauncher.bindingOf(titleBar).let { it.javaClass.getField("icon6").get(it) } as View)
            val menu = waitFor<ConversationMenuBottomDialog>(activity)
            assertEquals("拉黑", AppLauncher.shownText(AppLauncher.view<TextView>(menu, "cancelText")))
            AppLauncher.tap(AppLauncher.view<View>(menu, "blockLayout"))
            val confirm = waitFor<UiKitTextHintDialogFragment>(activity)
            AppLauncher.tap(AppLauncher.view<TextView>(confirm, "secondText"))
            waitUntil("bob blocked") { me.blocked == listOf(bob) }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
