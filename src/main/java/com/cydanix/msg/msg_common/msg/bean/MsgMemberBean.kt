package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * A msg row joined with its sender's member columns (MsgDao's member list queries).
 */
class MsgMemberBean : BaseBean() {
    var id: String = ""
    var seq_id: String = ""
    var conversation_id: String? = null
    var member_id: String? = null
    var created_at: String? = null
    var meta_type: String? = null
    var content: String? = null
    var msg_status: MsgStatus? = null
    var encryption_type: String? = "UNKNOW"
    var msg_lock: Int? = 0
    var add_integral: String? = null
    var msg_source: Int? = null
    var nick_name: String? = null
    var sex: Int = -1
    var age: Int = 0
    var avatar_url: String? = null
    var icon_status: IconStatus? = null
}
