package app.moment.common

import app.log4.Logger
import app.log4.Logger2

/**
 * Shared logger tagged "moment:common".
 */
val commonTag: Logger = Logger2.createLogger("moment:common")

/** The moment common module's logger, as its callers name it (MomentCommon.logger()). */
object MomentCommon {
    fun logger(): Logger = commonTag
}
