/*
 * Connects a WebPageView's web view to Android's WebViewClient and WebChromeClient callbacks, and
 * exposes back navigation and JS calls through WebController. config must run first: it builds the
 * web view, installs a JS interface under the name "Mi", attaches WebClient and ChromeClient, and
 * measures the status bar height. On each page start, that height is injected into the page as
 * h5InitData.appStateHeight. Page events and errors reach the registered WebListener, navigation
 * is filtered by URL scheme, and audio-only permission requests go through the runtime permission
 * flow. mWebFileChooser is created lazily by ChromeClient and receives results through
 * onActivityResult, and onDestroy detaches ChromeClient's context.
 */
package com.daltavia.feature.webview.ui

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
import android.webkit.ConsoleMessage
import android.webkit.CookieSyncManager
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.Keep
import androidx.fragment.app.Fragment

import com.apmplus.hybrid.webview.HybridMonitorManager
import com.daltavia.core.uikit.component.UiKitTextHintDialog
import com.daltavia.feature.webview.view.MiWebView

import feature.webview.api.WebController
import feature.webview.api.WebPageView
import app.imagepicker.ImagePicker
import app.imagepicker.WebAppInterface
import app.imagepicker.WebResourceInterceptor
import app.live.cpgift.NavManager
import app.permission2.PermissionManager
import app.scheduling.MainDispatcher
import app.util.DisplayUtils
import webview.WebViewLogger
import webview.WebViewManager

@Keep
class WebViewPresenter(private val mView: WebPageView?, private val fragment: Fragment?) : WebController {

    private val TAG = "WebViewPresenter"
    /**
     * Kept so onDestroy can detach the context it holds.
     */
    private var webChromeClient: ChromeClient? = null
    private var mListener: WebListener? = null
    /**
     * A javascript: URL prefix; onWebViewPageStarted appends a space and mStatusBarHeight, so a
     * height of 24 loads "...appStateHeight =  24", an assignment the page can read.
     */
    private var mInjectCode = "javascript:var h5InitData = {}; h5InitData.appStateHeight = "
    /**
     * Stays 0 until config runs with a fragment that has a context, so pages loaded earlier
     * receive 0.
     */
    private var mStatusBarHeight = 0
    /**
     * Created on the first file chooser request, then reused; onActivityResult feeds it results.
     */
    private var mWebFileChooser: ImagePicker? = null

    /**
     * Used by popBack when the page does not answer "1" or "-1": it steps back in web history
     * while there is any, and only then runs onBack.
     */
    internal fun webCallBack(onBack: () -> Unit) {
        mView?.webView?.getURL()
        if (mView?.webView?.canGoBack() == true) {
            mView.webView?.goBack()
        } else {
            onBack.invoke()
        }
    }

    /**
     * Calls are dropped unless the view config is enabled; they are posted to the main thread
     * because WebView methods must run on the UI thread.
     */
    override fun callJSMethod(method: String?, args: String?) {
        if (mView?.config?.enabled == true) {
            MainDispatcher.post {
                mView.webView?.callJSMethod(method, args)
            }
        }
    }

