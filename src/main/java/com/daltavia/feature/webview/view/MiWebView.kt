/*
 * Wraps a WebView in a ConstraintLayout with a loading indicator laid over it, and exposes chained
 * setters to configure, load and script the page. build() must run first, because it creates the
 * WebView and every later call goes through the nullable webView field; before build, those calls
 * do nothing. URLs pass through DomainUtil.replaceWebUrl before loading or posting, and the result
 * is recorded for getURL and getHttpURL. Once registered as a LifecycleObserver, resume and pause
 * are forwarded to the WebView, and ON_DESTROY tears it down and clears the field.
 */
package com.daltavia.feature.webview.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.domain.DomainUtil
import app.text.isNullish
import com.apmplus.hybrid.webview.HybridMonitorManager
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.daltavia.core.uikit.view.UiKitLoadingView
import webview.ViewIds
import webview.WebViewLogger
import webview.WebViewManager

@SuppressLint("SetJavaScriptEnabled")
class MiWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs), LifecycleObserver {
    /**
     * Tag passed to every WebViewLogger call in this class.
     */
    private val TAG = MiWebView::class.java.simpleName

    private val APP_CACHE_MAX_SIZE = 8 * 1024 * 1024 //8M Cache
    /**
     * Appended to the application cache directory's absolute path to form the WebView database
     * path in setWebViewSettings.
     */
    private val WEB_CACHE_DIRNAME = "/webcache"

    /**
     * Either supplied through loadingView() or created as a UiKitLoadingView by build.
     */
    private var loadingView: View? = null
    /**
     * Null before build and after ON_DESTROY, so safe calls turn every operation into a no-op in
     * those states.
     */
    private var webView: WebView? = null
    private var appbarView: View? = null
    /**
     * Guards build so the WebView and loading view are added only once.
     */
    private var builded = false
    private var scrollListener: ScrollListener? = null
    /**
     * Only set when the rewritten URL starts with "http", so it keeps the last web URL even after
     * a non-http load.
     */
    private var loadHttpUrl: String? = null
    /**
     * Last requested URL, stored after rewriting by both loadURL and postURL.
     */
    private var loadUrl: String? = null

    init {
        context.createConfigurationContext(Configuration())
    }

    interface ScrollListener

    // 添加 loading 视图
    private fun addLoadingView() {
        if (loadingView == null) {
            loadingView = UiKitLoadingView(context)
        }

        // Constrained on all four sides to the WebView's id, so it sits centred over the page; it
        // starts GONE until showLoading.
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.leftToLeft = ViewIds.WEB_VIEW_ID
        params.rightToRight = ViewIds.WEB_VIEW_ID
        params.topToTop = ViewIds.WEB_VIEW_ID
        params.bottomToBottom = ViewIds.WEB_VIEW_ID
        loadingView?.visibility = View.GONE
        addView(loadingView, params)
    }

