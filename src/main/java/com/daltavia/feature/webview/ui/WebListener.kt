/*
 * Page start, load error and page finish callbacks plus a back-exit hook that defaults to nothing;
 * implementers must supply the other three.
 */
package com.daltavia.feature.webview.ui

import android.graphics.Bitmap
import android.webkit.WebView

public interface WebListener {

    public fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)

    public fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?)

    public fun onWebViewGoBack() {}

    public fun onPageFinished(view: WebView?, url: String?)
}
