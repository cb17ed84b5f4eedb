/*
 * Holds a single nullable room_id for an in-room state.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

class InRoomState : BaseBean() {
    var room_id: Int? = null
}
