package uikit

import app.log4.Logger
import app.resources.ids.RefreshLoggerHolder

/**
 * The uikit components' logger (the one the uikit views share).
 */
object UiKitLogs {
    @JvmStatic
    fun logger(): Logger = RefreshLoggerHolder.logger
}
