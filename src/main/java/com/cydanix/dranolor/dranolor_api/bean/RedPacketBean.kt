/*
 * Holds reward minutes, reward money, daily progress and two limit flags.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class RedPacketBean : BaseBean() {
    var reward_live_mins: Int? = 0
    var reward_money: Long? = 0L
    /**
     * Copied from reward_money once at construction, so it starts at 0L and does not follow later
     * writes to reward_money.
     */
    var daily_reward_progress: Long? = reward_money
    var reward_daily_limit: Boolean? = null // true 表示当日红包总数已达到上限 false 只能拾取当前一个红包
    var reward_limit: Boolean? = null
}
