/*
 * Declares a logging interface with five level methods and gives it a default instance through its
 * companion, while Helper decides whether a level passes the router's shared config.
 */
package logging

import app.log7.LogLevel
import app.log7.LogLevelCodes
import collections.ListUtils

interface Logger
{
    // Helper matches this against the config's tag list in MODULE mode.
    val moduleName: String?

    fun e(tag: String, msg: String?)
    fun i(tag: String, msg: String?)
    fun v(tag: String, msg: String?)
    fun w(tag: String, msg: String?)
    fun d(tag: String, msg: String?)

    // Static calls such as Logger.i(tag, msg) go to the default logger.
    companion object : Logger by LoggerFactory.defaultLogger


    class Helper {
        companion object {
            // Decides by the router's config mode: every module, none, or only the listed modules.
            @JvmStatic
            fun isLoggable(logger: Logger, level: LogLevel): Boolean {
                val config = LogRouter.defaultConfig
                when (config.mode) {
                    LogLevelCodes.ALL -> {
                        // Passes when the level is at or above the configured level.
                        if (level.compareTo(config.level) >= 0) {
                            return true
                        }
                    }
                    // OFF does nothing here, so the call falls through to false.
                    LogLevelCodes.OFF -> {}
                    LogLevelCodes.MODULE -> {
                        val module = logger.moduleName
                        if (ListUtils.contains(config.tag, module) && level.compareTo(config.level) >= 0) {
                            return true
                        }
                    }
                }
                return false
            }
        }
    }
}
