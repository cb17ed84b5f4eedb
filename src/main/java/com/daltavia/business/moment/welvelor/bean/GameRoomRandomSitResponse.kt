/*
 * Carries the room id returned for a random seat.
 */
package com.daltavia.business.moment.welvelor.bean

import com.daltavia.core.common.bean.BaseBean

class GameRoomRandomSitResponse : BaseBean() {
    var room_id: Int? = null
}
