/*
 * Holds a room's id, mode and type, each null until set so that absence differs from 0.
 */
package com.cydanix.core.common.data.keepsake

import com.daltavia.core.common.bean.BaseBean

class RoomBean : BaseBean() {
    /**房间ID*/
    var id: Int? = null
    /**房间模式*/
    var mode: Int? = null
    /**房间类型*/
    var room_type: Int? = null
}
