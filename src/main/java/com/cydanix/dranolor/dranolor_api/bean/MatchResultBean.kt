/*
 * One matched room: its id, its room type and mode codes as listed below, and a come_from source
 * string.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class MatchResultBean : BaseBean() {
    var id: Int? = null//房间id
    var room_type: Int? = null//房间类型(1：群聊房, 11：语音直播房间, 12：视频直播房间, 13: 专属房)
    var mode: Int? = null//200：语音电台房，201：PK房，202：首领房，203：单向房，204：双向PK房，400：娱乐房
    var come_from: String? = null
}
