/*
 * Declares the logging contract that AndroidLogger implements: per-level methods, exception
 * logging, upload variants and a moduleName. Two default methods read the shared
 * LogCacheManager.config. isLoggable decides from the config mode whether a level may reach
 * logcat, and isDebugEnabled exposes the writeToDb flag that the upload variants check.
 */
package app.log4

import app.logging6.LogLevel
import app.logging6.LogTags

interface Logger {
    fun d(tag :String, msg :String?)

    fun exception(tag: String, e: Throwable?, msg: String?)

    fun trace(tag :String, msg :String?)

    val moduleName: String?

    fun v(tag :String, msg :String?)
    fun e(tag :String, msg :String?)

    fun w(tag :String, msg :String?)

    fun i(tag :String, msg :String?)
    fun wtf(tag :String, msg :String?)


    fun isLoggable(level: LogLevel): Boolean {
        val config = LogCacheManager.config
        val mode = config.mode
        // LEVEL_ONE applies only the minimum level to every module. LEVEL_TWO also needs
        // moduleName to be in enabledModules. LEVEL_NONE and any unknown mode turn logcat output
        // off.
        return when (mode) {
            LogTags.LEVEL_ONE ->
                level.compareTo(config.minLevel) >= 0
            LogTags.LEVEL_NONE -> false
            LogTags.LEVEL_TWO -> {
                val module = moduleName
                config
                    .enabledModules.contains(module) && level.compareTo(config.minLevel) >= 0
            }
            else -> false
        }
    }

    fun isDebugEnabled(): Boolean {
        return LogCacheManager.config.writeToDb
    }


    fun verboseWithUpload(tag :String, msg :String?, upload: Boolean)

    fun infoWithUpload(tag :String, msg :String?, upload: Boolean)

    fun debugWithUpload(tag :String, msg :String?, upload: Boolean)

    fun warnWithUpload(tag :String, msg :String?, upload: Boolean)

    fun errorWithUpload(tag :String, msg :String?, upload: Boolean)

    fun exceptionWithUpload(tag: String, e: Throwable?, msg: String?, upload: Boolean)
}
