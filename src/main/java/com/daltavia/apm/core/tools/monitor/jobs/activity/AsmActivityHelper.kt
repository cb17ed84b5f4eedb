/*
 * Collects page and startup timing from hooks called at application start, in activity lifecycle
 * callbacks and around layout inflation, and keeps it all in the mutable fields of one singleton.
 * Lifecycle hooks pass each event to StartupTracker, remember the shown activity through a weak
 * reference, and flag when the configured launch activity is entered or left. Inflate hooks come
 * in pairs: a start call stores a timestamp, and the matching end call measures the elapsed time
 * and hands an InflateData to MonitorManager, so each start must come before its end. No locking
 * guards the shared fields.
 */
package com.daltavia.apm.core.tools.monitor.jobs.activity

import android.app.Activity
import android.os.SystemClock
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import apm.sdk.ApmLogs
import apm.sdk.ApmSdk
import com.daltavia.apm.core.tools.monitor.MonitorManager
import com.daltavia.apm.core.tools.monitor.jobs.activity.inflate.InflateData
import app.startup2.LifecycleOp
import app.startup2.StartupTracker
import java.lang.ref.WeakReference

@Keep
object AsmActivityHelper {
    private var applicationStartAt: Long = 0
    private var applicationOnCreateStartAt: Long = 0
    private var applicationOnCreateEndAt: Long = 0
    private var TAG = this::class.java.simpleName
    private var lastActiveActivityName = ""
    private var lastActiveActivityOnCreateAt = 0L
    private var lastShownShownActivityName = ""
    private var currentShownActivityName = ""
    /**
     * Held weakly so this reference does not keep a finished activity alive; once the activity is
     * collected, the lookups below see null.
     */
    private var currentShownActivityRef: WeakReference<Activity>? = null
    private var activityRenderSet = HashSet<String>()
    private var isCancelStartup = false
    private var isWarmStart = false
    /**
     * True after the last active activity went through onCreate, false after it went through
     * onPause, telling which event set lastActiveActivityName.
     */
    private var isEnterFromOnCreate = true
    /**
     * There is one start timestamp per page kind, so a second start before the matching end
     * overwrites it and the cost is measured from the latest start.
     */
    private var activityInflateStartAt = 0L
    private var fragmentInflateStartAt = 0L
    /**
     * Activities and fragments share this set, keyed by class name, so isFirstInflate is true only
     * the first time each name is recorded in the process.
     */
    private var pageInflateSet = HashSet<String>()
    private var launchActivityStartAt = 0L

    /**
     * statistics cost.
     */
    private var mAppStartTimestamp = 0L
    private var firstScreenCost = 0L
    private var coldCost = 0L
    private var warmCost = 0L

    private fun getCurrentShownActivity(): Activity? = currentShownActivityRef?.get()

    fun getCurrentShownActivityName(): String {
        return currentShownActivityName
    }

