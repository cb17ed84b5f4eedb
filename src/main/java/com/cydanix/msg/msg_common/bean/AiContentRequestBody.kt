/*
 * Holds the sender and receiver ids for an AI content request.
 */
package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

class AiContentRequestBody : BaseBean() {
    // 发送人id
    var member_id: String ?= null
    // 接受人id
    var target_id: String ?= null
}
