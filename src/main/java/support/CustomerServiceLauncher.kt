/*
 * Opens customer-support web pages by routing to the /webview path with a URL and flags.
 * openCustomerService uses a remote config switch to pick either the support page, sent a form of
 * user and device fields, or the suggestion page. openAppealPage opens the suggestion list, and
 * openKefuChat logs a page-view event before picking a chat or self-service address by the running
 * app's package name. All three read shared singletons such as config, session and build info, and
 * none of them calls another.
 */
package support

import session.UserSession as AccountInfo
import android.content.Context
import android.os.Build
import app.config3.AppUrls
import app.config6.ConfigManager
import app.config7.ServerConfig
import app.coroutine2.Globals
import app.util.AppInfo
import app.moment.tracking.MomentTracker
import app.network.ApiClient
import app.router.Router2
import app.text.isNullish
import app.tracking3.TrackEvent
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.base.common.utils.NetworkUtil
import app.services.ServiceLocator
import session.UserSession
import java.net.URLEncoder

internal object CustomerServiceLauncher {

    /**
     * 打开客服页面。
     * @param context Android Context
     * @param ignoreAppeal 是否忽略申诉入口
     * @param source 来源标识
     */
    fun openCustomerService(context: Context, ignoreAppeal: Boolean = false, source: String = "") {
        // A missing config, or any missing link in the switch chain, counts as off.
        val config = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val enableAbSwitchFeedback = config?.tt_ab_switch?.ab_feed_back_switch?.is_switch_on_android ?: false
        if (enableAbSwitchFeedback) {
            val userId = UserSession.member.id
            // The nickname and avatar are URL-encoded, so one containing '&' or '=' does not split
            // the form fields.
            val nickname = URLEncoder.encode(UserSession.member.nickname.toString(), "UTF-8")
            val avatar = URLEncoder.encode(UserSession.member.avatar_url.toString(), "UTF-8")
            val clientInfo = Build.BRAND + " / " + Build.MODEL
            // Falls back to an empty string when the version name is null.
            val clientVersion = AppInfo.getVersionName(context) ?: ""
            val os = "Android"
            val osVersion = "$os ${Build.VERSION.RELEASE}"
            val netType = NetworkUtil.getNetworkType(context)
            // The user and device fields travel as the post_data form rather than in the URL, and
            // the title bar is turned off only on this branch.
            Router2.navigateWithParams(
                "/webview",
                "url" to AppUrls.supportUrl.toString(),
                "post_data" to "nickname=$nickname&avatar=$avatar&openid=$userId&clientInfo=$clientInfo&clientVersion=$clientVersion&os=$os&osVersion=$osVersion&netType=$netType",
                "show_title" to false,
                "ignore_appeal" to ignoreAppeal,
                "source" to source
            )
        } else {
            // The current time in milliseconds is appended straight after suggestionPageUrl, so
            // each call builds a distinct URL; source appears both in the URL and as a route
            // parameter.
            Router2.navigateWithParams(
                "/webview",
                "url" to AppUrls.suggestionPageUrl + System.currentTimeMillis() + "&source=" + source,
                "ignore_appeal" to ignoreAppeal,
                "source" to source
            )
        }
    }

    fun openAppealPage() {
        // Always passes ignore_appeal as false and sends no source.
        Router2.navigateWithParams(
            "/webview",
            "url" to AppUrls.suggestionListUrl + System.currentTimeMillis(),
            "ignore_appeal" to false
        )
    }

    fun openKefuChat(source: String) {
        val eventTracker = TrackEvent("cydanix_page_view")
            .put("\$title", "online_customer_service")
            .put("\$is_login_id", UserSession.isLoggedIn())
        // The tab property is added only when source is not nullish.
        if (!isNullish(source)) {
            eventTracker.put("tab", source)
        }
        val tracker = ServiceLocator.get(MomentTracker::class.java)
        // If no MomentTracker is registered, the event is dropped and the page still opens.
        tracker?.track(eventTracker)
        // This self-service address, chosen by test mode, stays only when no package rule below
        // replaces it.
        var url = if (Globals.AppContext.isTestMode()) {
            "https://h5-test.service-a.example/webview/page/social/view/suggestion/user_self_service/index.html"
        } else {
            "https://h5.service-a.example/webview/page/social/view/suggestion/user_self_service/index.html"
        }
        val applicationId = Globals.AppContext.getAppContext().getPackageName()
        val pkgPrimary = ServerConfig.packageNames.primary()
        val pkgSecondary = ServerConfig.packageNames.secondary()
        val pkgTertiary = ServerConfig.packageNames.tertiary()
        val pkgQuaternary = ServerConfig.packageNames.quaternary()
        val pkgQuinary = ServerConfig.packageNames.quinary()
        // 按包名选择客服地址；第四、第五个包名保留自助服务页面
        if (applicationId == pkgPrimary) {
            url = "https://kf.service-a.example/chat.react/index.html?queue=222&token=" + AccountInfo.getCurrentUserId() + "&from=Alpha客服"
        } else if (applicationId == pkgSecondary) {
            url = "https://kf.service-b.example/chat.react/index.html?queue=225&token=" + AccountInfo.getCurrentUserId() + "&from=Beta客服"
        } else if (applicationId == pkgTertiary) {
            url = "https://kf.service-c.example/chat.react/index.html?queue=226&token=" + AccountInfo.getCurrentUserId() + "&from=Gamma客服"
        } else if (applicationId != pkgQuaternary && applicationId != pkgQuinary) {
            url = "https://kf.service-a.example/chat.react/index.html?queue=222&token=" + AccountInfo.getCurrentUserId() + "&from=Alpha客服"
        }
        // Only the url parameter is passed here, unlike the other launchers.
        Router2.build3("/webview").addParameter("url", url).execute()
    }
}
