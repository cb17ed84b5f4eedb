/*
 * Implements Logger by adding a module prefix to each message, printing it through
 * android.util.Log only when isLoggable grants its level, and in most methods then handing a level
 * label, the tag and the text to LogCacheManager.instance.log, whatever the level check said.
 * Debug and verbose never print to logcat, and trace neither prints nor caches. The WithUpload
 * variants first run the matching level method. When upload is true and isDebugEnabled reports the
 * config's writeToDb flag, they also queue a LogEntity on LogQueue with the unprefixed message,
 * the current time, the process id and the calling thread id. The only state is moduleName, and it
 * affects every later call.
 */
package app.log4

import android.os.Process
import android.util.Log
import app.log5.LogEntity
import app.log6.LogQueue
import app.logging6.LogLevel
import app.logging6.LogTags
import java.util.Date

open class AndroidLogger: Logger {
    /**
     * A non-blank name prefixes messages as "[:name] ", while null or blank leaves them bare.
     * Since this is a var, a change also alters which messages pass isLoggable's module filter.
     */
    override var moduleName: String? = null

    override fun wtf(tag: String, msg :String?) {
        var msg = msg
        // String concatenation turns a null msg into the text "null", so with moduleName "net" a
        // null message is logged as "[:net] null".
        msg = getModulePrefix() + msg
        if (isLoggable(LogLevel.ERROR)) {
            // wtf is gated by the ERROR level check.
            Log.wtf(tag, msg)
        }
        // Caching comes after the logcat check and does not depend on it, so a message kept out of
        // logcat still reaches LogCacheManager under the "wtf" label.
        LogCacheManager.instance.log("wtf", tag, msg)
    }

    override fun d(tag: String, msg :String?) {
        var msg = msg
        msg = getModulePrefix() + msg
        // the level is evaluated, but debug output is not printed to logcat
        isLoggable(LogLevel.DEBUG)
        LogCacheManager.instance.log("debug", tag, msg)
    }

    override fun e(tag: String, msg: String?) {
        var msg = msg
        msg = getModulePrefix() + msg
        if (isLoggable(LogLevel.ERROR)) {
            Log.e(tag, msg)
        }
        LogCacheManager.instance.log("error", tag, msg)
    }

    override fun i(tag: String, msg: String?) {
        var msg = msg
        msg = getModulePrefix() + msg
        if (isLoggable(LogLevel.INFO)) {
            Log.i(tag, msg)
        }
        LogCacheManager.instance.log("info", tag, msg)
    }

    fun getModulePrefix(): String {
        val module = moduleName
        // isBlank also rejects names made only of whitespace: "net" gives "[:net] ", while null or
        // "  " gives no prefix.
        return if (module != null && !module.isBlank()) {
            "[:$moduleName] "
        } else ""
    }

    override fun exception(tag: String, e: Throwable?, msg :String?) {
        val stackTrace = Log.getStackTraceString(e)
        // The full message is the prefix, msg, " :" and a newline, followed by the trace, for
        // example "[:net] load failed :\n" and then the stack lines.
        val fullMsg = getModulePrefix() + msg + " :\n" + stackTrace
        if (isLoggable(LogLevel.ERROR)) {
            Log.e(tag, fullMsg)
        }
        LogCacheManager.instance.log("exp", tag, fullMsg)
    }

    override fun exceptionWithUpload(tag: String, e: Throwable?, msg :String?, upload: Boolean) {
        // exception runs first, so the prefixed message and the trace go to logcat and the cache
        // whether or not upload is set.
        exception(tag, e,msg)
        if (upload && isDebugEnabled()) {
            // The uploaded content has no module prefix and no separator: msg is followed directly
            // by the stack trace, and a null msg adds nothing.
            val content = (msg?:"") + Log.getStackTraceString(e)
            LogQueue.enqueue(
                LogEntity(
                    time = Date(),
                    level = LogTags.EXP_TAG,
                    type = LogTags.APP_TAG,
                    message = content,
                    process = Process.myPid().toString(),
                    thread = Thread.currentThread().id.toString()
                )
            )
        }
    }

