/*
 * Holds nullable relation status fields, all starting null, including expiry times and a deduction
 * amount. The companion names relation_status values 0, 1 and 2.
 */
package com.cydanix.keepsake.bean

import com.daltavia.core.common.bean.BaseBean

class OneDayCpStatus : BaseBean() {
    var is_one_day_cp: Boolean? = null
    var relation_status: Int? = null
    var cp_expire_at: Long? = null
    var deduct_expire_at: Long? = null
    var can_announce: Boolean? = null
    var deduct_amount: Long? = null

    companion object {
        const val RELATION_STATUS_ONE_DAY = 0
        const val RELATION_STATUS_PERMANENT = 1
        const val RELATION_STATUS_DISSOLVED = 2
    }
}
