/*
 * Describes a room member; every field must be passed at construction except sex, which defaults
 * to 0.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.cydanix.core.common.data.member.MemberLocation
import com.daltavia.core.common.bean.BaseBean

data class RoomMember(
    var avatar_url: String?,
    var id: String?,
    var member_id: Int?,
    var nickname: String?,
    var age: Int?,
    var sex: Int = 0,
    var location: MemberLocation?
) : BaseBean()
