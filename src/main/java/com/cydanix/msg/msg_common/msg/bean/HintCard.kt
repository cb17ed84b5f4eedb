/*
 * Holds a hint label card with a title, the member's and the target's details, and a source code.
 */
package com.cydanix.msg.msg_common.msg.bean

import com.daltavia.core.common.bean.BaseBean

class HintCard : BaseBean() {
    /**
     * Starts at 0, which equals CONVERSATION_MATCH; the field is nullable, so it can still be set
     * to null.
     */
    var source: Int? = 0

    companion object {
        // 会话匹配
        const val CONVERSATION_MATCH = 0
        // 心动践行
        const val HEART_BEAT = 1
    }

    var title: String? = null
    var member: HintCardMember? = null
    var target: HintCardMember? = null
}
