/*
 * Per-day sign-in entry; reward_score and status stay -1 until set.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

class SignDayInfoBean : BaseBean() {
    var day: Int = 0
    var reward_score: Long = -1 // 奖励星光/钻石数量
    var status: Int = -1
}
