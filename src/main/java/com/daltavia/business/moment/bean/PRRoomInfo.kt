/*
 * Describes the live room a member is in, with a check for whether it is a family room.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * isFamilyRoom returns false unless both live_mode and room_type match its constants, so a null in
 * either one gives false.
 */
data class PRRoomInfo(

    var member_id: Long? = null,

    var in_room_id: Int? = null,

    var is_on_mic: Boolean = false,

    var live_mode: Int? = null,

    var room_type: Int? = null

    ) : BaseBean() {

    // 是否为家族房
    fun isFamilyRoom() = (live_mode == 22 && room_type == 30001)

}
