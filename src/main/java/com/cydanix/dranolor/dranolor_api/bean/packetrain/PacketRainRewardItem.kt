/*
 * One packet rain reward: its type, count and value, each defaulting to zero.
 */
package com.cydanix.dranolor.dranolor_api.bean.packetrain

import com.daltavia.core.common.bean.BaseBean

class PacketRainRewardItem : BaseBean() {
    /**
     * 奖励类型
     */
    var reward_type: Int? = 0

    /**
     * 奖励数
     */
    var num: Int? = 0

    /**
     * 奖励值
     */
    var value: Int? = 0
}