    /**
     * Joins the class names of the fragments in the shown activity's support fragment manager with
     * commas. Gives an empty string when the activity is not a FragmentActivity, has been
     * collected or has no fragments, and also when an exception is thrown, after printing its
     * trace.
     */
    fun getCurrentShownFragmentName(): String {
        return try {
            val fragmentList = mutableListOf<Fragment>()
            val activity = getCurrentShownActivity()
            if (activity is FragmentActivity) {
                fragmentList.addAll(activity.supportFragmentManager.fragments)
            }
            fragmentList.joinToString(separator = ",", prefix = "", postfix = "") {
                it.javaClass.name
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * @method getAppStartAt
     * @desc application启动时间.
     */
    fun getAppStartAt() = applicationStartAt

    fun getAppOnCreateStart() = applicationOnCreateStartAt

    fun getAppOnCreateEnd() = applicationOnCreateEndAt

    /**
     * Wall-clock milliseconds, unlike the elapsedRealtime values above, so it marks an absolute
     * moment rather than a duration base.
     */
    fun getAppStartTimestamp() = mAppStartTimestamp

    fun getLastShownActivityName() = lastShownShownActivityName

    fun isColdStartup() = coldCost == 0L

    fun isWarmStartup() = isWarmStart

    /**
     * @method recordAppCompatActivityInflateEnd
     * @desc record activity inflate cost.
     */
    fun recordAppCompatActivityInflateEnd(activity: Activity) {
        val activityName = activity.javaClass.name
        val inflateConfig = ApmSdk.config.collect.inflateConfig
        // Pages that the inflate config does not enable are skipped before any cost is computed or
        // any set is changed.
        if (!inflateConfig.isEnableRecord(activityName)) return
        // Example: a start recorded at 5000 ms and an end at 5120 ms give an inflateCost of 120
        // ms.
        val inflateCost = SystemClock.elapsedRealtime() - activityInflateStartAt
        val inflateData = InflateData()
        inflateData.pageType = "activity"
        inflateData.pageName = activityName
        inflateData.inflateCost = inflateCost
        if (pageInflateSet.contains(activityName)) {
            inflateData.isFirstInflate = false
        } else {
            pageInflateSet.add(activityName)
            inflateData.isFirstInflate = true
        }
        MonitorManager.arrangeData(inflateData)
        ApmLogs.getLogger().v(
            TAG,
            "recordAppCompatActivityInflateEnd :: activity = ${activity.javaClass.name}, inflateCost = $inflateCost"
        )
    }

    /**
     * @method recordAppCompatActivityInflateStart
     * @desc record activity inflate start time.
     */
    fun recordAppCompatActivityInflateStart(activity: Activity) {
        activityInflateStartAt = SystemClock.elapsedRealtime()
    }

    fun recordAtConstructor(activity: Activity) {
        ApmLogs.getLogger().v(
            TAG,
            "recordAtConstructor :: activity = ${activity.javaClass.name}, at = ${SystemClock.elapsedRealtime()}"
        )
        StartupTracker.recordOp(activity, LifecycleOp.INIT)
    }

    fun recordAtOnCreate(activity: Activity) {
        StartupTracker.recordOp(activity, LifecycleOp.CREATE)
        // Records which activity was created and when, which is later compared with the pause path
        // through isEnterFromOnCreate.
        lastActiveActivityName = activity.javaClass.name
        isEnterFromOnCreate = true
        lastActiveActivityOnCreateAt = SystemClock.elapsedRealtime()
        // Entering the configured launch activity starts a warm startup.
        if (activity.javaClass.name == ApmSdk.config.collect.startupConfig.launchActivity) {
            // Clears a cancel flag left by an earlier pause or destroy of the launch activity, so
            // each new entry starts a fresh warm startup.
            isCancelStartup = false
            isWarmStart = true
            launchActivityStartAt = SystemClock.elapsedRealtime()
        }
        ApmLogs.getLogger().v(TAG, "recordAtOnCreate :: activity = ${activity.javaClass.name}")
    }

    fun recordAtOnDestroy(activity: Activity) {
        StartupTracker.recordOp(activity, LifecycleOp.DESTROY)
        if (activity.javaClass.name == ApmSdk.config.collect.startupConfig.launchActivity) {
            // Destroying the launch activity marks the startup as cancelled until the activity is
            // created again.
            isCancelStartup = true
        }
        ApmLogs.getLogger().v(TAG, "recordAtOnDestroy :: activity = ${activity.javaClass.name}")
    }

    fun recordAtOnPause(activity: Activity) {
        StartupTracker.recordOp(activity, LifecycleOp.PAUSE)
        lastActiveActivityName = activity.javaClass.name
        isEnterFromOnCreate = false
        if (activity.javaClass.name == ApmSdk.config.collect.startupConfig.launchActivity) {
            // Pausing the launch activity also cancels the startup, just as destroying it does.
            isCancelStartup = true
        }
        ApmLogs.getLogger().v(TAG, "recordAtOnPause :: activity = ${activity.javaClass.name}")
    }

    fun recordAtOnResume(activity: Activity) {
        StartupTracker.recordOp(activity, LifecycleOp.RESUME)
        currentShownActivityRef = WeakReference(activity)
        // Order matters here: the old current name moves to the last-shown name before it is
        // overwritten, so after the first resume the last-shown name is still empty.
        lastShownShownActivityName = currentShownActivityName
        currentShownActivityName = activity.javaClass.name
        val activityName = activity.javaClass.name
        val msg = activityName
        ApmLogs.getLogger().v(TAG, "recordAtOnResume :: activity = $msg")
    }

    /**
     * No-op hook for window focus changes.
     */
    fun recordAtOnWindowFocusChanged(activity: Activity) {
    }

    fun recordFragmentInflateStart() {
        fragmentInflateStartAt = SystemClock.elapsedRealtime()
    }

    fun recordFragmentInflateEnd(fragmentName: String) {
        val inflateConfig = ApmSdk.config.collect.inflateConfig
        // Uses the same config gate, cost arithmetic and first-inflate set as the activity path,
        // keyed by the name the caller passes.
        if (!inflateConfig.isEnableRecord(fragmentName)) return
        val inflateCost = SystemClock.elapsedRealtime() - fragmentInflateStartAt
        val inflateData = InflateData()
        inflateData.pageType = "fragment"
        inflateData.pageName = fragmentName
        inflateData.inflateCost = inflateCost
        if (pageInflateSet.contains(fragmentName)) {
            inflateData.isFirstInflate = false
        } else {
            pageInflateSet.add(fragmentName)
            inflateData.isFirstInflate = true
        }
        MonitorManager.arrangeData(inflateData)
        ApmLogs.getLogger().v(
            TAG,
            "recordFragmentInflateEnd :: fragment = $fragmentName, inflateCost = $inflateCost"
        )
    }

    fun recordAtApplicationStart() {
        // elapsedRealtime is monotonic and keeps counting through deep sleep, so differences
        // between these timestamps stay valid if the wall clock changes.
        applicationStartAt = SystemClock.elapsedRealtime()
        mAppStartTimestamp = System.currentTimeMillis()
        ApmLogs.getLogger().v(TAG, "recordAtApplicationStart :: time = $applicationStartAt")
    }

    fun recordAtApplicationOnCreateStart() {
        applicationOnCreateStartAt = SystemClock.elapsedRealtime()
        ApmLogs.getLogger().v(TAG, "recordAtApplicationOnCreateStart :: time = $applicationOnCreateStartAt")
    }

    fun recordAtApplicationOnCreateEnd() {
        applicationOnCreateEndAt = SystemClock.elapsedRealtime()
        ApmLogs.getLogger().v(
            TAG,
            "recordAtApplicationOnCreateEnd :: time = $applicationOnCreateEndAt, cost = ${applicationOnCreateEndAt - applicationStartAt}"
        )
    }

}
