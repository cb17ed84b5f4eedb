package com.cydanix.app

import cn.com.elradex.login.api.mvp.view.LoginGuideFragment
import cn.com.elradex.login.api.mvp.view.LoginGuideFragmentV2
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.home.MainFragment
import com.cydanix.member.setting.fragment.MemberSettingFragment
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * Job: in the settings the member logs out ("退出账号", confirmed): the session is gone and the
 * login guide is shown in place of the home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class LogoutJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun logoutReturnsToTheLoginGuide() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13600136031"
            server.accounts.register(phone, nickname = "leo", sex = 1)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            waitFor<MainFragment>(activity)

            val settings = UserPaths.settings(activity)
            UserPaths.tap(settings, "versionText")
            val dialog = waitFor<UiKitTextHintDialogFragment>(activity)
            assertEquals("是否退出当前账号？", AppLauncher.shownText(AppLauncher.view(dialog, "thirdText")))
            AppLauncher.tap(AppLauncher.view(dialog, "secondText"))

            waitUntil("login guide") { find<LoginGuideFragmentV2>(activity) != null || find<LoginGuideFragment>(activity) != null }
            waitUntil("home and settings gone") { find<MainFragment>(activity) == null && find<MemberSettingFragment>(activity) == null }
            assertNull(UserSession.getToken())
            assertNull(UserSession.getUserId())
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
