/*
 * Describes a room by id and type, with extension data that nests the room leader as a Member.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

// 房间详细信息
class CallTogetherRoom : BaseBean() {
    /**
     * Every field here defaults to null, so callers must null-check before use.
     */
    var id: Int? = null // 房间ID
    var room_type: Int? = null // 房间类型
    var ext: ExtInfo? = null // 扩展信息

    // 扩展信息
    class ExtInfo : BaseBean() {
        var leader: Member? = null // 房间所有者信息
    }
}
