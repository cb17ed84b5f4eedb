/*
 * Checks how a socket push is handled while the member is outside any room. The test logs a member
 * in and waits until the server sees his socket open. It then pushes a CHAT_MSG_TO_BOSS event
 * carrying amy's id, nickname and words. Finally it checks that LoveNoticeDialog shows those two
 * texts in its name and content views.
 */
package com.cydanix.app

import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.msg.msg_api.dialog.LoveNoticeDialog
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * A love notice (CHAT_MSG_TO_BOSS over the member's socket) reaches a member outside
 * any room: its dialog shows the sender's nickname as her name and her words as its content.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class LoveNoticeJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun noticeShowsNameAndWords() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138722"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138723", nickname = "amy", sex = 2)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // pushTo sends over the member's socket, so the push waits until that socket is open.
            waitUntil("socket open") { server.sockets.isOpen(me) }
            // The payload sits under anchor_data, with the id as a string. The dialog's name comes
            // from "nickname" and its content from "content".
            server.sockets.pushTo(me, "CHAT_MSG_TO_BOSS", mapOf(
                "anchor_data" to mapOf("id" to amy.id.toString(), "nickname" to "amy", "content" to "想和你聊聊天"),
            ))

            // The dialog is looked up on the activity, so no room screen is needed for it to
            // appear.
            val dialog = waitFor<LoveNoticeDialog>(activity)
            assertEquals("amy", AppLauncher.shownText(AppLauncher.view(dialog, "nameText")))
            assertEquals("想和你聊聊天", AppLauncher.shownText(AppLauncher.view(dialog, "contentText")))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
