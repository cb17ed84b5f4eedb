package app.generated

import app.log4.Logger
import app.log4.Logger2.createLogger

/**
 * The moment module's logger, created once with the module name "moment".
 */
object AppLogger {
    @JvmStatic
    val logger: Logger = createLogger("moment")

    val instance: Logger
        @JvmName("instanceLogger") get() = logger

    @JvmStatic
    fun get(): Logger = logger

    @JvmStatic
    fun getInstance(): Logger = logger
}
