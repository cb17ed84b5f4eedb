/*
 * One timed method: its class name, method name and cost, over BaseData.
 */
package com.daltavia.apm.core.tools.monitor.jobs.function

import com.daltavia.apm.core.tools.monitor.base.BaseData

/**
 * 方法耗时数据
 */
class FunctionData : BaseData() {
    var clsName: String? = null
    var funcName: String? = null
    var cost: Long = 0
}