    override fun v(tag: String, msg :String?) {
        var msg = msg
        msg = getModulePrefix() + msg
        // the level is evaluated, but verbose output is not printed to logcat
        isLoggable(LogLevel.VERBOSE)
        LogCacheManager.instance.log("verbose", tag, msg)
    }

    override fun w(tag: String, msg :String?) {
        var msg = msg
        msg = getModulePrefix() + msg
        if (isLoggable(LogLevel.WARN)) {
            Log.w(tag, msg)
        }
        LogCacheManager.instance.log("warn", tag, msg)
    }

    override fun trace(tag :String, msg :String?) {
        // the trace message is assembled but not written anywhere
        val fullMsg = getModulePrefix() + " TRACE " + msg
        isLoggable(LogLevel.TRACE)
    }


    override fun verboseWithUpload(tag :String, msg :String?, upload: Boolean) {
        // v never prints to logcat, so with upload false this call only reaches the cache.
        v(tag, msg)
        // Both conditions must hold: upload is asked for on each call, and isDebugEnabled mirrors
        // the global writeToDb flag in LogCacheManager.config.
        if (upload && isDebugEnabled()) {
            // The queued entry keeps msg without the module prefix, and a null msg becomes an
            // empty message rather than the "null" text of the cached copy.
            LogQueue.enqueue(
                LogEntity(
                    time = Date(),
                    level = LogTags.VERBOSE_TAG,
                    type = LogTags.APP_TAG,
                    message = msg?:"",
                    process = Process.myPid().toString(),
                    thread = Thread.currentThread().id.toString()
                )
            )
        }
    }

    override fun infoWithUpload(tag :String, msg :String?, upload: Boolean) {
        // Same pattern as verboseWithUpload with INFO_TAG, but i does print to logcat when INFO
        // passes isLoggable.
        i(tag, msg)
        if (upload && isDebugEnabled()) {
            LogQueue.enqueue(
                LogEntity(
                    time = Date(),
                    level = LogTags.INFO_TAG,
                    type = LogTags.APP_TAG,
                    message = msg?:"",
                    process = Process.myPid().toString(),
                    thread = Thread.currentThread().id.toString()
                )
            )
        }
    }

    override fun debugWithUpload(tag :String, msg :String?, upload: Boolean) {
        // Same pattern with DEBUG_TAG; like v, d never prints, so only the cache and the optional
        // queue receive the message.
        d(tag, msg)
        if (upload && isDebugEnabled()) {
            LogQueue.enqueue(
                LogEntity(
                    time = Date(),
                    level = LogTags.DEBUG_TAG,
                    type = LogTags.APP_TAG,
                    message = msg?:"",
                    process = Process.myPid().toString(),
                    thread = Thread.currentThread().id.toString()
                )
            )
        }
    }

    override fun errorWithUpload(tag :String, msg :String?, upload: Boolean) {
        // Same pattern with ERROR_TAG; e prints when the ERROR level passes isLoggable.
        e(tag, msg)
        if (upload && isDebugEnabled()) {
            LogQueue.enqueue(
                LogEntity(
                    time = Date(),
                    level = LogTags.ERROR_TAG,
                    type = LogTags.APP_TAG,
                    message = msg?:"",
                    process = Process.myPid().toString(),
                    thread = Thread.currentThread().id.toString()
                )
            )
        }
    }

    override fun warnWithUpload(tag :String, msg :String?, upload: Boolean) {
        // Same pattern with WARN_TAG; w prints when the WARN level passes isLoggable.
        w(tag, msg)
        if (upload && isDebugEnabled()) {
            LogQueue.enqueue(
                LogEntity(
                    time = Date(),
                    level = LogTags.WARN_TAG,
                    type = LogTags.APP_TAG,
                    message = msg?:"",
                    process = Process.myPid().toString(),
                    thread = Thread.currentThread().id.toString()
                )
            )
        }
    }


}
