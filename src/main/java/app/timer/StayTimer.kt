package app.timer

import android.os.SystemClock

/**
 * Measures the time since it was created or last reset, counted in units of unit milliseconds
 * (1000 counts seconds).
 */
class StayTimer(private val unit: Long) {
    private var start = SystemClock.elapsedRealtime()

    fun reset() {
        start = SystemClock.elapsedRealtime()
    }

    fun elapsed(): Long = (SystemClock.elapsedRealtime() - start) / unit.coerceAtLeast(1L)
}
