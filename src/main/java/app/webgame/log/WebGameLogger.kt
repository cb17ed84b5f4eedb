/*
 * Sends web game messages, prefixed with their tag, to the LogWriter service under one fixed tag,
 * but only when isSave is true. With no service registered they are dropped, because the Android
 * log fallback is turned off.
 */
package app.webgame.log

import app.logging2.LogWriter
import core.log.LogManager

object WebGameLogger {
    private const val useAndroidLog: Boolean = false


    private fun shouldLog(isSave: Boolean): Boolean = isSave

    fun logIfEnabled(msg: String, isSave: Boolean = false) {
        if (shouldLog(isSave)) {
            printInfo("TTWebGameLog", msg)
        }
    }

    fun log(
        tag: String, msg: String, isSave: Boolean = false
    ) {
        logIfEnabled("$tag: $msg", isSave)
    }




    private fun printInfo(tag: String, msg: String) {
          val logService = LogManager.instance.findService(LogWriter::class.java)
          if (logService != null) {
              logService.i(tag, msg)
          } else {
              if (useAndroidLog) android.util.Log.i("TTWebGameLog", msg)
          }
    }


}
