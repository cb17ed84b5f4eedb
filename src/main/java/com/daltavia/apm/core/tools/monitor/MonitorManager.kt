/*
 * Hands monitoring records to the SDK dispatcher away from the caller's thread. arrangeData logs
 * the record when trace logging is on, then queues a TaskScheduler task that calls dispatchData.
 * DataTask is a Runnable that runs the same dispatch, logs the thread name and catches exceptions.
 */
package com.daltavia.apm.core.tools.monitor

import apm.sdk.ApmLogs
import apm.sdk.ApmSdk
import com.daltavia.apm.core.tools.base.utils.TaskScheduler
import com.daltavia.apm.core.tools.monitor.base.BaseData

object MonitorManager {
    private val TAG = MonitorManager::class.java.simpleName

    @JvmStatic
    fun arrangeData(data: BaseData) {
        if (ApmSdk.config.enableTraceLog) {
            ApmLogs.getLogger().v(TAG, "arrangeData :: data = $data")
        }
        // The lambda holds a reference to data, so changes made after arrangeData returns may be
        // seen when the dispatch runs.
        TaskScheduler.execute {
            ApmSdk.instance.getDispatcher().dispatchData(data)
        }
    }

    class DataTask(var data: BaseData) : Runnable {
        private val TAG = "MonitorManager/DataTask"
        override fun run() {
            try {
                if (ApmSdk.config.enableTraceLog) {
                    ApmLogs.getLogger().v(TAG, "run :: arrangeData in " + Thread.currentThread().name)
                }
                ApmSdk.instance.getDispatcher().dispatchData(data)
            } catch (e: Exception) {
                e.printStackTrace()
                ApmLogs.getLogger().e(TAG, "run :: exp = " + e.message)
            }
        }
    }
}
