/*
 * Supplies the current time to TimeSource users by delegating to TimeUtils.
 */
package app.startup

import app.clock.TimeSource
import time.TimeUtils

internal class ElapsedTimeSupplier : TimeSource {
    override fun currentMillis(): Long {
        return TimeUtils.currentTimeMillis()
    }
}
