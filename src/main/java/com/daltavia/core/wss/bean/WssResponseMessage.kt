/*
 * Describes one message: its id, type, untyped data, pb type fields, owning and listed room ids,
 * and two timestamps.
 */
package com.daltavia.core.wss.bean

import com.daltavia.core.common.bean.BaseBean

class WssResponseMessage : BaseBean() {
    var uniqueId: String? = null // 消息唯一标识

    // 消息结构体主体部分
    var type: String? = null // 消息类型
    var data: Any? = null // 消息数据
    var pb_type_name: String? = null
    var pb_type_value: Int? = null
    var belong_room_id: Int? = null

    var room_ids: List<String>? = null
    /**
     * Both timestamps default to 0 rather than null when unset.
     */
    var send_timestrap: Long = 0
    var receive_timestrap: Long = 0
}
