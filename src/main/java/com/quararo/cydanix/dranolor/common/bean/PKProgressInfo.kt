/*
 * All fields except game_icon are nullable but have non-null defaults: deadlines, status, scores
 * and result start at 0, mic_num at 3 and game_level at 1.
 */
package com.quararo.cydanix.dranolor.common.bean

import com.daltavia.core.common.bean.BaseBean

class PKProgressInfo : BaseBean() {
    var game_icon: String? = null
    var pk_deadline: Long? = 0L
    var penalty_deadline: Long? = 0L
    var pk_status: Int? = 0
    var scores: Long? = 0L
    var pk_result: Int? = 0
    var mic_num: Int? = 3
    var game_level: Int? = 1
}
