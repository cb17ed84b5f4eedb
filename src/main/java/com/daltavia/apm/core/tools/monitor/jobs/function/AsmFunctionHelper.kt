/*
 * Receives timings from instrumented methods. A call that lasts at least the configured minimum is
 * reported as FunctionData. During cold or warm startup, every call is also kept, grouped by class
 * name in first-seen order. getStartupFunctionMap drains those startup records, and it shares this
 * object's lock with the step that adds them.
 */
package com.daltavia.apm.core.tools.monitor.jobs.function

import apm.sdk.ApmSdk
import com.daltavia.apm.core.tools.monitor.MonitorManager
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper

/**
 * class函数tracer回调类
 */
object AsmFunctionHelper {
    private val TAG = AsmFunctionHelper::class.java.simpleName

    /**
     * 生命周期执行的函数轨迹
     */
    private var startupFunctionMap = LinkedHashMap<String, ClassInfo>()
    @Volatile
    private var isDealStartupFunctions = false

    /**
     * 插入函数执行逻辑代码
     */
    fun recordFunctionData(
        cls: Any,
        funcName: String,
        startAt: Long,
        endAt: Long
    ) {
        // Example: startAt 1000 and endAt 1120 give 120, which is reported when minBlockMills is
        // 120 or less.
        val costMills = endAt - startAt
        if (costMills >= ApmSdk.config.collect.functionConfig.minBlockMills) {
            val data = FunctionData()
            data.clsName = cls.javaClass.name
            data.funcName = funcName
            data.cost = costMills
            MonitorManager.arrangeData(data)
        }

        /**
         * 记录启动过程中的function信息
         */
        recordStartupFunction(cls, funcName, startAt, endAt)
    }

    /**
     * 记录冷（热）启动期间函数执行情况
     */
    private fun recordStartupFunction(
        obj: Any,
        functionName: String,
        startAt: Long,
        endAt: Long
    ) {
        // Records that arrive while a snapshot is being taken are dropped rather than added.
        if (isDealStartupFunctions) {
            return
        }
        val activityHelper = AsmActivityHelper
        if (activityHelper.isColdStartup() || activityHelper.isWarmStartup()) {
            val functionInfo = FunctionInfo().apply {
                this.funName = functionName
                this.startAt = startAt
                this.endAt = endAt
            }
            val clsName = obj.javaClass.name
            synchronized(this) {
                // A class seen for the first time gets a new ClassInfo, and later calls append to
                // that class's list.
                val classInfo = startupFunctionMap[clsName] ?: ClassInfo(clsName)
                classInfo.add(functionInfo)
                startupFunctionMap[clsName] = classInfo
            }
        }
    }

    /**
     * 获取函数埋点数据
     */
    @Synchronized
    fun getStartupFunctionMap(): LinkedHashMap<String, ClassInfo> {
        isDealStartupFunctions = true
        // The clone is shallow, so the returned map shares its ClassInfo objects. Clearing
        // afterwards means each call returns only the records added since the previous call.
        val results = startupFunctionMap.clone() as LinkedHashMap<String, ClassInfo>
        startupFunctionMap.clear()
        isDealStartupFunctions = false
        return results
    }
}
