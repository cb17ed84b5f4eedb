/*
 * Mutable holder of read-state and profile fields for a chat target; non-nullable fields start at
 * false or zero, except rank, which starts at 1.
 */
package com.cydanix.msg.msg_common.bean.net

import com.daltavia.core.common.bean.BaseBean

class ReadMsgBean : BaseBean() {
    var avatar_open: Boolean? = null
    var is_vip: Boolean = false
    var online: Int = 0
    var rank: Int = 1
    var self_chat_frame: Int = 0
    var target_active_at: Long? = null
    var target_avatar_url: String? = null
    var target_chat_frame: Int = 0
    var target_id: String? = null
    var target_nickname: String? = null
    var target_read_at: String? = null
}
