package app.state

import app.log4.Logger2

/**
 * Follows the main screen's foreground state: MainActivity reports each resume here.
 */
object AppStateMonitor {
    private const val TAG = "AppStateMonitor"

    /** Device time (ms) of the main screen's last resume; 0 before the first. */
    var lastResumeTime = 0L
        private set

    fun onResume() {
        lastResumeTime = System.currentTimeMillis()
        Logger2.info(TAG, "onResume :: at $lastResumeTime")
    }
}
