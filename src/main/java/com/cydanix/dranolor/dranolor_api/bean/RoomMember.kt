package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 房间成员
 * @param id String 用户line id
 */
data class RoomMember(var avatar_url: String?, var id: String?,
                      var member_id: Int?, var nickname: String?, var age: Int?, var sex: Int? = 0): BaseBean()
