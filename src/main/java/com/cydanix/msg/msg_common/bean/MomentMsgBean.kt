/*
 * Moment message. metaId and momentId default to 0, isCloseFriend defaults to false, and the other
 * fields default to null.
 */
package com.cydanix.msg.msg_common.bean

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean

class MomentMsgBean :BaseBean() {

    var content: String? = null
    var id: String? = null
    var metaId: Int? = 0
    var momentId: Int? = 0
    var type: String? = null
    var user: Member? = null
    var isCloseFriend:Boolean? = false
}
