/*
 * Gives a web controller the host page's view, context, URL and config, plus callbacks.
 */
package feature.webview.api

import android.content.Context
import com.daltavia.feature.webview.view.MiWebView

interface WebPageView {
    val webView: MiWebView?
    val activityContext: Context?
    val pageUrl: String?
    val config: WebConfig?
    fun onWebViewRenderProcessGone()
    fun popBack(block: () -> Unit)
}
