/*
 * Builds the real-name agreement page URL from a base chosen by AppContext test mode.
 */
package login.realname

import app.coroutine2.Globals.AppContext

// 实名认证地址
object RealNameUrls {
    private val baseUrl = if (AppContext.isTestMode()) "https://h5-test.social.example" else "https://h5.social.example"
    val agreementUrl = "$baseUrl/webview/page/social/view/user_realName_agreement/index.html"
}
