/*
 * Mutable task record that pairs current with target and adds bonus and task_id; every number
 * starts at zero and desc starts null.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

class RecruitTask : BaseBean() {
    var current: Int = 0
    var target: Int = 0
    var bonus: Int = 0
    var task_id: Int = 0
    var desc: String? = null
}
