/*
 * Builds the H5 web page URLs by picking the test or production host on each property read, based
 * on AppContext.isTestMode(), then appending a fixed path. The host is resolved inside each getter
 * rather than stored, so a change in test mode shows up on the next read. The page, plain and
 * index properties all yield the same singlePage index URL.
 */
package app.quaderio

import app.coroutine2.Globals.AppContext

/**
 * H5页面地址集中管理
 */
object H5UrlProvider {

    private const val HOST_PROD = "https://h5.webapp.example"
    private const val HOST_TEST = "https://h5-test.webapp.example"
    private const val PATH_SINGLE = "/webview/page/social/view/CP_diary/singlePage"

    /**
     * Re-evaluated on every access; nothing is cached, so each URL getter asks AppContext again.
     */
    private val isTestEnv: Boolean
        get() = AppContext.isTestMode()

    val cpDiaryPageUrl: String
        get() {
            val host = if (isTestEnv) HOST_TEST else HOST_PROD
            return "$host$PATH_SINGLE/index.html"
        }

    val cpDiaryUrl: String
        get() {
            val host = if (isTestEnv) HOST_TEST else HOST_PROD
            return "$host$PATH_SINGLE/index.html"
        }

    val cpDiaryShopUrl: String
        get() {
            val host = if (isTestEnv) HOST_TEST else HOST_PROD
            return "$host$PATH_SINGLE/shop/index.html"
        }

    val cpDiaryIndexUrl: String
        get() {
            val host = if (isTestEnv) HOST_TEST else HOST_PROD
            return "$host$PATH_SINGLE/index.html"
        }

    val cpDiaryRulesLinkUrl: String
        get() {
            val host = if (isTestEnv) HOST_TEST else HOST_PROD
            // Same rules page as cpDiaryRulesDialogUrl; only the urlRule query value differs.
            return "$host$PATH_SINGLE/rules/index.html?urlRule=showLink"
        }

    val cpDiaryRulesDialogUrl: String
        get() {
            val host = if (isTestEnv) HOST_TEST else HOST_PROD
            return "$host$PATH_SINGLE/rules/index.html?urlRule=showDialogRule"
        }

    val closeFriendUrl: String
        get() {
            val host = if (isTestEnv) HOST_TEST else HOST_PROD
            // The only URL built outside PATH_SINGLE, so it does not share the CP_diary prefix.
            return "$host/webview/page/social/view/close_friend/index.html"
        }
}