    override fun config(transparent: Boolean) {
        mView?.webView?.let {
            // If build returns null, settings and the JS bridge are skipped, but the clients below
            // are still attached.
            val webview = it.build()
            if (webview != null) {
                webview.setCrossDomainEnable(true)
                webview.setWebViewSettings()
                if (transparent) mView.webView?.setTransparent()
                val extJs = WebViewManager.getConfig().extJs
                // With no extJs configured, the default WebAppInterface is used; otherwise
                // extJsClass is built by reflection. Either object is exposed to page scripts as
                // "Mi".
                if (extJs == null) {
                    WebViewLogger.logger.i(TAG, "config:: load default js")
                    @Suppress("DEPRECATION") val webAppInterface = WebAppInterface(fragment?.context, mView)
                    webview.setJavaScriptInterface(webAppInterface, "Mi")
                } else {
                    WebViewLogger.logger.i(TAG, "config:: load default extJs = ${WebViewManager.extJsClass?.simpleName}")
                    // extJsClass needs a public constructor taking (Context, WebPageView);
                    // getConstructor throws NoSuchMethodException otherwise.
                    WebViewManager.extJsClass?.getConstructor(Context::class.java, WebPageView::class.java)
                        ?.newInstance(
                            fragment?.context,
                            mView
                        )?.let { webAppInterface ->
                            webview.setJavaScriptInterface(webAppInterface, "Mi")
                        }
                }
            }
        }
        mView?.webView?.setWebViewClient(WebClient())
        webChromeClient = ChromeClient(mView?.activityContext)
        mView?.webView?.setWebChromeClient(webChromeClient)
        CookieSyncManager.createInstance(fragment?.context)
        // Like any callJSMethod call, this only reaches the page when config.enabled is true.
        callJSMethod("webView_willAppear", null)
        if (fragment != null && fragment.context != null) {
            // toInt truncates the converted height to a whole number before it is injected.
            mStatusBarHeight = DisplayUtils.px2dp(DisplayUtils.getStatusBarHeight().toFloat()).toInt()
        }
    }

