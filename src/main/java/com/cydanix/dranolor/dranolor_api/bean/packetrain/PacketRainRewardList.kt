/*
 * Wraps a nullable list of packet rain reward items.
 */
package com.cydanix.dranolor.dranolor_api.bean.packetrain

import com.daltavia.core.common.bean.BaseBean

class PacketRainRewardList : BaseBean() {
    var reward_list: List<PacketRainRewardItem>? = null
}
