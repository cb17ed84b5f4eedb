/*
 * Member location bean; every field defaults to null, so it can be built with no arguments.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

data class RoomMemberLocation (
    var province_id: Int? = null,
    var province: String? = null
) : BaseBean()
