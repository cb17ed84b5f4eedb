package app.core3

import app.log4.Logger2
import app.moment.tracking.MomentTracker
import app.services.ServiceLocator

/**
 * Shared by every file in this package, so all their log lines carry the same tag.
 */
val logger = Logger2.createLogger("core-share")

// Looked up again on every access, not cached.
val configService
    get() = ServiceLocator.get(MomentTracker::class.java)

/**
 * The share layer's logger and event tracker, as the share handlers name them
 * (`CoreLogger.logger`, `CoreLogger.eventTracker`).
 */
object CoreLogger {
    val logger get() = app.core3.logger

    val eventTracker: MomentTracker? get() = configService
}
