package feature.webview.api

import android.content.Context
import com.daltavia.feature.webview.view.MiWebView

interface WebPageView {
    /**
     * Implementations supply the web view, context and URL the controller works against.
     */
    fun getWebView(): MiWebView
    fun getActivityContext(): Context
    fun getPageUrl(): String?
    fun getConfig(): WebConfig?
    fun onWebViewRenderProcessGone()
    fun popBack(block: () -> Unit)
}
