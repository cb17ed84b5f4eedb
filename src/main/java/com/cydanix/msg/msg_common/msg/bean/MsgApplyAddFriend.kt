package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * Payload of a "PrivatePlaymateInvite" message; every field is nullable.
 */
class MsgApplyAddFriend : BaseBean() {
    var expire_at:Long? = null
    var gold_count:Long? = null
    var member_id:Long? = null
    var record_id:Long? = null
    var status:Int? = null
    var target_id:Long? = null
}
