/*
 * Holds two nullable conversation ids, both null until set.
 */
package com.cydanix.msg.msg_common.bean

import com.daltavia.core.common.bean.BaseBean

//会话状态
class ConversationStatus : BaseBean() {
    var conversationReplyId: String? = null
    var conversationAgainId: String? = null
}
