/*
 * One low-frame-rate record: the rate, the length of its window, the stack, and the activity and
 * fragment shown.
 */
package com.daltavia.apm.core.tools.monitor.jobs.fps

import com.daltavia.apm.core.tools.monitor.base.BaseData

/**
 * 低帧率数据
 */
class FpsData : BaseData() {
    var fps = 0
    // 统计窗口时长，毫秒
    var duration = 0f
    var stackInfo: String? = null
    var currentActivityName: String? = null
    var currentFragmentName: String? = null
}
