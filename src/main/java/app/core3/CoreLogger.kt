package app.core3

import app.log4.Logger2
import app.moment.tracking.MomentTracker
import locator.ServiceLocator

/**
 * Shared by every file in this package, so all their log lines carry the same tag.
 */
val logger = Logger2.createLogger("core-share")

// Looked up again on every access, not cached.
val configService
    get() = ServiceLocator.get<MomentTracker>()
