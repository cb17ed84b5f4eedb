/*
 * Checks the quick-reply edit screen end to end against an in-process server. The test registers
 * and logs in a member, then routes straight to the edit page. It taps the title bar's right text
 * with the field empty and checks that no add_custom request arrived. It then types a line, taps
 * again and waits until the server's record of the member holds exactly that text. The finally
 * block prints the server's request log and stops the server, so a failed assertion still leaves a
 * trace.
 */
package com.cydanix.app

import android.widget.EditText
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.msg.msg_api.conversation.CommonUseTextEditFragment
import com.daltavia.core.uikit.view.UiKitTitleBar
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * Job: a logged-in member adds a quick-reply text (CommonUseTextEditFragment, "完成" in the title
 * bar): the server keeps it among his quick replies. An empty text sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class QuickReplyJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun addedQuickReplyIsKept() {
        // launch hands back the server and the activity controller as a pair; everything after
        // this sits inside try so the server is stopped on any failure.
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13600136003"
            val me = server.accounts.register(phone, nickname = "ann", sex = 2)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            // The routing below needs a logged-in session, so the test polls UserSession.isLogin()
            // rather than checking it once.
            waitUntil("logged-in session") { UserSession.isLogin() }

            // As the chat input's quick-reply "add" opens it.
            Router.build("/msg/common_use_text_edit").execute()
            val screen = waitFor<CommonUseTextEditFragment>(activity)
            val done = AppLauncher.view<UiKitTitleBar>(screen, "titleBar").rightTxt
            assertEquals("完成", AppLauncher.shownText(done))
            AppLauncher.tap(done)
            // Gives an empty-text tap time to send something before the request count is read;
            // without the pause a late request would go unseen.
            AppLauncher.idle(200)
            assertEquals(0, server.requestsTo("/chats/v1/quick_words/add_custom").size)

            AppLauncher.type(AppLauncher.view<EditText>(screen, "editText"), "see you tonight")
            Thread.sleep(1100) // the button takes one tap a second (wall clock)
            AppLauncher.tap(done)
            // Waits on the server's stored record for the member, not on the screen, so the check
            // proves the text reached the server.
            waitUntil("quick reply kept") { me.quickTexts.isNotEmpty() }
            assertEquals(listOf("see you tonight"), me.quickTexts.map { it.text })
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
