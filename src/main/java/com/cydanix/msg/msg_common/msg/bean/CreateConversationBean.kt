package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 会话创建结果
 */
class CreateConversationBean : BaseBean() {

    // 会话ID
    var conversation_id: String? = null
}
