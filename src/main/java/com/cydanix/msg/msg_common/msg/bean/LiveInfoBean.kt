/*
 * Wraps one optional RoomInfo, which stays null until assigned.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

class LiveInfoBean:BaseBean(){
    var room:RoomInfo? = null
}
