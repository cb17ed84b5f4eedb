package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 聊天匹配创建会话bean
 */
class GrabBossChatBean : BaseBean() {
    // 聊天匹配创建会话ID
    var chat_id: String? = null
}
