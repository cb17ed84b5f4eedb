package com.cydanix.app

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.imagepicker.WebAppInterface
import cn.com.elradex.login.api.mvp.view.LoginGuideFragment
import cn.com.elradex.login.api.mvp.view.LoginGuideFragmentV2
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.member.delete.bindwx.PhoneAuthWxFragment
import com.cydanix.feature.member.delete.view.AccountSafeFragment
import com.cydanix.feature.member.delete.view.PhoneAuthenticationFragment
import com.cydanix.home.MainFragment
import com.cydanix.member.common.view.MoreCommonItem
import com.cydanix.member.setting.fragment.MemberSettingFragment
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import com.daltavia.feature.webview.ui.WebContentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession

/**
 * Job: in the settings' account security the member unbinds his WeChat (a captcha to his phone);
 * then he logs out ("退出账号", confirmed): the session is gone and the
 * login guide is shown in place of the home. Logged in again, he asks for his account's deletion
 * (the deletion page's bridge, a code to his phone): the notice shows and the session ends; logging
 * in by phone again, he cancels the deletion.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class LogoutJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    private fun webViewIn(view: View?): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    private fun pages(manager: FragmentManager): List<WebContentFragment> =
        manager.fragments.flatMap { listOfNotNull((it as? WebContentFragment)?.takeIf { p -> p.view != null }) + pages(it.childFragmentManager) }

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

            // Logged in again, he asks for his account's deletion: account security's 注销账号 row
            // opens the deletion web page, whose button calls the bridge's goLogoutAccount; the
            // audit passes and a code sent to his phone confirms it.
            AppLauncher.logInByPhone(activity, server, phone, firstStart = false)
            waitUntil("logged in again") { UserSession.isLogin() }
            waitFor<MainFragment>(activity)
            UserPaths.tapSettingsRow(activity, "accountItem")
            safe = waitFor(activity)
            UserPaths.tap(safe, "deleteRow")
            var web: WebView? = null
            waitUntil("deletion page with the bridge") {
                web = webViewIn(pages(activity.supportFragmentManager).firstOrNull { it.pageUrl?.contains("/logout/index.html") == true }?.view)
                web?.let { shadowOf(it).getJavascriptInterface("Mi") } != null
            }
            (shadowOf(web).getJavascriptInterface("Mi") as WebAppInterface).goLogoutAccount()
            val confirm = waitFor<PhoneAuthenticationFragment>(activity)
            waitUntil("deletion code sent to his phone") { server.accounts.captchaOf(phone) != null }
            AppLauncher.type(AppLauncher.view(confirm, "phoneEdit"), server.accounts.captchaOf(phone)!!)
            UserPaths.tap(confirm, "tipText")
            waitUntil("deletion asked") { leo.logoutRequestedAt != null }
            val notice = waitFor<UiKitTextHintDialogFragment>(activity)
            // The forced-logout notice (its title, a placeholder string here) is shown.
            assertTrue(AppLauncher.shownText(AppLauncher.view(notice, "thirdText")).isNotBlank())
            waitUntil("session ended") { UserSession.getToken() == null }

            // Logging in by phone again, he is asked whether to cancel the deletion; "是" cancels it.
            AppLauncher.tap(AppLauncher.view(notice, "actionButton"))
            AppLauncher.logInByPhone(activity, server, phone, firstStart = false)
            val ask = waitFor<UiKitTextHintDialogFragment>(activity)
            assertTrue(AppLauncher.shownText(AppLauncher.view(ask, "thirdText")).startsWith("该账号正处于注销流程审批中"))
            AppLauncher.tap(AppLauncher.view(ask, "secondText"))
            waitUntil("deletion cancelled") { leo.logoutRequestedAt == null }
            waitUntil("logged in, deletion cancelled") { UserSession.isLogin() }
            waitFor<MainFragment>(activity)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
