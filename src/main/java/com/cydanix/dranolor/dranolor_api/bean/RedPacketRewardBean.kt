/*
 * Holds a red packet reward result: an error string, two nullable limit flags, a code that
 * defaults to 0 and three Long amounts that default to 0. The amounts are still nullable, so reads
 * need null handling.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class RedPacketRewardBean : BaseBean() {

    var error: String? = null

    /**
     * 每日奖励达到上限之后为true
     */
    var reward_daily_limit: Boolean? = null

    /**
     * 奖励达到上限之后为true
     */
    var reward_limit: Boolean? = null

    var code: Int? = 0

    /**
     * 获取红包数量
     */
    var reward_money: Long? = 0

    /**
     * 每轮红包增加数额
     */
    var add_money_per_round: Long? = 0

    /**
     * 每日奖励了多少金币了
     */
    var daily_reward_progress: Long? = 0
}
