/*
 * Pairs a conversation id with a chat id; either may be null.
 */
package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

data class MomentConversationId(
        var conversation_id: String? = null,
        var chat_id: String? = null) : BaseBean()
