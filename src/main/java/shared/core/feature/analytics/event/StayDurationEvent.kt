package shared.core.feature.analytics.event

import app.tracking3.DurationEvent

/**
 * The time a page stays shown: [begin] when it shows, [end] when it goes (the duration is put
 * under [durationProp] then).
 */
class StayDurationEvent(name: String?, durationProp: String?) : DurationEvent(name, durationProp) {
    fun begin() = resetTimer()

    fun end() = recordDuration()
}
