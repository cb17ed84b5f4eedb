/*
 * Detects when the whole app moves between foreground and background by counting activities that
 * are started but not yet stopped. onActivityStarted raises the count and onActivityStopped lowers
 * it. Each compares the new count-derived state with the last one stored in mIsForeground, so the
 * subclass hooks fire only when the count crosses zero, not on every activity change. The other
 * lifecycle callbacks do nothing.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.rtc3.RtcHolder

abstract class ForegroundTracker : Application.ActivityLifecycleCallbacks {
    private var mForegroundActivityCount = 0
    private var mIsForeground = false
    private val TAG = javaClass.simpleName

    private fun isForeground(): Boolean {
        return this.mForegroundActivityCount > 0
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        this.mForegroundActivityCount++
        val isForeground = isForeground()
        // Switching from activity A to B starts B (count 2) before A stops (count 1), so the count
        // never reaches zero and neither hook fires.
        if (isForeground && !this.mIsForeground) {
            onAppForeground()
            RtcHolder.getRtcChannel().v(this.TAG, "onAppForeground ::")
        }
        // Storing the state here gives the next start or stop callback a baseline to detect a
        // transition against.
        this.mIsForeground = isForeground
    }

    override fun onActivityStopped(activity: Activity) {
        this.mForegroundActivityCount--
        val isForeground = isForeground()
        if (!isForeground && this.mIsForeground) {
            onAppBackground()
            RtcHolder.getRtcChannel().v(this.TAG, "onAppBackground ::")
        }
        this.mIsForeground = isForeground
    }

    abstract fun onAppBackground()

    abstract fun onAppForeground()
}
