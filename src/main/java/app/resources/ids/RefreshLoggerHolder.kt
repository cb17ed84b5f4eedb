/*
 * Exposes SmartRefreshHelper's logger under several Java and Kotlin names, and every accessor
 * returns that same logger.
 */
package app.resources.ids

import app.log4.Logger

object RefreshLoggerHolder {
    @JvmStatic
    @get:JvmName("refreshLoggerProperty")
    val refreshLogger: Logger
        get() = SmartRefreshHelper.logger

    @JvmStatic
    @get:JvmName("loggerProperty")
    val logger: Logger
        get() = refreshLogger

    @JvmStatic
    fun getRefreshLogger(): Logger = refreshLogger

    @JvmStatic
    fun getLogger(): Logger = refreshLogger
}
