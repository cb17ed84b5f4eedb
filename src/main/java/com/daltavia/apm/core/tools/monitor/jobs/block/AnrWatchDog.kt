/*
 * Runs a background thread that probes the main looper. It posts an AnrChecker plus a tagged
 * marker message to the front of the main queue, sleeps for checkInterval, then checks whether the
 * probe ran in time. While the probe is still pending and the marker is still queued, the listener
 * receives the same probe on every later cycle until it returns true. A finished probe is replaced
 * by a new one at the start of the next cycle.
 */
package com.daltavia.apm.core.tools.monitor.jobs.block

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Process
import android.os.SystemClock
import apm.sdk.ApmLogs
import apm.sdk.ApmSdk
import app.util2.UuidUtil

class AnrWatchDog(private var anrListener: AnrListener) : Thread() {

    private var anrChecker: AnrChecker? = null
    private val TAG = "AnrWatchDog"

    private val blockConfig = ApmSdk.config.collect.blockConfig
    private val timeOut = blockConfig.checkInterval
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * The what code of the marker message; together with obj it lets hasMessages match only this
     * watchdog's marker.
     */
    private val ANR = Integer.MAX_VALUE / 2
    private val obj = Any()

    override fun run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        while (!isInterrupted) {
            val onGoingAnrChecker = anrChecker
            if (onGoingAnrChecker == null || onGoingAnrChecker.complete) {
                anrChecker = AnrChecker()
                anrChecker?.schedule()
                mHandler.run {
                    val message = Message.obtain(mHandler, anrChecker)
                    message.what = ANR
                    message.obj = obj
                    mHandler.sendMessageAtFrontOfQueue(message)
                    Message.obtain()
                }
            }
            var canSkip = false

            Thread.sleep(timeOut)

            // Blocked means the probe has not run yet, or it ran at least checkInterval after it
            // was scheduled.
            if (anrChecker?.isBlocked() == true) {
                // If the marker is gone from the queue, the main thread has already processed it,
                // so the probe is not reported and a new one starts next cycle.
                canSkip = !mHandler.hasMessages(ANR, obj)
                if (canSkip) {
                    // handler已经执行了该消息
                    ApmLogs.logger.i(TAG, "check:: message is remove")
                    // 停止监控
                    anrChecker = null
                } else {
                    if (anrListener.onAnrHappened(anrChecker!!)) {
                        // 上报完成，停止，等待下次执行
                        anrChecker = null
                    }
                }
            }
        }
    }

    inner class AnrChecker : Runnable {
        @Volatile
        var executeTime = SystemClock.elapsedRealtime()

        @Volatile
        var startTime = SystemClock.elapsedRealtime()

        var id = UuidUtil.generateUuid()

        @Volatile
        var complete = false

        override fun run() {
            synchronized(this) {
                executeTime = SystemClock.elapsedRealtime()
                complete = true
            }
        }

        fun isBlocked(): Boolean {
            // Example with checkInterval 5000: scheduled at 1000 and run at 7000 gives 6000, so
            // the probe still counts as blocked although complete.
            return !complete || (executeTime - startTime >= blockConfig.checkInterval)
        }

        fun schedule() {
            // Reset before posting, so a run on the main thread cannot set complete and then have
            // it overwritten.
            complete = false
            startTime = SystemClock.elapsedRealtime()
            mHandler.postAtFrontOfQueue(this)
        }
    }

    interface AnrListener {
        // 是否上报anr完成
        fun onAnrHappened(anrChecker: AnrChecker): Boolean
    }

}
