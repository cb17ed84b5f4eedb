/*
 * Carries one parsed websocket message to handlers: its type, regex-extracted msgType, raw JSON
 * text, room id and the two timestamps.
 */
package com.cydanix.core.wss.msg

import androidx.annotation.Keep

@Keep
class WssMsgWrapper(
    val type: String? = null,
    val msgType: String? = null,
    val json: String?,
    val belong_room_id: Int? = null,
    var send_timestrap: Long = 0, // 服务器发送时间
    var receive_timestrap: Long = 0, // 本地接收时间
) {

    companion object {
        //出错时用作回退的空消息，随后会被过滤掉
        private val EMPTY = WssMsgWrapper(null, null, null, null, 0, 0)
        fun getEmpty() = EMPTY
    }
}
