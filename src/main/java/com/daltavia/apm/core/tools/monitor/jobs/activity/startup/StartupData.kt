/*
 * Holds one startup measurement: start time, total cost, a StartType value and the per-class
 * method costs.
 */
package com.daltavia.apm.core.tools.monitor.jobs.activity.startup

import com.daltavia.apm.core.tools.monitor.base.BaseData

class StartupData : BaseData() {
    object StartType {
        const val NONE = -1
        const val COLD = 0
        const val HOT = 1
    }
    var entryMap = LinkedHashMap<String, LinkedHashMap<String, Long>>()
    var startAt: Long = 0L
    var costTime: Long = 0L
    /**
     * -1 equals StartType.NONE.
     */
    var startType: Int = -1
}