    // 添加 WebView
    private fun addWebView() {
        WebViewLogger.getLogger().i(TAG, "addWebView:: ")
        webView = object : WebView(context) {
            override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
                super.onScrollChanged(left, top, oldLeft, oldTop)
            }
        }.apply {
            // The id must be assigned before the loading view's constraints refer to it.
            id = ViewIds.WEB_VIEW_ID
        }

        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Inside this function, but outside apply, id is this layout's id, not the WebView's.
        params.topToTop = id
        params.leftToLeft = id
        params.rightToRight = id
        params.bottomToBottom = id
        // Index 0 puts the WebView at the bottom of the drawing order, so the loading view added
        // afterwards draws above it.
        addView(webView, 0, params)
    }

    /**
     * build only adds the default loading view when none was supplied; a view passed to
     * loadingView() is not added to this layout here.
     */
    fun build(): MiWebView {
        if (!builded) {
            addWebView()
            if (loadingView == null) {
                addLoadingView()
            }
            builded = true
        }
        return this
    }

    fun appbarView(appbarView: View?): MiWebView {
        this.appbarView = appbarView
        return this
    }

    fun loadingView(loadingView: View?): MiWebView {
        this.loadingView = loadingView
        return this
    }

    /**
     * Only invoked once this object is added as an observer of a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeView() {
        WebViewLogger.getLogger().d(TAG, "resumeView:: ")
        webView?.let {
            it.onResume()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun pauseView() {
        WebViewLogger.getLogger().d(TAG, "pauseView:: ")
        webView?.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroyView() {
        WebViewLogger.getLogger().d(TAG, "destroyView:: ")
        // Teardown order: detach children, load a blank page, stop loading, disable JavaScript,
        // clear state, destroy, then null the field so later calls become no-ops.
        removeAllViews()
        webView?.let {
            JSHookAop.loadUrl(it, "about:blank")
            it.loadUrl("about:blank")
        }
        webView?.parent?.let {
            val parent = it
            if (parent is ViewGroup) {
                parent
            } else {
                null
            }
        }?.removeView(webView)
        webView?.let {
            it.stopLoading()
            it.settings?.javaScriptEnabled = false
            it.clearHistory()
            it.clearCache(true)
            it.removeAllViewsInLayout()
            it.removeAllViews()
            it.setWebChromeClient(null)
            it.destroy()
            webView = null
        }
    }

    fun setOnScrollChangedListener(listener: ScrollListener) {
    }

    fun setWebViewClient(webViewClient: WebViewClient) {
        webView?.webViewClient = webViewClient
    }

    fun setWebChromeClient(webChormeClient: WebChromeClient?) {
        webView?.webChromeClient = webChormeClient
    }

    fun setTransparent(): MiWebView {
        // 0x00000000 is ARGB with alpha 0, fully transparent.
        webView?.setBackgroundColor(0x00000000)
        webView?.background?.alpha = 0
        return this
    }

    /***
     * 设置WebView 的一些属性
     * @return
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setWebViewSettings(): MiWebView {
        webView?.settings?.apply {
            // Prefixes the existing agent, so "X" becomes "Mi-Android X".
            userAgentString = "Mi-Android $userAgentString"
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
            setDatabaseEnabled(true)

            val databasePath = context?.applicationContext?.cacheDir?.absolutePath + WEB_CACHE_DIRNAME
            setDatabasePath(databasePath)

            allowFileAccess = true
            savePassword = false
        }

        // This is a static switch on WebView, so it applies process-wide and follows the debug
        // flag in WebViewManager's config.
        WebView.setWebContentsDebuggingEnabled(WebViewManager.getConfig().debug)
        return this
    }

    /**
     * 是否支持跨域
     * @param enable
     * @return
     */
    fun setCrossDomainEnable(enable: Boolean): MiWebView {
        webView?.settings.apply {
            this?.allowUniversalAccessFromFileURLs = enable
            this?.allowFileAccessFromFileURLs = enable
        }
        return this
    }

    fun getWebSettings(): WebSettings? {
        return webView?.getSettings()
    }

    fun destroy() {
        webView?.let {
            it.destroy()
        }
    }

    /**
     * Returns null rather than false when build has not run or the view was destroyed.
     */
    fun canGoBack(): Boolean? {
        return webView?.canGoBack()
    }

    fun goBack() {
        webView?.let {
            it.goBack()
        }
    }

    fun getHttpURL(): String? = loadHttpUrl

    fun getURL(): String? = loadUrl

    /**
     * 显示加载视图
     */
    fun showLoading() {
        // UiKitLoadingView uses its own show and hide; any other view only has its visibility
        // toggled.
        loadingView?.let {
            if (it is UiKitLoadingView) {
                it.show()
            } else {
                it.visibility = View.VISIBLE
            }
        }
    }

    fun hideLoading() {
        loadingView?.let {
            if (it is UiKitLoadingView) {
                it.hide()
            } else {
                it.visibility = View.GONE
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    fun setJavaScriptInterface(jsInterface: Any?, jsName: String): MiWebView {
        if (jsInterface != null) {
            WebViewLogger.getLogger().i(TAG, "setJavaScriptInterface:: jsName=$jsName")
            val settings = webView?.getSettings()
            settings?.setJavaScriptEnabled(true)
            webView?.addJavascriptInterface(jsInterface, jsName)
        } else {
            WebViewLogger.getLogger().w(TAG, "setJavaScriptInterface:: jsName=$jsName")
            val settings = webView?.getSettings()
            settings?.setJavaScriptEnabled(false)
            webView?.removeJavascriptInterface(jsName)
        }
        return this
    }

    /**
     * 调用js的函数
     */
    fun callJSMethod(methodName: String?, data: String?) {
        // Returns early, logging an error, when isNullish rejects the method name.
        if (isNullish(methodName)) {
            WebViewLogger.getLogger().e(TAG, "callJSMethod:: methodName is null")
            return
        }
        WebViewLogger.getLogger().i(TAG, "callJSMethod:: methodName=$methodName, data=$data")
        // Posting defers the call to the view's message queue; webView is checked again inside
        // because it may be destroyed before the runnable runs.
        webView?.post {
            try {
                webView?.let {
                    val js = "javascript:$methodName('${
                        if (isNullish(data)) {
                            ""
                        } else {
                            escapeJsString(data.orEmpty())
                        }
                    }')"

                    JSHookAop.loadUrl(it, js)
                    it.loadUrl(js)
                }
            } catch (e: Exception) {
                WebViewLogger.getLogger().i(TAG, "callJSMethod:: ${e.message}")
            }
        }
    }

    private fun escapeJsString(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            if (c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9') {
                sb.append(c)
            } else {
                sb.append("\\u").append(Integer.toHexString(c.code).padStart(4, '0'))
            }
        }
        return sb.toString()
    }

    /**
     * 使用postUrl请求
     * @param originalUrl
     * @param postData
     */
    fun postURL(originalUrl: String?, postData: String?): MiWebView {
        // A null originalUrl is passed on as an empty string.
        val url = DomainUtil.replaceWebUrl(originalUrl.orEmpty())
        WebViewLogger.getLogger().i(TAG, "postUrl->$url")
        loadUrl = url
        // Null or empty postData falls back to a plain load; otherwise the body is sent as the
        // string's UTF-8 bytes.
        if (TextUtils.isEmpty(postData)) {
            url?.let {
                webView?.let { ww ->
                    JSHookAop.loadUrl(ww, it)
                    ww.loadUrl(it)
                }
            }
        } else {
            url?.let {
                webView?.let { ww ->
                    val dd = postData!!.toByteArray()
                    JSHookAop.postUrl(ww, it, dd)
                    ww.postUrl(it, dd)
                }
            }
        }
        return this
    }

    /**
     * 加载URL
     * @param loadUrl
     */
    fun loadURL(loadUrl: String?) {
        WebViewLogger.getLogger().i(TAG, "loadUrl->$loadUrl")
        // The overload overwrites this with the rewritten URL straight away.
        this.loadUrl = loadUrl
        loadURL(loadUrl, null)
    }

    fun loadURL(originalUrl: String?, headersMap: Map<String, String>?): MiWebView {
        val url = DomainUtil.replaceWebUrl(originalUrl.orEmpty())
        WebViewLogger.getLogger().i(TAG, "loadUrl->$url")
        loadUrl = url
        // The "http" prefix also matches "https".
        if (url.startsWith("http")) {
            loadHttpUrl = url
        }
        webView?.let { HybridMonitorManager.getInstance().onLoadUrl(it, url) }
        // A null or non-empty map goes to the headers overload, with null replaced by an empty
        // map; only an empty, non-null map takes the plain load.
        if (headersMap == null || !headersMap.isEmpty()) {
            url?.let {
                webView?.let { ww ->
                    val hh = headersMap ?: emptyMap()
                    JSHookAop.loadUrl(ww, it, hh)
                    ww.loadUrl(it, hh)
                }
            }
        } else {
            url?.let {
                webView?.let { ww ->
                    JSHookAop.loadUrl(ww, it)
                    ww.loadUrl(it)
                }
            }
        }
        return this
    }


    /**
     * 只执行Js函数，获取数据
     * @param funName   js函数名称
     * @param callback
     */
    fun evaluateJavascript(funName: String?, callback: ((String) -> Unit)) {
        if (isNullish(funName)) {
            WebViewLogger.getLogger().e(TAG, "evaluateJavascript:: funName == null ")
            return
        }
        WebViewLogger.getLogger().i(TAG, "evaluateJavascript:: funName=$funName")
        // The callback runs on the main thread with the result as a JSON-encoded string, e.g.
        // "\"ok\"" for a returned "ok".
        webView?.post {
            try {
                webView?.let { ww ->
                    ww.evaluateJavascript(funName!!) { value -> callback(value!!) }
                }
            } catch (e: Exception) {
                WebViewLogger.getLogger().e(TAG, "evaluateJavascript:: ${e.message}")
            }
        }
    }
}
