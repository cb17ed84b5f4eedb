/*
 * Holds one day's sign-in entry; status and reward_score default to -1 when unset.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class SignDayInfoBean : BaseBean() {
    /**
     * 第几天
     */
    var day: Int = 0

    /**
     * 签到状态
     */
    var status: Int = -1

    /**
     * 奖励分数
     */
    var reward_score: Long = -1
}
