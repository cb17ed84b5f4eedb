/*
 * Listener for a WebView host that receives JS messages, page start and finish, load errors and a
 * close signal.
 */
package webview

import android.graphics.Bitmap
import android.webkit.WebView

interface WebViewCallback {
    fun onJsMessage(message: String)
    fun onPageStarted(view: WebView, url: String, favicon: Bitmap?)
    fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String)
    fun onClose()
    fun onPageFinished(view: WebView, url: String)
}
