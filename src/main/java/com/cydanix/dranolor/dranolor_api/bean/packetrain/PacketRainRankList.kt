/*
 * Wraps a nullable list of packet rain ranking rows.
 */
package com.cydanix.dranolor.dranolor_api.bean.packetrain

import com.daltavia.core.common.bean.BaseBean

class PacketRainRankList : BaseBean() {
    var rank_list: List<PacketRainRankItem>? = null
}
