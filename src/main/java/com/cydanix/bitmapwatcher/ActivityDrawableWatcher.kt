/*
 * When settings.logEnabled is true, attaches a global-layout listener to each created activity's
 * decor view. Each listener runs AnalysisHelper.check on its own single background thread,
 * throttled by reportDelay. Listeners live in the shared companion map, keyed by decor view
 * hashCode, so onActivityDestroyed can detach them and shut down their threads. activityNames
 * tracks the live activity classes: creation schedules a report, and an empty set cancels
 * reporting.
 */
package com.cydanix.bitmapwatcher

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import telrenix.AnalysisHelper
import telrenix.BitmapWatcher
import telrenix.WatcherConfig
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger

class ActivityDrawableWatcher(val application: Application) {

    companion object {
        /**
         * Shared by all instances, yet each constructor replaces it with a new map in init.
         * Building a second watcher therefore drops entries the first one stored.
         */
        var listeners: HashMap<Int, DrawableDetectListener> = HashMap()

        var settings: WatcherConfig = WatcherConfig()

        fun install(application: Application) {
            ActivityDrawableWatcher(application).register()
        }
    }

    class DrawableDetectListener(rootView: View): ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Numbers the thread names only.
         */
        private val mAtomicCount: AtomicInteger = AtomicInteger(0)

        /**
         * Single worker keeps checks for one root view serialized; the thread is shut down
         * through release when the activity is destroyed.
         */
        private val mThreadPool: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "bitmapwatcher${mAtomicCount.getAndIncrement()}")
        }.apply {
            // The idle worker can end only when the returned executor really is a
            // ThreadPoolExecutor.
            if (this is ThreadPoolExecutor) {
                this.allowCoreThreadTimeOut(true)
            }
        }

        /**
         * Held weakly so the listener does not keep a destroyed activity's view alive.
         */
        private val rootView: WeakReference<View> = WeakReference<View>(rootView)

        private var lastDetectAt: Long = 0

        fun release() {
            mThreadPool.shutdown()
        }

        /**
         * Example: with reportDelay 500, a check queued at 1000 and a layout at 1400 gives 400,
         * not over 500, so it is skipped; a layout at 1600 queues a check. A negative delay is
         * clamped to 0.
         */
        override fun onGlobalLayout() {
            val now = SystemClock.elapsedRealtime()
            val delay = settings.reportDelay.coerceAtLeast(0)
            if (now - lastDetectAt > delay) {
                this.rootView.get()?.let {
                    if (it is ViewGroup) {
                        mThreadPool.execute {
                            try {
                                // The reference is read again on the worker, because the view may
                                // be collected between queuing and running.
                                AnalysisHelper.check(this.rootView.get() as? ViewGroup)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                BitmapWatcher.reportError(e)
                            }
                        }
                        // Updated only when a check was actually queued, so a collected or
                        // non-ViewGroup root does not restart the throttle window.
                        lastDetectAt = now
                    }
                }
            }
        }
    }

    /**
     * Holds class names, so two live instances of one activity class share one entry, and
     * destroying either one removes it.
     */
    val activityNames = HashSet<String>()

    val lifecycleCallbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (!settings.logEnabled) return
            val rootView = activity.window.decorView
            val vto = rootView.viewTreeObserver
            val listener = DrawableDetectListener(rootView)

            vto.addOnGlobalLayoutListener(listener)

            // The destroy path must look up the same decor view hashCode to find and release this
            // listener.
            listeners[rootView.hashCode()] = listener

            activityNames.add(activity.javaClass.name)
            BitmapWatcher.scheduleReport()
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (!settings.logEnabled) return
            val view = activity.window.decorView
            val vto = view.viewTreeObserver
            val listener = listeners.remove(view.hashCode())

            listener?.let {
                vto.removeOnGlobalLayoutListener(it)
                it.release()
            }

            activityNames.remove(activity.javaClass.name)

            // Reporting is cancelled once no tracked activity class remains.
            if (activityNames.isEmpty()) {
                BitmapWatcher.cancelReporting()
            }
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        }
    }

    init {
        listeners = HashMap()
    }

    fun register() {
        if (!settings.logEnabled) return
        // Unregistering first keeps repeated register calls from adding the same callbacks twice.
        unregister()
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    fun unregister() {
        // If logEnabled has turned false since registering, the callbacks stay registered.
        if (!settings.logEnabled) return
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }
}
