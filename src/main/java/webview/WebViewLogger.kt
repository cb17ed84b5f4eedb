package webview

import app.log4.Logger
import app.log4.createLogger

/**
 * Single logger tagged for the webview module, shared by its classes.
 */
internal object WebViewLogger {
    @JvmStatic
    val logger: Logger = createLogger("core:webview")
}
