/*
 * Settlement payload for one finished game: game, room and scene ids, game type, countdown, and
 * each player's score entry.
 */
package com.cydanix.dranolor.dranolor_api.gamematch.bean

import com.daltavia.core.common.bean.BaseBean

class GmSettlementResult : BaseBean() {

    var game_id: Long? = null
    var room_id: Int? = null
    var scene_id: Long? = null
    var game_type: Int = 0
    var count_down: Long = 0
    var member_id: String? = null
    var user_result: List<GmMemberScore>? = null
}
