/*
 * Wraps a conversation id, which may be null, as a data class.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

data class PublicLiveChatId(
    var conversation_id: String?
) : BaseBean()
