package com.cydanix.app

import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.member.setting.fragment.MemberPrivacySettingFragment
import com.daltavia.core.uikit.view.UiKitSwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * Job: a logged-in member opens the privacy settings (MemberPrivacySettingFragment), which show his
 * personalised-recommendation switch as the server keeps it (on), and turns it off: the server keeps
 * it off and the switch follows the server; a change that can't reach the server turns it back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class PrivacySettingJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun recommendationSwitchTurnsOffOnTheServer() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13600136001"
            val me = server.accounts.register(phone, nickname = "amy", sex = 2)
            me.settings[MemberPrivacySettingFragment.PRIVACY_SETTING_TYPE_RECOMMEND] = true
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            UserPaths.tapSettingsRow(activity, "item7")
            val screen = waitFor<MemberPrivacySettingFragment>(activity)
            val switch = AppLauncher.view<UiKitSwitchButton>(screen, "switchFourth")
            waitUntil("switch shows the server's value") { switch.isOpened }

            AppLauncher.tap(switch)
            waitUntil("server keeps it off") { me.settings[MemberPrivacySettingFragment.PRIVACY_SETTING_TYPE_RECOMMEND] == false }
            AppLauncher.idle(200)
            assertFalse(switch.isOpened)
            assertEquals(listOf("0", "1"), server.requestsTo("/members/v1/cfg/user_define").map { it.param("act") }.distinct())

            // A change that can't reach the server (it is down) turns the switch back to the kept value.
            server.stop()
            AppLauncher.tap(switch)
            waitUntil("the switch back off", 30_000) { !switch.isOpened }
            assertEquals(false, me.settings[MemberPrivacySettingFragment.PRIVACY_SETTING_TYPE_RECOMMEND])
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
