/*
 * Loads the local file at url, with antiAddictionImg=true appended, into the game's WebView, and
 * does nothing when there is no WebView.
 */
package com.cydanix.game.mesh

import android.webkit.WebView
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

/**
 * Loads the game HTML page into the WebView.
 */
class LoadGameUrlAction(
    private val game: QuaneLia,
    private val url: String,
) {
    fun execute() {
        game.webView?.let { webView: WebView ->
            val loadUrl = "file://$url?antiAddictionImg=true"
            // The hook receives the URL before the WebView loads it.
            JSHookAop.loadUrl(webView, loadUrl)
            webView.loadUrl(loadUrl)
        }
    }
}
