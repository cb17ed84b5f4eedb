package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.MemberStateExtModel.RoomInfo

/**
 * Wraps a single room; room stays null when absent.
 */
class LiveInfoBean:BaseBean(){
    var room:RoomInfo? = null
}
