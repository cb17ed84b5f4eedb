/*
 * Payload that MsgBeanImpl decodes for IntimateRoomChatCard and RoomModeCard messages; its Int?
 * fields start at 0 rather than null.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

class IntimateRoomCard:BaseBean(){
    var content:String? = null
    var logo :String? = null
    var password:String? = null
    var title_theme:String? = null
    var room_id :Int? = 0
    var room_type:Int? = 0
    var show_type:Int? = 0
    var token:String? = null
    var is_ai_reception = false
}
