package app.logging4

import app.log4.Logger2

/**
 * Shared logger for the "common" channel.
 */
val COMMON = Logger2.createLogger("common")
