/*
 * Tracks Android activity lifecycles for the whole app through one callback set registered on the
 * Application. Each event updates three things: the state of the current top activity, a count of
 * live activities, and a short history of (class name, state) records. The top activity is set
 * only on creation and is held weakly. Other events change the shared state only when they concern
 * that same activity, but every event is added to the history. isEnterByCreate reads that history,
 * and the getters return meaningful data only after register has run. The fields are not
 * synchronized, and Android delivers these callbacks on the main thread.
 */
package com.daltavia.apm.core.tools.monitor.jobs.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import apm.sdk.ApmSdk
import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * activity 状态管理类, 负责 activity 的生命周期统计
 */
object ActivityStateManager {
    /**
     * The history is trimmed only when its size already exceeds this value before an add, so it
     * can hold six records.
     */
    private const val MAX_STATE_CACHED = 5
    private const val TAG = "ActivityStateManager"

    /**
     * Oldest event first, newest last. Only addActivityState fills it, and it records events for
     * every activity, not just the top one.
     */
    private val activityStateList = LinkedList<ActivityStateItem>()

    /**
     * 当前前台页面 状态
     */
    private var activityState = 0

    /**
     * 应用内 page 个数，每个 page 生命开始，个数加1，结束减1，当个数为0时代表没有存活的页面
     */
    private var activityCount = 0

    /**
     * 前台页面
     */
    private var topActivity: WeakReference<Activity>? = null

    /**
     * 启动 activity 创建时记录的时间
     */
    private var launchActivityAt: Long = 0

    //启动 activity name
    private var launchActivityName: String = ApmSdk.config.collect.startupConfig.launchActivity

    /**
     * Returns an ActivityState constant for the activity in topActivity, or 0 before any activity
     * is created. After the top activity is destroyed, it stays ON_DESTROYED until another
     * activity is created.
     */
    fun getActivityState(): Int {
        return activityState
    }

    /**
     * 返回最新的 activity 状态
     */
    fun getLastActivityState(): ActivityStateItem {
        // LinkedList.last throws NoSuchElementException if no event has been recorded yet.
        return activityStateList.last
    }

    /**
     * 返回启动 activity 创建时记录的时间
     */
    fun getLaunchActivityStartTime(): Long {
        // Milliseconds from SystemClock.elapsedRealtime, which includes deep sleep. The value is 0
        // if the launch activity was never created while no activity was alive.
        return launchActivityAt
    }

    fun getTopActivity(): Activity? {
        return topActivity?.get()
    }

    /**
     * 根据历史状态判断是否由 onCreate 启动，而非后台切回启动
     *
     * @param activityName activity 的名称
     * @return 是否由 onCreate 启动
     */
    fun isEnterByCreate(activityName: String): Boolean {
        // With fewer than two records, for example right after the first create, the activity
        // counts as freshly created.
        if (activityStateList.size < 2) {
            return true
        }

        // Walks back from the newest record to the latest resume of this activity, then decides
        // using only the two records just before it. For example, [A created, A started, A
        // resumed] gives true, while [A paused, A stopped, A started, A resumed] gives false
        // because the record at i-2 is stopped.
        for (i in activityStateList.size - 1 downTo 0) {
            val stateItem = activityStateList[i]
            if (stateItem.activityName == activityName && stateItem.activityState == ActivityState.ON_RESUMED) {
                // A resume in the first two slots has no create-start pair left before it in the
                // window, so it is treated as a return from background.
                if (i < 2) {
                    return false
                }

                val stateItem1 = activityStateList[i - 1]
                val stateItem2 = activityStateList[i - 2]
                return if (stateItem1.activityName == activityName && stateItem1.activityState == ActivityState.ON_STARTED && stateItem2.activityName == activityName && stateItem2.activityState == ActivityState.ON_CREATED) {
                    true
                } else false

            }
        }

        // No resume for this name is left in the window.
        return false
    }

