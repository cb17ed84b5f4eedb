/*
 * Describes a user with an optional room; nickname and avatar default to empty strings, while ids
 * and room default to null.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

class MomentLivingRoomBean(
        var nickname: String = "",  //昵称
        var id: String? = null,
        var member_id: String? = null,
        var avatar_url: String = "",//头像
        var online: Boolean = false,  //在线或离线
        var relation: Int = 0,
        var room: MomentLivingRoomInfoBean? = null) : BaseBean()
