/*
 * Connects JavaScript on a WebView page to native app actions. Each @JavascriptInterface method
 * takes string arguments from the page and may parse JSON. It then routes through Router2, posts
 * an event, saves data, or answers the page by calling a JS function the page named, via
 * callJSMethod. setLocalToken, web_getUserInfo, web_getAuthInfo and getClientInfo first pass the
 * current page URL through isSafeUrl, which checks the host against three host sources. isLocalUrl
 * looks the page path up in the downloaded dist directory, and webAliyunApp reports that result to
 * the page as local or remote.
 */
package app.imagepicker

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface
import app.base2.EventBus
import app.cache.error.SyteTiaDownloader
import app.config7.ServerConfig
import app.domain.DomainUtil
import app.domain.WebviewDomain
import app.guide.impl.DefaultGuideConfig
import app.imagesave.ImageSaver
import app.live.cpgift.NavManager
import app.moment.tracking.MomentTracker
import app.router.Router2
import app.scheduling.MainDispatcher
import app.text.isNullish
import app.tracking3.TrackEvent as AnalyticsEvent
import app.util.JsonUtils
import app.util.isContextValid
import com.google.gson.Gson
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.live.WebRoomData
import com.cydanix.core.common.data.pay.CommonPayInfo
import com.daltavia.feature.webview.bean.ClientInfo
import com.daltavia.feature.webview.bean.EventData
import com.daltavia.feature.webview.bean.UrlData
import com.daltavia.feature.webview.bean.WebAliyunData
import com.daltavia.feature.webview.bean.WebAliyunGlobalParams
import com.daltavia.feature.webview.bean.WebNavData
import com.daltavia.feature.webview.bean.WebToken
import dns.httpdns.AliyunDns
import feature.webview.api.WebPageView
import com.google.gson.reflect.TypeToken
import app.services.ServiceLocator
import time.TimeUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.net.URI
import webview.WebViewLogger
import webview.WebViewManager
import app.storage4.KvStoreManager

/**
 * context is used only to start activities and for the validity check in setLocalToken. mView
 * supplies the page URL and the webView that receives callbacks. thisCreateAt defaults to the
 * construction time and is later reported as the click timestamp.
 */
