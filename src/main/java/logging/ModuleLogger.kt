/*
 * Prefixes each message with the module name, sends error, info and warn messages to Android Log
 * when Helper's config allows the level, and forwards every message to LogRouter whatever the
 * config.
 */
package logging

import android.util.Log
import app.charset.StringUtils4
import app.log7.LogLevel

open class ModuleLogger : Logger
{
    override var moduleName: String? = null

    // With moduleName "net" this gives "[:net] "; a null or blank name gives an empty prefix.
    fun buildPrefix(): String
    {
        return moduleName?.let {
            when (StringUtils4.isBlank(it)) {
                false -> "[:$it] "
                else -> ""
            }
        } ?: ""
    }
    override fun e(tag: String, msg: String?)
    {
        val prefix = buildPrefix()
        // A null msg is appended as the text null after the prefix.
        val log = prefix + msg
        if (isLoggable(LogLevel.ERROR)) {
            Log.e(tag, log)
        }
        // Runs even when the level is filtered out, so the sink sees every call.
        LogRouter.dispatch("error", tag, log)
    }

    override fun i(tag: String, msg: String?)
    {
        val prefix = buildPrefix()
        val log = prefix + msg
        if (isLoggable(LogLevel.INFO)) {
            Log.i(tag, log)
        }
        LogRouter.dispatch("info", tag, log)
    }

    override fun v(tag: String, msg: String?)
    {
        val prefix = buildPrefix()
        val log = prefix + msg
        if (isLoggable(LogLevel.VERBOSE)) { }
        LogRouter.dispatch("verbose", tag, log)
    }

    override fun w(tag: String, msg: String?)
    {
        val prefix = buildPrefix()
        val log = prefix + msg
        if (isLoggable(LogLevel.WARN)) {
            Log.w(tag, log)
        }
        LogRouter.dispatch("warn", tag, log)
    }

    override fun d(tag: String, msg: String?)
    {
        val prefix = buildPrefix()
        val log = prefix + msg
        if (isLoggable(LogLevel.DEBUG)) { }
        LogRouter.dispatch("debug", tag, log)
    }

    // Open so that a subclass can replace the shared config check.
    open fun isLoggable(level: LogLevel): Boolean { return Logger.Helper.isLoggable(this@ModuleLogger, level) }
}
