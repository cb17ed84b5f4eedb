/*
 * Tracks a member's minute allowance per scene and reports the remaining share and whether it is
 * used up.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class CarryAward : BaseBean() {
    var member_id: String? = null

    //场景
    var scene: String? = null

    //总的分钟数
    var total_mins: Int = 0

    //已经使用的分钟数
    var used_mins: Int = 0

    /**
     * 获取进度条
     */
    fun getProgress(): Float {
        // Remaining share: total 60 and used 15 give 0.75; a zero total returns 0 instead of
        // dividing.
        return if (total_mins == 0) 0f else (total_mins - used_mins) / total_mins.toFloat()
    }

    fun isUseOut(): Boolean {
        return used_mins >= total_mins
    }
}