open class WebAppInterface(
    private val context: Context?,
    private val mView: WebPageView?,
    private val thisCreateAt: Long = TimeUtils.currentTimeMillis(),
) {
    /**
     * Every log line from this class uses this tag.
     */
    private val tag = "MiJavascriptInterface"

    // Whether the page is served from the downloaded local H5 cache
    fun isLocalUrl(url: String?): Boolean {
        // Any exception thrown while parsing or looking up the file is logged and turned into
        // false. URI(null) throws, so a null url ends up here.
        return try {
            WebViewLogger.logger.i(tag, "isLocal::url = $url")
            val localHtmlConfig = WebViewManager.currentConfig.getAppConfigFun?.invoke()
            // Only an explicit false switch stops the check. A missing config or a null switch
            // goes on to the file lookup.
            if (localHtmlConfig?.switch == false) {
                false
            } else {
                val path = URI(url).path ?: ""
                if (path.isEmpty()) {
                    false
                } else {
                    WebViewLogger.logger.i(tag, "isLocal::path = $path")
                    // Without a downloaded local config, no page counts as local.
                    val config = SyteTiaDownloader.getLocalConfig() ?: return false

                    val distDir = SyteTiaDownloader.getDistDir(config)

                    val localFile = File(distDir, path)

                    // The log is posted to the main thread. The value returned below is computed
                    // separately on the calling thread.
                    MainDispatcher.post {
                        WebViewLogger.logger.i(tag, "isLocal::exists = ${localFile.exists()}")
                    }

                    localFile.exists()
                }
            }

        } catch (e: Exception) {
            WebViewLogger.logger.i(tag, "isLocal::exception::" + e.message)
            false
        }
    }


    /**
     * The subclass keeps the generic HashMap<String, String> type so Gson can build a string map
     * in navigateLive.
     */
    class MapTypeToken : TypeToken<HashMap<String, String>>()

    @JavascriptInterface
    fun navigate(url: String?) {
        WebViewLogger.logger.i(tag, "navigate :: url = $url")
        /**
         * The extra null check lets url be passed on as a non-null String.
         */
        if (!url.isNullish && url != null) {
            Router2.navigateUrl(url)
        }
    }

    @JavascriptInterface
    fun navigate2(str: String) {
        WebViewLogger.logger.i(tag, "navigate2 :: str = $str")

        // If the JSON does not parse into UrlData, nothing happens.
        val data = JsonUtils.instance.fromJson(str, UrlData::class.java) ?: return
        WebViewLogger.logger.i(tag, "navigate2 :: str = $str, data = $data")


        WebViewLogger.logger.i(tag, "navigate2 ::  url = ${data.url}, params = ${data.param}")
        if (!data.url.isNullish) {

            // With no params this is plain navigation. Otherwise every entry is added to the
            // builder, and execute runs only after all of them are added.
            if (data.param.isNullOrEmpty()) {
                data.url?.let { Router2.navigateUrl(it) }
            } else {
                data.url?.let {
                    val routerBuilder = Router2.build3(it)
                    data.param?.forEach { entry ->
                        routerBuilder.addParameter(entry.key, entry.value)
                    }
                    routerBuilder.execute()
                }
            }
        }

    }

    @JavascriptInterface
    fun goBack() {
        WebViewLogger.logger.i(tag, "goBack ::")
        // The completion callback is left empty.
        mView?.popBack {

        }
    }


    @JavascriptInterface
    fun notifyCatMagicRefresh() {
        // Subscribers to DefaultGuideConfig on the EventBus react to this post.
        EventBus.post(DefaultGuideConfig())
    }

    @JavascriptInterface
    open fun goLogoutAccount() {
        WebViewLogger.logger.i(tag, "goLogoutAccount :: logoutReason")
        Router2.navigateUrl("/settings/auditStatus")
    }


    @JavascriptInterface
    fun closeWebPage() {
        NavManager.instance.popBackStack()
    }


    @JavascriptInterface
    fun navigateLive(params: String?) {
        // A null params string makes Gson return null. Then every value below is null and the
        // route still opens with defaults.
        val paramsMap = Gson().fromJson<Map<String, String>?>(params, MapTypeToken().type)
        WebViewLogger.logger.i(tag, "navigateLive :: params = $params")

        val roomModeStr: String? = paramsMap?.get("roomMode")
        // Non-numeric text is dropped. For example, "abc" gives a null mode and not an error.
        val roomMode = roomModeStr?.toIntOrNull()
        val roomIdStr: String? = paramsMap?.get("roomId")
        val roomId: Int? = roomIdStr?.toIntOrNull()
        val comeFrom = paramsMap?.get("come_from")
        val enterType = paramsMap?.get("source")
        val openGiftPanel = paramsMap?.get("open_gift_panel")

        Router2.build3("/friend/live").let {
            val liveParams = LiveParamsBean()
            liveParams.apply {
                mode = roomMode
                room_id = roomId
                n_type = 1
                room_type = 20001
                // come_from falls back to "webview". enter_type is only overwritten when source is
                // given, so otherwise the LiveParamsBean default stays.
                come_from = if (comeFrom.isNullish) "webview" else comeFrom
                if (!enterType.isNullish) {
                    this.enter_type = enterType
                }
                open_gift_panel = openGiftPanel
            }
            it.addParameter("live_params", liveParams).execute()
        }
    }


    @JavascriptInterface
    fun saveBase64ImageToGallery(base64Str: String?) {
        WebViewLogger.logger.i(tag, "saveBase64Image :: base64Str = $base64Str")
        ImageSaver.saveImage(base64Str)
    }


    @JavascriptInterface
    fun updateAndroidNavConfig(navConfig: String?) {
        WebViewLogger.logger.i(tag, "updateAndroidNavConfig :: navConfig = $navConfig")
        // Null or empty config returns before Gson is called.
        if (TextUtils.isEmpty(navConfig)) return
        try {
            val result = Gson().fromJson(navConfig, WebNavData::class.java)
            //更新UI  TODO  暂无
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun openSystemBrowser(url: String?) {
        WebViewLogger.logger.i(tag, "openSystemBrowser :: url = $url")
        try {
            // Uri.parse(null) throwing, or the absence of any activity for the URL, is caught and
            // logged.
            context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            WebViewLogger.logger.i(tag, "startActivity fail : " + e.message)
        }
    }


    @JavascriptInterface
    fun setLocalToken(tokenObj: String?) {
        // The page URL is checked before anything is written. Null token fields are stored as
        // empty strings.
        if (!isSafeUrl(mView?.pageUrl)) return
        if (!TextUtils.isEmpty(tokenObj) && context.isContextValid()) {
            try {
                val webToken = Gson().fromJson(tokenObj, WebToken::class.java)
                WebViewLogger.logger.i(tag, "DetailWebAppInterface -> setLocalToken :: webtoken = $webToken")
                KvStoreManager.store.putString("web_umid_token", webToken.webUmidToken ?: "")
                KvStoreManager.store.putString("ua_token", webToken.uaToken ?: "")
            } catch (ex: Exception) {
                WebViewLogger.logger.e(tag, "setLocalToken:: " + ex.message)
            }
        } else {
            WebViewLogger.logger.i(tag, "setLocalToken :: tokenObj is null")
        }
    }


    @JavascriptInterface
    fun getAuthorizationToken() {
        WebViewLogger.logger.i(tag, "getAuthorizationToken :: ")
    }

    @JavascriptInterface
    fun getLiveRoomId(): String {
        // Whatever the route returns is cast to Int. Any other type becomes null, and the page
        // receives the string "null".
        val result = Router2.navigateUrl("/get/room_id") as? Int
        WebViewLogger.logger.i(tag, "getLiveRoomId :: $result")
        return result.toString()
    }


    @JavascriptInterface
    @Throws(JSONException::class)
    open fun getSensorsProperties(funName: String?) {
        WebViewLogger.logger.i(tag, "getSensorsProperties :: funName = $funName")
        // Both properties are always empty strings. funName names the page function that receives
        // this JSON text.
        val params = JSONObject()
        params.put("lastTitle", "")
        params.put("lastUrl", "")
        mView?.webView?.callJSMethod(funName, params.toString())
    }



    @JavascriptInterface
    fun trackEvent(dataStr: String?) {
        // Tracking happens only when both the payload and its event name are present. If no
        // MomentTracker is registered, the event is dropped.
        if (dataStr != null && !dataStr.isNullish) {
            val data = JsonUtils.instance.fromJson(dataStr, EventData::class.java) ?: return
            val event = data.event
            if (!event.isNullish) {
                val e = AnalyticsEvent(event)
                data.params?.forEach {
                    e.put(it.key, it.value)
                }
                ServiceLocator.get(MomentTracker::class.java)?.track(e)
            }
        }
    }

    @JavascriptInterface
    fun web_enter_momentPage(data: String?) {
        WebViewLogger.logger.i(tag, "web_enter_momentPage :: data = $data")
        ImageSaver.openMomentDetail(data)
    }


    @JavascriptInterface
    fun web_enter_joinMoment(data: String?) {
        WebViewLogger.logger.i(tag, "web_enter_joinMoment :: data = $data")
        ImageSaver.openMomentPublish(data)
    }

    @JavascriptInterface
    fun web_openurl(url: String) {
        WebViewLogger.logger.i(tag, "web_openurl :: url = $url")
        if (TextUtils.isEmpty(url)) {
            return
        }
        // The intent carries only data and no action, so the system resolves it from the URI
        // alone. Without a context it is never started.
        val intent = Intent()
        intent.data = Uri.parse(url)
        try {
            if (context != null) {
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun web_getUserInfo(data: String?) {
        WebViewLogger.logger.i(tag, "web_getUserInfo :: data = $data")
        // For pages that fail the check, the named callback is never called.
        if (!isSafeUrl(mView?.pageUrl)) return
        val info = ClientInfo()
        if (WebViewManager.getConfig().debug) {
            WebViewLogger.logger.i(tag, "getClientInfo:: ${JsonUtils.instance.toJson(info)}")
        }
        mView?.webView?.callJSMethod(data, JsonUtils.instance.toJson(info))
    }

    @JavascriptInterface
    fun web_getAuthInfo(data: String?) {
        WebViewLogger.logger.i(tag, "web_getAuthInfo :: funName = $data")
        if (!isSafeUrl(mView?.pageUrl)) return
        // The current user id is passed as the raw callback argument, not wrapped in JSON.
        mView?.webView?.callJSMethod(data, AliyunDns.getCurrentUserId())
    }

    @JavascriptInterface
    fun getClientInfo(): String {
        WebViewLogger.logger.i(tag, "getClientInfo ::")
        val pageUrl = mView?.pageUrl
        // This returns its answer synchronously and gives "" to pages that fail the check, while
        // the web_ variants answer through a callback.
        if (!isSafeUrl(pageUrl)) return ""
        val info = ClientInfo()
        if (WebViewManager.getConfig().debug) {
            WebViewLogger.logger.i(tag, "getClientInfo:: ${JsonUtils.instance.toJson(info)}")
        }
        return JsonUtils.instance.toJson(info)
    }

    @JavascriptInterface
    fun web_getRoomInfo(data: String?) {
        WebViewLogger.logger.i(tag, "web_getRoomInfo :: data = $data")
        // A result that is not WebRoomData becomes null, and that null is serialized and passed to
        // the page callback.
        val result = Router2.navigateUrl("/get/room/info") as? WebRoomData
        if (WebViewManager.getConfig().debug) {
            WebViewLogger.logger.i(tag, "web_getRoomInfo:: ${JsonUtils.instance.toJson(result)}")
        }
        mView?.webView?.callJSMethod(data, JsonUtils.instance.toJson(result))
    }

    // Only pages on the safe host list, the h5 config url or a backup domain may use the privileged calls
    fun isSafeUrl(url: String?): Boolean {
        WebViewLogger.logger.i(tag, "isSafeUrl:: url=$url")

        val safeHosts = ServerConfig.h5Hosts
        // A nullish URL is rejected without parsing.
        val isUrlSafe = if (url.isNullish) {
            false
        } else {
            val uri = Uri.parse(url)

            // Logging is deferred to the main thread and does not affect the result.
            MainDispatcher.post {
                WebViewLogger.logger.i(
                    tag,
                    "isSafeUrl:: url= $url, " +
                            "backupContains:${DomainUtil.isWhitelistedHost(uri.host ?: "")}, " +
                            "safeContains:${safeHosts.contains(uri?.host)}," +
                            "WebviewDomainManager.backupDomains=${WebviewDomain.backups}"
                )
            }

            when {
                safeHosts.contains(uri?.host) -> true

                WebViewManager.getProviderUrl()?.let { provider ->
                    val providerHost = Uri.parse(provider).host ?: provider
                    !uri.host.isNullOrEmpty() && providerHost.equals(uri.host, ignoreCase = true)
                } == true -> true

                DomainUtil.isWhitelistedHost(uri.host ?: "") -> true

                else -> false
            }
        }

        // A rejection is logged at error level with the host list and provider URL, to help find
        // pages that are missing from the list.
        if (isUrlSafe.not()) {
            WebViewLogger.logger.e(
                tag,
                "isSafeUrl = $isUrlSafe ,url= $url, SAFE_URL_LIST =${JsonUtils.instance.toJson(safeHosts)}, h5_config_url = ${WebViewManager.getProviderUrl()}"
            )
        }
        return isUrlSafe
    }

    @JavascriptInterface
    fun webAliyunApp(data: String?) {
        MainDispatcher.post {
            WebViewLogger.logger.i(tag, "webAliyunApp :: ")
        }

        // The page's HTTP URL goes through isLocalUrl. Any failure there reports "remote".
        val h5Type = if (isLocalUrl(mView?.webView?.getHttpURL())) {
            "local"
        } else
            "remote"

        val aliyunData = WebAliyunData()
        val params = WebAliyunGlobalParams()
        params.apply {
            // The timestamp is the one fixed when this interface was constructed, not the time of
            // this call.
            app_click_timestamp = thisCreateAt
            this.h5_type = h5Type
        }
        aliyunData.globalParams = params

        MainDispatcher.post {
            WebViewLogger.logger.i(tag, "webAliyunApp:: ${JsonUtils.instance.toJson(aliyunData)}")
        }

        mView?.webView?.callJSMethod(data, JsonUtils.instance.toJson(aliyunData))
    }

    @JavascriptInterface
    open fun web_PayByOrder(data: String?) {
        WebViewLogger.logger.i(tag, "web_PayByOrder::$data")
        try {
            // Unparsable data or an info with no pays ends without opening the payment route.
            // Exceptions are printed.
            val payInfo = JsonUtils.instance.fromJson(data, CommonPayInfo::class.java) ?: return
            if (payInfo.pays == null) return

            Router2.build3("/pay/create")
                .addParameter("pay_info", payInfo)
                .execute()


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object
}
