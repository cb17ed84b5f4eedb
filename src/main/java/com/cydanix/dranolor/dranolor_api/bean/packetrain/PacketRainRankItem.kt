/*
 * One row of a packet rain ranking: position, gold and piglet counts, the member, and frame.
 */
package com.cydanix.dranolor.dranolor_api.bean.packetrain

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class PacketRainRankItem : BaseBean() {
    var rank: Int? = 0
    var gold: Int? = 0
    var piglet: Int? = 0
    var member: Member? = null
    var frame: Int? = 0
}
