package app.moment.common

import app.log4.Logger
import app.log4.Logger2

/**
 * Shared logger tagged "moment:common".
 */
val commonTag: Logger = Logger2.createLogger("moment:common")
