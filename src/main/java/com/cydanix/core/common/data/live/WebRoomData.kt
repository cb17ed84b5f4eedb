/*
 * Bean for a room's member count, id and game flag; these default to 0, null and false.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

class WebRoomData : BaseBean() {
    var member_count: Int = 0
    var room_id: String? = null
    var is_playing_game: Boolean = false
}
