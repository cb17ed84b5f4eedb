/*
 * Times method calls per class. recordStart stamps an elapsed-realtime start under a
 * className_methodName key, and recordEnd subtracts that start and stores the cost in an ordered
 * map for each class. getStartupData returns a shallow copy of everything recorded and clears both
 * maps, so each batch is read only once.
 */
package com.daltavia.apm.core.tools.monitor.jobs.activity.startup

import android.os.SystemClock
import com.daltavia.apm.core.tools.base.utils.ApmLogger

/**
 * @Description : methodStart和methodEnd的辅助类
 */
object AsmStartupHelper {
    private var TAG = AsmStartupHelper::class.java.simpleName
    private var startupMap = LinkedHashMap<String, LinkedHashMap<String, Long>>()
    private var startAtMap = HashMap<String, Long>()

    fun getStartupData(): LinkedHashMap<String, LinkedHashMap<String, Long>> {
        val clone = startupMap.clone() as LinkedHashMap<String, LinkedHashMap<String, Long>>
        startupMap.clear()
        startAtMap.clear()
        return clone
    }

    fun recordEnd(className: String, methodName: String) {
        ApmLogger.d(TAG, "recordEnd $className $methodName")
        // An end with no matching start is dropped. Only the first finished call of each method
        // per class is kept, so a later recordEnd for the same pair leaves the earlier cost
        // unchanged.
        val startAt = startAtMap["${className}_$methodName"]
        if (startAt != null) {
            val costTime = SystemClock.elapsedRealtime() - startAt
            val entryMap = startupMap[className]
            if (entryMap == null) {
                val data = LinkedHashMap<String, Long>()
                data.put(methodName, costTime)
                startupMap[className] = data
            } else {
                if (!entryMap.containsKey(methodName)) {
                    entryMap[methodName] = costTime
                    startupMap[className] = entryMap
                }
            }
        }
    }

    fun recordStart(className: String, methodName: String) {
        ApmLogger.d(TAG, "recordStart")
        startAtMap["${className}_$methodName"] = SystemClock.elapsedRealtime()
    }


}
