package com.cydanix.app

import android.widget.EditText
import android.widget.TextView
import android.view.View
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.member.edit.fragment.EditNicknameFragment
import com.cydanix.member.edit.fragment.MemberEditFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * Job: a logged-in member opens the profile editor and its nickname row (EditNicknameFragment), which shows his
 * nickname, types a new one over two lines and saves: the server keeps it without the line break.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class ProfileEditJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun savedNicknameReachesTheServer() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13600136000"
            val me = server.accounts.register(phone, nickname = "tom", sex = 1)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() && UserSession.instance.currentMember != null }

            // The profile editor (/member/edit, as the member's own page opens it), its nickname row.
            Router.build("/member/edit").execute()
            val editor = waitFor<MemberEditFragment>(activity)
            UserPaths.tap(editor, "heightItem")
            val screen = waitFor<EditNicknameFragment>(activity)
            val input = AppLauncher.view<EditText>(screen, "nicknameInput")
            assertEquals("tom", AppLauncher.shownText(input))
            AppLauncher.erase(input)
            AppLauncher.type(input, " jer\nry ")
            AppLauncher.tap(AppLauncher.view(screen, "titleText"))

            waitUntil("nickname saved") { me.nickname == "jerry" }
            assertEquals(1, server.requestsTo("/members/v1/update_info").size)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
