/*
 * Shows a web page inside a fragment. When the view is created, it reads the url, optional post
 * body and flags from the arguments, builds a WebConfig, lets the WebController presenter
 * configure the view, then loads the page by GET or POST. Lifecycle callbacks are passed to the
 * presenter: page appear and disappear JavaScript calls, activity results and teardown. An event
 * bus subscription, active from onCreate to onDestroy, passes payment results into the page. If
 * the render process dies, the web view is replaced by a text message.
 */
package com.daltavia.feature.webview.ui

import app.auth.result.BooleanResult
import app.base2.EventBus as EventBusManager
import app.scheduling.MainDispatcher
import app.text.isNullish
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieSyncManager
import android.widget.TextView

import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.feature.webview.view.MiWebView

import feature.webview.api.WebConfig
import feature.webview.api.WebController
import feature.webview.api.WebPageView

import webview.WebViewLogger
import webview.WebViewManager

import org.greenrobot.eventbus.Subscribe as EventSubscribe

import org.greenrobot.eventbus.ThreadMode

class WebContentFragment : BaseFragment(true), WebPageView {
    private val TAG = "WebViewActivity"
    var url: String? = null
    private var webview: MiWebView? = null
    var post_data: String? = null
    var js_enable = true
    var is_transparent = false
    var show_loading = true
    var reloadWhenOnReCreateView = true

    private var presenter: WebController? = WebViewPresenter(this, this)
    override val activityContext: Context?
        get() = activity

    override var config: WebConfig? = null
        private set

    override val pageUrl: String?
        get() = url

    override val webView: MiWebView?
        get() = webview

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
        presenter?.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // An existing web view is reused unless a reload is requested
        if (webview == null || reloadWhenOnReCreateView) {
            // On a reload the existing view is kept and only reloaded with fresh arguments; if
            // context is null, webview stays null and the method returns null.
            if (webview == null) {
                webview = context?.let { MiWebView(it) }
            }
            url = arguments?.getString("url")
            // Bundle.getBoolean returns false for an absent key, so the ?: true fallback applies
            // only when arguments itself is null.
            js_enable = arguments?.getBoolean("js_enable") ?: true

            post_data = arguments?.getString("post_data")
            is_transparent = arguments?.getBoolean("is_transparent") ?: false

            config = WebConfig().apply {
                enabled = js_enable
            }
            presenter?.config(is_transparent)
            // A null or empty post_data selects a plain load; otherwise the body is posted to url.
            if (TextUtils.isEmpty(post_data)) webview?.loadURL(url)
            else webview?.postURL(url, post_data)
            WebViewLogger.logger.i(TAG, "onCreateView:: url = $url")
            WebViewManager.getConfig().webViewLogListener?.onJsMessage("enterH5: = $url")
            // Adding the same observer again on a later reload is ignored by the lifecycle
            // registry.
            webview?.let { lifecycle.addObserver(it) }
        }
        return webview
    }

    override fun onPause() {
        super.onPause()
        presenter?.callJSMethod("webView_willDisappear", null)
        CookieSyncManager.getInstance().stopSync()
    }

    override fun onResume() {
        super.onResume()
        presenter?.callJSMethod("webView_didAppear", null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    fun callJsMethod(method: String?, arguments: String?) {
        // A method name that isNullish rejects is dropped before it reaches the web view.
        if (isNullish(method)) return
        webview?.callJSMethod(method, arguments)
    }

    fun setWebListener(webListener: WebListener) {
        presenter?.setMListener(webListener)
    }

    override fun popBack(doNext: () -> Unit) {
        presenter?.popBack(doNext)
        // The listener is notified after the presenter has handled the back navigation.
        presenter?.getMListener()?.onWebViewGoBack()
    }

    override fun onWebViewRenderProcessGone() {
        WebViewLogger.logger.e(TAG, "onWebViewRenderProcessGone, url: $url")

        // The crashed web view is unusable: replace it with an error message
        MainDispatcher.postDelayed {
            val parentView = webview?.parent as? ViewGroup
            parentView?.removeView(webview)

            // After it is destroyed and set to null, later calls made through webview do nothing.
            webview?.destroy()
            webview = null

            val errorView = TextView(context)
            errorView.text = "页面加载失败，请返回后重试"
            errorView.gravity = Gravity.CENTER
            parentView?.addView(errorView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister call in onDestroy, so onPayResult is received for the
        // fragment's whole lifetime, including while it is paused.
        EventBusManager.register(this)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onPayResult(result: BooleanResult?) {
        WebViewLogger.logger.i(TAG, "onPayResult:: " + result?.success.toString())
        // A null result reaches the page as the string "null", because a null in a string template
        // prints that way.
        webview?.callJSMethod("web_getPayCallBack", "${result?.success}")
    }
}
