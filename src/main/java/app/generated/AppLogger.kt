package app.generated

import app.log4.Logger
import app.log4.Logger2.createLogger

/**
 * The moment module's logger, created once with the module name "moment".
 */
object AppLogger {
    @JvmStatic
    @get:JvmName("loggerProperty")
    val logger: Logger = createLogger("moment")

    /** The logger under the name the Kotlin callers use (`AppLogger.getLogger()`). */
    @JvmStatic
    fun getLogger(): Logger = logger

    val instance: Logger
        @JvmName("instanceLogger") get() = logger

    @JvmStatic
    fun get(): Logger = logger

    @JvmStatic
    fun getInstance(): Logger = logger
}
