/*
 * Holds one entry of a KTV room popularity ranking: avatar, nickname, room identity, rank, heat
 * score and status.
 */
package com.cydanix.dranolor.dranolor_api.bean.ktvrain

import com.daltavia.core.common.bean.BaseBean

class PublicLiveKtvPopularRankBean : BaseBean() {
    var avatar: String? = null
    var nickname: String? = null

    // 房间ID
    var room_id: Int? = null
    var room_name: String? = null

    // -1 未上榜
    var rank: Int? = -1

    // 热度
    var score: Long? = 0
    var status: Int? = null
}
