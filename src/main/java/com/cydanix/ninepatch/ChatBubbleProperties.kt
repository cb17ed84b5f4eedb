package com.cydanix.ninepatch

import json.JsonField
import com.daltavia.core.common.bean.BaseBean

/**
 * Text color for a chat bubble, read from the "text_color" JSON field.
 */
data class ChatBubbleProperties(
    @JsonField("text_color") val textColor: String? = null
) : BaseBean()
