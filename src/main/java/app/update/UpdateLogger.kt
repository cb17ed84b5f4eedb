package app.update

import app.log4.Logger
import app.log4.Logger2

/**
 * Logger of the app-update channel (check, dialog, download and install).
 */
object UpdateLogger {
    @JvmStatic
    val logger: Logger = Logger2.createLogger("update")

    @JvmName("loggerOf")
    fun getLogger(): Logger = logger
}
