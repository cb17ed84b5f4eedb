/*
 * Gates all player logging behind a nullable switch and a pluggable sink; each call prefixes the
 * tag with "[VideoPlayer]", and LogcatLogger is a sink that forwards only errors to Logcat.
 */
package app.player.util

import android.util.Log

object Logger {
    /**
     * Null counts as off; only an explicit true lets messages through to the sink.
     */
    var enabled: Boolean? = null
    var logger: app.player2.Logger? = null

    fun logError(tag: String, msg: String, e: Exception) {
        if (enabled == true && logger != null) logger?.e("[VideoPlayer][$tag]", msg, e)
    }

    fun logDebug(tag: String, msg: String) {
        if (enabled == true && logger != null) logger?.d("[VideoPlayer][$tag]", msg)
    }

    fun logInfo(tag: String, msg: String) {
        if (enabled == true && logger != null) logger?.i("[VideoPlayer][$tag]", msg)
    }

    class LogcatLogger : app.player2.Logger {

        /**
         * Debug and info messages are dropped by this sink.
         */
        override fun d(tag: String, msg: String) {}
        override fun i(tag: String, msg: String) {}
        override fun e(tag: String, msg: String, e: Throwable) {
            Log.e(tag, msg, e)
        }
    }
}
