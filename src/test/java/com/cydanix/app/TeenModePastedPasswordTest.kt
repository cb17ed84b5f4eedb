/*
 * Drives a logged-in member from settings into teen mode. The first password goes into the
 * set-password field as one append rather than one key per digit, and the confirmation is then
 * typed normally. The test ends when the server's record for the account holds that password.
 * Order matters here: the login must finish before the settings path starts, and the agreement box
 * must be ticked before the switch button is tapped. The confirm page opens only once the first
 * page has taken all four digits.
 */
package com.cydanix.app

import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.member.common.view.PasswordInputEditText
import com.cydanix.member.setting.fragment.teen.TeenModelPasswordEnsureFragment
import com.cydanix.member.setting.fragment.teen.TeenModelPasswordFragment
import com.cydanix.member.setting.fragment.teen.TeenModelSettingFragment
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * The teen-mode password, offered by the keyboard (or pasted), comes in one edit: its four digits fill the
 * four slots, and teen mode goes on once it is typed again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class TeenModePastedPasswordTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun passwordEnteredAtOnceFillsTheFourDigits() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13600136003"
            val me = server.accounts.register(phone, nickname = "kid", sex = 1)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            UserPaths.tap(UserPaths.settings(activity), "item9")
            val teen = waitFor<TeenModelSettingFragment>(activity)
            UserPaths.tap(teen, "cbAgreement")
            UserPaths.tap(teen, "btnSwitchTeenModel")
            // editText is the inner field that lies over the four digit slots, and the !! fails
            // the test at once if the input has none.
            val field = AppLauncher.view<PasswordInputEditText>(waitFor<TeenModelPasswordFragment>(activity), "passwordInput").editText!!
            // Focuses the field as a finger would, before the text arrives.
            AppLauncher.tap(field)
            // append delivers all four characters in a single edit, the way a keyboard suggestion
            // or a paste arrives.
            field.append("2468")
            AppLauncher.idle()
            // Reaching the confirm page shows that the single edit counted as a full four-digit
            // password.
            val confirm = AppLauncher.view<PasswordInputEditText>(waitFor<TeenModelPasswordEnsureFragment>(activity), "passwordInput")
            AppLauncher.type(confirm.editText!!, "2468")
            // me.teenPassword is the server's account record, so this checks that the update
            // request landed.
            waitUntil("teen mode on") { me.teenPassword == "2468" }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
