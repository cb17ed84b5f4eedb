/*
 * One fleet task: its description and its current and maximum scores, kept as strings.
 */
package com.cydanix.dranolor.dranolor_api.fleet.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 车队任务项
 */
class FleetTaskItem : BaseBean() {
    var cur_score: String? = null
    var max_score: String? = null
    var desc: String? = null
}
