/*
 * Holds a game-room match result; next_page starts at 0 and rec_suc at false, while all other
 * fields stay null until set.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

class MatchGameRoomResult : BaseBean() {

    var bg_text: String? = null
    var bg_url: String? = null
    var game_name: String? = null
    var max_member_count: Int? = null
    var next_page: Int = 0
    var rec_suc: Boolean = false
    var room_id: Int? = null
    var tie_wait_time: Int? = null
}
