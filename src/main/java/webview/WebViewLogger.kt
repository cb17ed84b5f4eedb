/*
 * Holds one logger tagged core:webview, exposed to Java both as loggerProperty and as getLogger.
 */
package webview

import app.log4.Logger
import app.log4.Logger2.createLogger

internal object WebViewLogger {
    @JvmStatic
    @get:JvmName("loggerProperty")
    val logger: Logger = createLogger("core:webview")

    @JvmStatic
    fun getLogger(): Logger = logger
}
