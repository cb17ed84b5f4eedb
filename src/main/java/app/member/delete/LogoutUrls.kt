/*
 * Holds the account-logout page URL, using the test or production host.
 */
package app.member.delete

import app.coroutine2.Globals.AppContext

/**
 * 账户注销相关 URL（测试/正式）。
 */
object LogoutUrls {

    @JvmField
    val baseUrl: String =
        if (AppContext.isTestMode()) {
            "https://h5-test.social.example"
        } else {
            "https://h5.social.example"
        }

    @JvmField
    val logoutUrl: String =
        "$baseUrl/webview/page/social/view/logout/index.html?time=${System.currentTimeMillis()}"

    fun getLogoutUrl(): String {
        return logoutUrl
    }
}
