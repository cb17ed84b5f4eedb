/*
 * Holds the data for showing a room entry view for one game room.
 */
package com.daltavia.business.moment.welvelor.bean

import com.daltavia.core.common.bean.BaseBean

class GameRoomEnterViewData : BaseBean(){
    var session_id: String? = null
    var is_show: Boolean = false
    var bg_url: String? = null
    var item : GameRoomItemBean? = null
    var game_try: Int? = 0


}
