/*
 * Holds one shared logger, created on first use of the object.
 */
package app.logging3

import app.log4.Logger
import app.log4.Logger2

object LoggerProvider {
    /**
     * JvmName avoids a JVM signature clash with getLogger().
     */
    @JvmStatic
    @get:JvmName("loggerProperty")
    val logger: Logger = Logger2.createLogger("base:ttlog:loglib")

    @JvmStatic
    fun getLogger(): Logger = logger
}
