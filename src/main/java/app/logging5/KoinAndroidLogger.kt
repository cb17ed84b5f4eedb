/*
 * Forwards Koin log messages at or above the configured level to Android Log under the "[Koin]"
 * tag; DEBUG output is dropped, INFO goes to info, and every other level goes to error.
 */
package app.logging5

import android.util.Log
import app.log.LogLevel
import app.log.Logger

class KoinAndroidLogger(
    level: LogLevel,
) : Logger(
    level = level,
) {
    private fun printLog(msg: String, level: LogLevel){
        when(level){
            // Debug messages are discarded even when the configured level allows them.
            LogLevel.DEBUG -> {

            }

            LogLevel.INFO -> {
                Log.i("[Koin]" , msg)
            }

            LogLevel.ERROR -> {
                Log.e("[Koin]" , msg)
            }

            else -> {
                Log.e("[Koin]" , msg)
            }
        }
    }
    /**
     * Writes message at [level].
     */
    override fun write(level: LogLevel, msg: String) {
        if (this.level <= level){
            printLog(msg,level)
        }
    }
}
