package com.cydanix.app

import android.widget.TextView
import cn.com.elradex.login.api.mvp.view.LoginGuideFragment
import cn.com.elradex.login.api.mvp.view.LoginGuideFragmentV2
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.member.delete.bindwx.PhoneAuthWxFragment
import com.cydanix.feature.member.delete.view.AccountSafeFragment
import com.cydanix.home.MainFragment
import com.cydanix.member.common.view.MoreCommonItem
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
 * Job: in the settings' account security the member unbinds his WeChat (a captcha to his phone);
 * then he logs out ("退出账号", confirmed): the session is gone and the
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
            val leo = server.accounts.register(phone, nickname = "leo", sex = 1)
            server.wechats.accounts["wx-leo"] = leo
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            waitFor<MainFragment>(activity)

            val settings = UserPaths.settings(activity)
            // Account security: his WeChat is unbound with a captcha sent to his phone.
            UserPaths.tap(settings, "accountItem")
            var safe = waitFor<AccountSafeFragment>(activity)
            fun wxRowText() = AppLauncher.shownText(AppLauncher.view<TextView>(AppLauncher.view<MoreCommonItem>(safe, "accountItem"), "valueText"))
            waitUntil("WeChat shown bound") { wxRowText() == "解绑微信" }
            UserPaths.tap(safe, "accountItem")
            val unbind = waitFor<PhoneAuthWxFragment>(activity)
            UserPaths.tap(unbind, "hintText")
            waitUntil("code sent to his phone") { server.accounts.captchaOf(phone) != null }
            AppLauncher.type(AppLauncher.view(unbind, "accountEdit"), server.accounts.captchaOf(phone)!!)
            UserPaths.tap(unbind, "saveText")
            waitUntil("WeChat unbound") { server.wechats.accounts.isEmpty() }
            waitUntil("back in account security") { find<PhoneAuthWxFragment>(activity) == null }
            // Opened again, account security shows his WeChat unbound.
            UserPaths.tap(safe, "arrowIcon")
            waitUntil("back in settings") { find<AccountSafeFragment>(activity) == null }
            UserPaths.tap(settings, "accountItem")
            safe = waitFor(activity)
            waitUntil("WeChat shown unbound") { wxRowText() == "绑定微信" }
            UserPaths.tap(safe, "arrowIcon")
            waitUntil("back in settings again") { find<AccountSafeFragment>(activity) == null }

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
