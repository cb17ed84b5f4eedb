package app.logging4

import app.log4.Logger
import app.log4.Logger2

/**
 * Shared loggers by channel; "common" is the channel of the general-purpose utilities.
 */
object LogChannels {
    /**
     * Shared logger for the "common" channel.
     */
    @JvmField
    val COMMON: Logger = Logger2.createLogger("common")

    @get:JvmName("commonChannel")
    val common: Logger
        get() = COMMON

    @JvmStatic
    fun getCommon(): Logger = COMMON
}
