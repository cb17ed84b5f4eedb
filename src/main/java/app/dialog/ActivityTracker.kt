/*
 * Tracks the foreground activity through application lifecycle callbacks: on resume it records the
 * activity's class name and keeps the activity as current, and on pause it drops the name. Nothing
 * is tracked until register has been called with the application.
 */
package app.dialog

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity 追踪器
 */
object ActivityTracker {
    private var currentActivity: Activity? = null
    private var activeActivityNames = HashSet<String>()

    fun setCurrentActivity(activity: Activity?) {
        currentActivity = activity
    }

    /**
     * Returns the live set itself, so callers see later changes, and any change they make alters
     * the tracker's state.
     */
    fun getActiveActivityNames(): HashSet<String> = activeActivityNames

    fun register(applicaiton: Application) {
        applicaiton.registerActivityLifecycleCallbacks(ActivityTrackerCallbacks())
    }

    class ActivityTrackerCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {
            // Names are keyed by class, so two instances of one activity class share a single
            // entry.
            activeActivityNames.add(activity::class.java.name)
            setCurrentActivity(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            activeActivityNames.remove(activity::class.java.name)
        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {

        }
    }
}
