/*
 * Tracking event that measures elapsed time with a StayTimer and stores it as a property;
 * resetTimer restarts timing and recordDuration captures it.
 */
package app.tracking3

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import app.timer.StayTimer

/**
 * 记录 Duration 的事件
 */
open class DurationEvent(
    name: String?,
    val durationProp: String? = "duration",
    unit: Long = TimeUnit.SECONDS.toMillis(1L),
) : TrackEvent(name) {

    var timer: StayTimer = StayTimer(unit)

    private var duration: AtomicLong = AtomicLong(0L)

    val recordedDuration get() = duration.get()

    fun recordDuration() = apply {
        // The value is kept even when durationProp is null or blank, but put then adds no
        // property.
        duration.set(timer.elapsed())
        put(durationProp, duration.get())
    }

    fun resetTimer() {
        timer.reset()
    }

}
