/*
 * Tracks a task's rounds and progress; all fields start null except is_wait_affirm, which starts
 * false.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class TaskInfoBean : BaseBean() {
    var task_id : Int? = null
    var full_round : Int? = null
    var full_per_round : Int? = null
    var cur_round : Int? = null
    var cur_progress : Int? = null
    var is_wait_affirm: Boolean? = false
}
