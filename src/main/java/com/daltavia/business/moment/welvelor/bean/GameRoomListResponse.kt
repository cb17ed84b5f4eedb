/*
 * Carries a list of game rooms and the user's own room id.
 */
package com.daltavia.business.moment.welvelor.bean

import com.daltavia.core.common.bean.BaseBean

class GameRoomListResponse : BaseBean() {
    var room_list: List<GameRoomItemBean?>? = null
    var my_room_id: Int? = null
}