    /**
     * activity 生命周期回调
     * 注册监听器，用于监听 应用 activity 的生命周期
     */
    fun register(context: Context) {
        (context.applicationContext as? Application)?.apply {
            // Nothing is registered if the application context is not an Application.
            registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    // activityCount <= 0 means no activity is alive, so only a start of the
                    // configured launch activity from nothing stamps the time. Its class name must
                    // match the configured name.
                    if (activityCount <= 0 && activity::class.java.name == launchActivityName) {
                        launchActivityAt = SystemClock.elapsedRealtime()
                    }
                    // Every newly created activity becomes the top activity, even if it never
                    // resumes.
                    topActivity = WeakReference(activity)
                    activityState = ActivityState.ON_CREATED
                    activityCount++
                    addActivityState(activity::class.java.name, ActivityState.ON_CREATED)
                }

                override fun onActivityDestroyed(activity: Activity) {
                    var curActivity = topActivity?.get()
                    // Only the top activity's destruction changes activityState and clears
                    // topActivity; any destroyed activity lowers the count.
                    if (curActivity == activity) {
                        activityState = ActivityState.ON_DESTROYED
                        topActivity = null
                    }
                    activityCount--
                    addActivityState(activity::class.java.name, ActivityState.ON_DESTROYED)
                }

                override fun onActivityPaused(activity: Activity) {
                    var curActivity = topActivity?.get()
                    // A pause of a non-top activity is still recorded in the history but leaves
                    // activityState unchanged.
                    if (curActivity == activity) {
                        activityState = ActivityState.ON_PAUSED
                    }
                    addActivityState(activity::class.java.name, ActivityState.ON_PAUSED)
                }

                override fun onActivityResumed(activity: Activity) {
                    var curActivity = topActivity?.get()
                    if (curActivity == activity) {
                        activityState = ActivityState.ON_RESUMED
                    }
                    addActivityState(activity::class.java.name, ActivityState.ON_RESUMED)
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                    var curActivity = topActivity?.get()
                    if (curActivity == activity) {
                        activityState = ActivityState.ON_SAVE_INSTANCE
                    }
                    addActivityState(activity::class.java.name, ActivityState.ON_SAVE_INSTANCE)
                }

                override fun onActivityStarted(activity: Activity) {
                    var curActivity = topActivity?.get()
                    if (curActivity == activity) {
                        activityState = ActivityState.ON_STARTED
                    }
                    addActivityState(activity::class.java.name, ActivityState.ON_STARTED)
                }

                override fun onActivityStopped(activity: Activity) {
                    var curActivity = topActivity?.get()
                    if (curActivity == activity) {
                        activityState = ActivityState.ON_STOPED
                    }
                    addActivityState(activity::class.java.name, ActivityState.ON_STOPED)
                }

            })
        }

    }

    /**
     * 存入 activity 状态，超过缓存上限时移除最早的记录
     */
    private fun addActivityState(activityName: String, state: Int) {
        // At six records, the oldest is removed before the new one is added, so the size stays at
        // six.
        if (activityStateList.size > MAX_STATE_CACHED) {
            activityStateList.removeFirst()
        }
        activityStateList.addLast(ActivityStateItem(activityName = activityName, activityState = state))
    }

    /**
     * activity 状态
     */
    object ActivityState {
        /**
         * 0 is not among these values, so activityState starts out meaning no state.
         */
        const val ON_CREATED = 1
        const val ON_STARTED = 2
        const val ON_RESUMED = 3
        const val ON_PAUSED = 4
        const val ON_STOPED = 5
        const val ON_DESTROYED = 6
        const val ON_SAVE_INSTANCE = 7
    }

    /**
     * activity 生命周期状态存储类，记录 每个 activity 的状态
     */
    class ActivityStateItem(
        var activityName: String,
        var activityState: Int
    ) {
        /**
         * Multi-line text of the class name and the numeric state.
         */
        override fun toString(): String {
            return """
                activityName:$activityName,
                activityState:$activityState
            """.trimIndent()
        }
    }
}
