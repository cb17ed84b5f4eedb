/*
 * Fleet task status: rank and score-gap text, total score, task items, and current versus maximum
 * duration.
 */
package com.cydanix.dranolor.dranolor_api.fleet.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 车队任务信息
 */
class FleetTaskInfo : BaseBean() {

    var gap_score_desc: String? = null
    var cur_rank: String? = null
    /**
     * Stays 120 unless the data sets it.
     */
    var motercade_max_duration: Int = 120
    var motercade_cur_duration: Int = 0
    var task_detail: List<FleetTaskItem>? = null
    var total_score: Int = 0
}
