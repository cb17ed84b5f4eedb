/*
 * Paces callers so that successive throttle() calls are at least window milliseconds apart,
 * sleeping the calling thread for the shortfall. reset and throttle are synchronized, so updates
 * to lastTime are serialized. ZERO overrides throttle so it never waits.
 */
package app.scheduling

import android.os.SystemClock
import androidx.annotation.IntRange
import app.logging4.LogChannels

/**
 * @param limit
 * A message rate limit.
 */
open class RateLimiter(@IntRange limit: Long, @IntRange step: Long) {
    val tag = RateLimiter::class.java.simpleName
    private var lastTime: Long = 0
    /**
     * Equals step / limit for limits from 1 to step-1, e.g. limit 10 with step 1000 gives 100 ms;
     * any other limit gives 1.
     */
    val window =
        //to avoid divide by 0, we assume here max for per mills is 1 milliseconds.
        if (limit in 1 until step) step / limit
        else 1


    @Synchronized
    fun reset() {
        LogChannels.COMMON.i(tag, "reset")
        lastTime = 0
    }

    @Throws(InterruptedException::class)
    open @Synchronized
    fun throttle() {
        // Measured from the end of the previous call, e.g. window 100 with 30 ms elapsed sleeps 70
        // ms while holding the lock.
        val waitFor = window - (SystemClock.elapsedRealtime() - lastTime)
        LogChannels.COMMON.d(tag, "count :: waitFor = $waitFor, window = $window")
        if (waitFor > 0) {
            LogChannels.COMMON.d(tag, "count :: waiting for $window")
            Thread.sleep(waitFor)
        } else {
            LogChannels.COMMON.d(tag, "count :: skipped wait")
        }
        LogChannels.COMMON.d(tag, "count :: wait end")
        lastTime = SystemClock.elapsedRealtime()
    }

    companion object {
        @JvmField
        val ZERO =
            object : RateLimiter(0, 1) {
                override fun throttle() {
                    LogChannels.COMMON.i("QueueFrequency", "ZERO")
                }
            }
    }
}
