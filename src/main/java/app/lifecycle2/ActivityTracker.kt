/*
 * Keeps a newest-first list of created activities and a flag telling whether any activity is
 * started. register must be called first. It creates the list and installs the lifecycle
 * callbacks, which add activities on create, remove them on destroy, and count starts and stops to
 * set isForeground. Before register, finishAll does nothing.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

object ActivityTracker {
    var isForeground = false
        private set

    /**
     * Null until register; every use goes through ?. so calls made before it are no-ops.
     */
    private var activityStack: LinkedList<Activity>? = null
    fun finishAll() {
        activityStack?.forEach { it.finish() }
        activityStack?.clear()
    }

    fun register(application: Application) {
        activityStack = LinkedList<Activity>()
        application.registerActivityLifecycleCallbacks(LifecycleCallbacks())
    }

    private class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {

        private var startedCount: Int = 0
        private var isChangingConfig: Boolean = false

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activityStack?.addFirst(activity)
            // keep at most 100 tracked activities, dropping the oldest
            if ((activityStack?.size ?: 0) > 100) {
                // New activities go to the front, so removeLast drops the oldest; the 101st
                // creation evicts the first one tracked.
                activityStack?.removeLast()
            }
        }

        override fun onActivityStarted(activity: Activity) {
            startedCount++
            if (startedCount == 1 && !isChangingConfig) {
                isForeground = true
            }
        }

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            // a configuration change does not count as leaving the foreground
            isChangingConfig = activity.isChangingConfigurations
            startedCount--
            if (startedCount == 0 && !isChangingConfig) {
                isForeground = false
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            activityStack?.remove(activity)
        }

    }
}
