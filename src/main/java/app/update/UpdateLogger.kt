package app.update

import app.log4.Logger
import app.log4.Logger2

/**
 * A single shared logger for the update feature, tagged "feature:update".
 */
val LOGGER: Logger = Logger2.createLogger("feature:update")
