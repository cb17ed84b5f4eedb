/*
 * Measures how long a page stays open. trackPage resets the timer, and a later trackStayTime
 * stores the elapsed value as costTime on this event.
 */
package app.tracking5

import app.timer.StayTimer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

class PageStayTracker : TrackEvent() {
    private var timer = StayTimer(TimeUnit.MILLISECONDS.toMillis(1))
    private var startTime = AtomicLong(0)

    fun trackPage() {
        timer.reset()
    }

    fun trackStayTime() {
        startTime.set(timer.elapsed())
        setCostTime(startTime.get())
    }
}
