package com.cydanix.app

import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.member.common.view.PasswordInputEditText
import com.cydanix.member.setting.fragment.teen.TeenModelPasswordEnsureFragment
import com.cydanix.member.setting.fragment.teen.TeenModelPasswordFragment
import com.cydanix.member.setting.fragment.teen.TeenModelSettingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * Job: a logged-in member turns teen mode on: he sets a four-digit password, types it again on the
 * confirm page, and the server keeps teen mode on with that password; a mistyped confirmation sends
 * nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class TeenModeJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    /** Digits typed into the password input's field, which lies over its four digits. */
    private fun type(input: PasswordInputEditText, digits: String) = AppLauncher.type(input.editText!!, digits)

    @Test
    fun confirmedPasswordTurnsTeenModeOn() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13600136002"
            val me = server.accounts.register(phone, nickname = "kid", sex = 1)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // Settings' teen-mode row, the agreement ticked, "open": with no password set yet the
            // server says so and the set-password page opens.
            val settings = UserPaths.settings(activity)
            UserPaths.tap(settings, "item9")
            val teen = waitFor<TeenModelSettingFragment>(activity)
            UserPaths.tap(teen, "cbAgreement")
            UserPaths.tap(teen, "btnSwitchTeenModel")
            val setPage = waitFor<TeenModelPasswordFragment>(activity)
            type(AppLauncher.view(setPage, "passwordInput"), "2468")

            val confirm = waitFor<TeenModelPasswordEnsureFragment>(activity)
            val input = AppLauncher.view<PasswordInputEditText>(confirm, "passwordInput")
            type(input, "2469")
            AppLauncher.idle(200)
            assertNull(me.teenPassword)
            type(input, "2468")

            waitUntil("teen mode on") { me.teenPassword == "2468" }
            assertEquals(1, server.requestsTo("/members/v1/update_young_mode").size)
            waitUntil("member marked young") { UserSession.getInstance().getMember()?.is_young == true }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
