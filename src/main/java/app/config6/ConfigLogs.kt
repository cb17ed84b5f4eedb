package app.config6

import app.log4.Logger
import app.log4.Logger2

/**
 * Logger of the config module, shared by the config caches.
 */
private val configLogger: Logger = Logger2.createLogger("base:config")

fun getLogger(): Logger = configLogger
