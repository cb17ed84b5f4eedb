/*
 * Room member data class; the first five fields have no defaults, so callers must pass them, while
 * sex defaults to 0.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

data class RoomMember (
    var avatar_url: String?,
    var id: String?,
    var member_id: Int?,
    var nickname: String?,
    var age: Int?,
    var sex: Int? = 0,
    var location: RoomMemberLocation? = null
) : BaseBean()
