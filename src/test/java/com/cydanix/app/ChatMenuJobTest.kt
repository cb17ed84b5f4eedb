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
import session.UserSession

/**
 * In a chat (opened from the Messages tab): the title bar's menu mutes the chat, blocks the
 * other member, confirmed in the dialog, and deletes the conversation; the server keeps each. (The input bar's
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

            val chat = AppLauncher.openChatFromMessagesTab(activity, "bob")
            waitUntil("conversation loaded") { chat.conversation != null }

            // The title bar's menu: mute the chat; the server keeps it and the member states show it.
            val titleBar = AppLauncher.bindingOf(chat).let { it.javaClass.getField("titleBar").get(it) }
            val menuIcon = AppLauncher.bindingOf(titleBar).let { it.javaClass.getField("icon6").get(it) } as View
            AppLauncher.tap(menuIcon)
            val muteMenu = waitFor<ConversationMenuBottomDialog>(activity)
            AppLauncher.tap(AppLauncher.view<View>(muteMenu, "muteSwitch"))
            waitUntil("chat muted") { (me to bob) in server.chats.noDisturb }
            waitUntil("menu closed") { !muteMenu.isAdded }

            // Block, confirmed.
            AppLauncher.tap(menuIcon)
            val menu = waitFor<ConversationMenuBottomDialog>(activity)
            assertEquals("拉黑", AppLauncher.shownText(AppLauncher.view<TextView>(menu, "cancelText")))
            AppLauncher.tap(AppLauncher.view<View>(menu, "blockLayout"))
            val confirm = waitFor<UiKitTextHintDialogFragment>(activity)
            AppLauncher.tap(AppLauncher.view<TextView>(confirm, "secondText"))
            waitUntil("bob blocked") { me.blocked == listOf(bob) }

            // Delete the conversation, confirmed: the chat closes and its messages leave the member's pulls.
            waitUntil("menu closed") { !menu.isAdded }
            AppLauncher.tap(menuIcon)
            val deleteMenu = waitFor<ConversationMenuBottomDialog>(activity)
            AppLauncher.tap(AppLauncher.view<View>(deleteMenu, "pinLayout"))
            val sure = waitFor<UiKitTextHintDialogFragment>(activity)
            val yes = AppLauncher.view<TextView>(sure, "secondText")
            assertEquals("确定", AppLauncher.shownText(yes))
            AppLauncher.tap(yes)
            waitUntil("conversation deleted") { server.chats.of(me, 0).isEmpty() }
            waitUntil("chat closed") { !chat.isAdded }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
