/*
 * Measures app startup on the main thread. coldStart or warmStart records a start time and queues
 * a one-shot idle handler. When the queue first goes idle, the handler checks whether the top
 * activity's class name equals the configured mainActivity. On a match it sends the elapsed time,
 * the start type and AsmStartupHelper's method costs to MonitorManager as a StartupData. In every
 * case it resets startType to NONE, which lets the next start be measured.
 */
package com.daltavia.apm.core.tools.monitor.jobs.activity.startup

import android.os.Looper
import android.os.MessageQueue
import android.os.SystemClock
import apm.sdk.ApmSdk
import com.daltavia.apm.core.tools.base.utils.ApmLogger
import com.daltavia.apm.core.tools.monitor.MonitorManager
import com.daltavia.apm.core.tools.monitor.base.BaseMonitor
import com.daltavia.apm.core.tools.monitor.jobs.activity.ActivityStateManager

class StartupMonitor : BaseMonitor() {

    companion object {
        val TAG = StartupMonitor::class.java.simpleName
        // 冷启动需要的时间
        @JvmStatic
        var coldCost: Long = 0
        var startType = StartupData.StartType.NONE
        var startAt: Long = 0L

        fun coldStart() {
            synchronized(this) {
                // Calls made off the main thread return here, because the idle handler joins the
                // calling thread's queue. Calls made while a measurement is pending also return,
                // so the first start wins.
                if (startType != StartupData.StartType.NONE || Looper.myLooper() != Looper.getMainLooper()) return
                startType = StartupData.StartType.COLD
                startAt = SystemClock.elapsedRealtime()
                addIdleHandler()
                ApmLogger.d(TAG, "冷启动记录开始")
            }
        }

        fun warmStart() {
            synchronized(this) {
                if (startType != StartupData.StartType.NONE || Looper.myLooper() != Looper.getMainLooper()) return
                startType = StartupData.StartType.HOT
                startAt = SystemClock.elapsedRealtime()
                addIdleHandler()
                ApmLogger.d(TAG, "热启动记录开始")
            }
        }

        private fun addIdleHandler() {
            Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
                override fun queueIdle(): Boolean {
                    val mainActivity = ApmSdk.config.collect.startupConfig.mainActivity
                    val topActivity = ActivityStateManager.getTopActivity()
                    val topActivityName = topActivity?.javaClass?.name
                    // On a mismatch the measurement is discarded, and AsmStartupHelper is not
                    // read, so its recorded costs carry over to the next report.
                    if (topActivityName == mainActivity) {
                        coldCost = SystemClock.elapsedRealtime() - startAt
                        val startupData = StartupData()
                        startupData.startAt = startAt
                        startupData.costTime = coldCost
                        startupData.startType = startType
                        startupData.entryMap = AsmStartupHelper.getStartupData()
                        MonitorManager.arrangeData(startupData)
                    } else {
                        ApmLogger.d(TAG, "启动完成，未跳转启动配的目标,目标activity为$mainActivity,当前activity为${topActivity?.javaClass?.name}")
                    }
                    startType = StartupData.StartType.NONE
                    startAt = 0
                    // Returning false removes the handler after this single run.
                    return false
                }
            })
        }
    }

    override fun start() {
        super.start()
        canWork = false
        StartupMonitor.coldStart()
    }
}
