/*
 * Defines the string tags stored in StartupData2.start_type; only COLD and WARM lead
 * getFirstScreenCost to compute a real cost.
 */
package com.daltavia.apm.core.tools.monitor.jobs.activity.startup2

object StartType {
    /**
     * 未知
     */
    const val NONE = "unknown"
    /**
     * 冷启动
     */
    const val COLD = "cold"

    /**
     * 温启动
     */
    const val WARM = "warn"

    /**
     * 初次安装启动
     */
    const val INITIAL = "initial"
}