    override fun getMListener(): WebListener? = mListener

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        WebViewLogger.logger.i(TAG, "onActivityResult :: requestCode = $requestCode, resultCode = $resultCode")
        // Only the request code and intent are forwarded; resultCode is not passed on, and nothing
        // happens if no chooser was ever created.
        mWebFileChooser?.onActivityResult(requestCode, intent)
    }

    override fun onDestroy() {
        // Once detached, ChromeClient.onPermissionRequest falls back to default handling.
        webChromeClient?.detachContext()
    }

    /**
     * Returning true marks the console message as handled.
     */
    fun onWebViewConsoleMessage(consoleMessage: ConsoleMessage): Boolean = true

    fun onWebViewPageFinished(webView: WebView?, url: String?) {
        WebViewLogger.logger.i(TAG, "onWebViewPageFinished")
        getMListener()?.onPageFinished(webView, url)
    }

    fun onWebViewPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
        // Runs on every page start, before the listener hears of it, so each new page gets the
        // status bar height.
        mView?.webView?.loadURL("$mInjectCode $mStatusBarHeight")
        getMListener()?.onPageStarted(webView, url, favicon)
    }

    fun onWebViewProgressChanged(webView: WebView?, newProgress: Int) {
    }

    fun onWebViewReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        getMListener()?.onReceivedError(webView, errorCode, description, failingUrl)
    }

    fun onWebViewShouldOverrideUrlLoading(webView: WebView?, url: String?): Int {
        return if (url?.startsWith("mqqwpa:") == true) {
            try {
                fragment?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                WebViewLogger.logger.e(TAG, "no activity for url: $url")
            }
            // The nav back stack is popped even when no activity could open the URL.
            NavManager.popBackStack()
            1
        } else if (url?.startsWith("http://") == true || url?.startsWith("https://") == true) {
            -1
        } else {
            WebViewLogger.logger.wtf(TAG, "过滤的重定向地址:${url}")
            1
        }
    }

    override fun popBack(callback: () -> Unit) {
        // evaluateJavascript delivers the JSON-encoded result: "-1" means the page handled back
        // itself, "1" runs callback at once, and anything else, including "null" when the function
        // is missing, falls through to webCallBack.
        mView?.webView?.evaluateJavascript("onCallBackFunction()") {
            if (it != "-1") {
                if (it == "1") {
                    callback()
                } else {
                    webCallBack(callback)
                }
            }
        }
    }

    override fun setMListener(mListener: WebListener?) {
        this.mListener = mListener
    }

    /**
     * context is nullable and mutable so detachContext can drop it when the presenter is
     * destroyed.
     */
    inner class ChromeClient(var context: Context?) : WebChromeClient() {

        /**
         * 拦截 H5 各个事件信息
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            WebViewLogger.logger.i(TAG, "onConsoleMessage :: " + consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId())
            return onWebViewConsoleMessage(consoleMessage)
        }

        override fun onPermissionRequest(request: PermissionRequest?) {
            val context = this.context
            // Without a context no permission dialog can be shown, so the framework's default
            // handling applies.
            if (context == null) {
                super.onPermissionRequest(request)
                return
            }
            // Only audio-only requests get the runtime RECORD_AUDIO flow; on grant, every
            // originally requested resource is granted, and on denial the request is denied and a
            // dialog offers the app settings.
            if (isAudioOnlyRequest(request?.resources)) {
                MainDispatcher.post {
                    PermissionManager.get().requestPermissions(
                        context,
                        arrayOf(Manifest.permission.RECORD_AUDIO)
                    ) {
                        setGrantedCallback { request?.grant(request.resources) }
                        setDeniedCallback {
                            request?.deny()
                            UiKitTextHintDialog(context)
                                .setTitleText("权限申请")
                                .setContentText("无法获取录音权限，请到设置中开启权限以正常使用功能")
                                .setNegativeText("取消")
                                .setPositiveText("去设置")
                                .setOnClickListener(object : UiKitTextHintDialog.OnTextHintClickListener {
                                    override fun onNegativeClick(customTextHintDialog: UiKitTextHintDialog) {
                                    }

                                    override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
                                        openAppSettingsFrom(context)
                                    }
                                }).show()
                        }
                    }
                }
            } else {
                super.onPermissionRequest(request)
            }
        }

        /**
         * ["AUDIO_CAPTURE"] gives true; ["AUDIO_CAPTURE", "VIDEO_CAPTURE"], an empty array or null
         * give false.
         */
        fun isAudioOnlyRequest(resources: Array<String>?): Boolean {
            if (resources == null) return false
            return !resources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE) && resources.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)
        }

        private fun openAppSettingsFrom(context: Context) {
            // Any failure to open the settings screen is swallowed, so the dialog button then does
            // nothing.
            try {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            } catch (ignored: Exception) {
            }
        }

        fun detachContext() {
            this.context = null
        }

        /**
         * H5 进度变化监听
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Passes progress to the presenter hook and to HybridMonitorManager.
            onWebViewProgressChanged(view, newProgress)
            HybridMonitorManager.getInstance().onProgressChanged(view, newProgress)
        }

        /**
         * H5 标题变化监听
         */
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }

        @Suppress("Deprecation")
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // requireContext throws if the fragment is not attached; with no fragment, no picker
            // is created and openFileChooser is skipped.
            if (mWebFileChooser == null) {
                val fragment = fragment
                mWebFileChooser = if (fragment != null) {
                    ImagePicker(fragment.requireContext(), fragment)
                } else {
                    null
                }
            }
            mWebFileChooser?.openFileChooser(filePathCallback)
            // Returning true tells the WebView that the app owns this chooser request and its
            // filePathCallback.
            return true
        }
    }

    inner class WebClient : WebViewClient() {

        val resourceInterceptor = WebResourceInterceptor()

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Pairs with showLoading in onPageStarted; onReceivedError also hides the indicator.
            mView?.webView?.hideLoading()
            onWebViewPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            mView?.webView?.showLoading()
            onWebViewPageStarted(view, url, favicon)
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            WebViewLogger.logger.i(TAG, "CustowebviewClient -> onReceivedError :: errorCode = $errorCode, description = $description, failingUrl = $failingUrl")
            mView?.webView?.hideLoading()
            // Loading stops on any reported error before the listener is told.
            view?.stopLoading()
            onWebViewReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            WebViewLogger.logger.e(TAG, "onRenderProcessGone, detail: $detail")
            mView?.onWebViewRenderProcessGone()
            // Returning true tells the framework the renderer crash was handled, so the app
            // process is not killed; mView decides what to do with the dead WebView.
            return true
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            // A null result lets the WebView load the request over the network as usual.
            return resourceInterceptor.interceptLocal(view, request)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // -1 defers to the default WebViewClient behaviour, and 1 returns true so the WebView
            // cancels the load.
            return when (onWebViewShouldOverrideUrlLoading(view, url)) {
                -1 -> {
                    super.shouldOverrideUrlLoading(view, url)
                }
                1 -> {
                    true
                }
                else -> {
                    false
                }
            }
        }
    }
}
