package recommend

import app.tracking3.DurationEvent

/**
 * The time a recommended item stays on screen: [start] when it shows, [end] when it goes away
 * (the duration is recorded then).
 */
class RecomDurationEvent : DurationEvent(null) {
    fun start() = resetTimer()

    fun end() = recordDuration()
}
