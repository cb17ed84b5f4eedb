/*
 * One block or ANR record: its cost, the check count and interval behind it, msgId, reason, ANR
 * text, main-thread stack, and the activity and fragment shown at the time.
 */
package com.daltavia.apm.core.tools.monitor.jobs.block

import com.daltavia.apm.core.tools.monitor.base.BaseData

/**
 * 卡顿 / ANR 数据
 */
class BlockData : BaseData() {
    // 卡顿耗时
    var blockCost: Long = 0
    // ANR 检测次数与间隔
    var checkTimes = 0
    var checkInterval: Long = 0
    var msgId: String? = null
    var reason: String? = null
    var anrInfo: String? = null
    // 主线程堆栈
    var stackInfo: String? = null
    var currentActivityName: String? = null
    var currentFragmentName: String? = null
}
