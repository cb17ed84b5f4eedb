/*
 * Shows a full-screen dialog that loads a URL in a MiWebView and lets WebViewPresenter drive the
 * page. Options are put into the arguments Bundle by newInstance and read back in onCreate.
 * onCreateView then inflates the binding once, registers with Router2, applies the options in
 * init, rewrites the host and loads the URL. The fragment serves as the presenter's WebPageView by
 * exposing its webview, url, activity and config. Lifecycle events are forwarded to the page as JS
 * calls, a lost render process or popBack dismisses the dialog, and finishCallback runs in
 * onDestroy.
 */
package com.daltavia.feature.webview.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieSyncManager
import android.webkit.WebView
import app.config7.ServerConfig
import app.domain.DomainUtil
import app.log4.Logger2
import app.router.Router2
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.feature.webview.databinding.WebviewDialogFragmentBinding
import com.daltavia.feature.webview.view.MiWebView
import feature.webview.api.WebConfig
import feature.webview.api.WebController
import feature.webview.api.WebPageView
import webview.WebViewLogger
import webview.WebViewManager

class WebViewDialogFragment : BaseDialogFragment(), WebPageView {

    companion object {
        const val KEY_URL = "key_url"
        const val KEY_JS_ENABLE = "key_js_enable"
        const val KEY_CANCELABLE = "key_cancelable"
        const val KEY_SHOW_LOADING = "key_show_loading"
        const val KEY_SHOW_TITLE = "key_show_title"

        /**
         * Each option is stored under a KEY_ constant, and onCreate reads it back under the same
         * key, so the two must stay in step.
         */
        fun newInstance(
            url: String,
            jsEnable: Boolean = true,
            showLoading: Boolean = true,
            showTitle: Boolean = false, // 是否展示标题
            cancelable: Boolean = true
        ): WebViewDialogFragment {
            val fragment = WebViewDialogFragment()
            Bundle().also { bundle ->
                bundle.putString(KEY_URL, url)
                bundle.putBoolean(KEY_JS_ENABLE, jsEnable)
                bundle.putBoolean(KEY_SHOW_LOADING, showLoading)
                bundle.putBoolean(KEY_SHOW_TITLE, showTitle)
                bundle.putBoolean(KEY_CANCELABLE, cancelable)
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    private val TAG = "WebViewActivity"

    var url: String? = null
    var js_enable = true
    var show_loading = true  // 是否展示加载框
    var show_title = false    // 是否展示标题
    var is_cancelable = true

    private var binding: WebviewDialogFragmentBinding? = null
    private var webview: MiWebView? = null

    /**
     * Starts as a no-op lambda, and setFinishCallback may set it to null, in which case
     * onDestroy's safe call does nothing.
     */
    private var finishCallback: (() -> Unit)? = {}

    /**
     * Created when the fragment is constructed, with this fragment passed for both parameters, and
     * every later use goes through a safe call.
     */
    private var presenter: WebController? = WebViewPresenter(this, this)

    fun setFinishCallback(finishCallback: (() -> Unit)?) {
        this.finishCallback = finishCallback
    }

    /**
     * Clears the decor padding and sets the window to MATCH_PARENT both ways, so the dialog covers
     * the whole screen.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        url = arguments?.getString(KEY_URL)
        // Bundle.getBoolean returns false for an absent key, so the ?: default applies only when
        // arguments itself is null; a Bundle without KEY_JS_ENABLE yields false.
        js_enable = arguments?.getBoolean(KEY_JS_ENABLE) ?: true
        show_loading = arguments?.getBoolean(KEY_SHOW_LOADING) ?: true
        show_title = arguments?.getBoolean(KEY_SHOW_TITLE) ?: false

        // With null arguments is_cancelable keeps its current value; with a Bundle lacking the key
        // it becomes false.
        arguments?.also { arg ->
            is_cancelable = arg.getBoolean(KEY_CANCELABLE)
        }
        Logger2.info(TAG, "onCreate:: url = $url, js_enable = $js_enable, show_loading = $show_loading, " +
                "show_title = $show_title, cancelable = $is_cancelable")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates only on the first call; a recreated view reuses the same binding and webview.
        if (binding == null) {
            binding = WebviewDialogFragmentBinding.inflate(layoutInflater)
            webview = binding?.webView
        }

        Router2.register(this)

        // 初始化一些界面控件
        init()

        // Rewrite the old host to the currently configured one
        if (url?.contains("legacy-host.example/") == true) {
            url = url?.replace("legacy-host.example/", ServerConfig.webHost + "/")
        }
        // A null url is passed as an empty string, so url is non-null from here on.
        val newUrl = DomainUtil.replaceWebUrl(url ?: "")
        url = newUrl
        webview?.loadURL(newUrl)
        WebViewLogger.getLogger().i(TAG, "onCreateView:: url = $url")
        WebViewManager.getConfig().webViewLogListener?.onJsMessage("enterDH5: = " + url)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        finishCallback?.invoke()
    }

    override fun onPause() {
        super.onPause()
        // Sends webView_willDisappear to the page before cookie syncing stops; onResume sends the
        // matching webView_didAppear.
        presenter?.callJSMethod("webView_willDisappear", null)

        CookieSyncManager.createInstance(context)
        CookieSyncManager.getInstance().stopSync()
    }

    override fun onResume() {
        super.onResume()
        presenter?.callJSMethod("webView_didAppear", null)
    }

    /**
     * Stays null until init builds it during onCreateView.
     */
    override var config: WebConfig? = null
        private set

    override val webView: MiWebView?
        get() = webview

    override val pageUrl: String?
        get() = url

    override val activityContext: Context?
        get() = activity

    override fun onWebViewRenderProcessGone() {
        WebViewLogger.getLogger().e(TAG, "onWebViewRenderProcessGone, url: $url")
        (webview?.parent as? ViewGroup)?.removeView(webview)

        // The view is detached from its parent first, then destroyed and cleared so the webView
        // getter returns null.
        webview?.destroy()
        webview = null
        dismissAllowingStateLoss()
    }

    override fun popBack(callback: () -> Unit) {
        // Dismisses first, then hands the callback to the presenter.
        dismissAllowingStateLoss()
        presenter?.popBack(callback)
    }

    private fun init() {
        if (show_title) {
            binding?.titleBinding?.layout?.visibility = View.VISIBLE
        }
        binding?.titleBinding?.backIcon?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Carries the JS flag to the presenter, which reads it through the config property.
        config = WebConfig().also {
            it.isEnabled = js_enable
        }

        // Applies the flag to DialogFragment.isCancelable, which decides whether back presses and
        // outside taps close the dialog.
        isCancelable = is_cancelable

        presenter?.config(true)
        // The default listener only copies the page title into the title bar after each page
        // finishes.
        presenter?.setMListener(object : WebListener {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding?.titleBinding?.titleText?.text = view?.title
            }
        })
    }

    /**
     * init calls setMListener again when the view is created, so a listener passed in before then
     * is followed by init's own.
     */
    fun setWebListener(listener: WebListener) {
        presenter?.setMListener(listener)
    }
}
