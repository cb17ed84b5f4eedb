/*
 * Holds a room list, which may be null, next to a has_more flag that starts false.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

class RecomRoomWrapper : BaseBean() {
    var has_more: Boolean = false
    var room_list: List<PublicRoomListData>? = null
}
