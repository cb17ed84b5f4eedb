/*
 * Bubble properties mapped by Gson, where the JSON key text_color fills the nullable textColor.
 */
package com.cydanix.ninepatch

import com.google.gson.annotations.SerializedName as JsonField
import com.daltavia.core.common.bean.BaseBean

data class ChatBubbleProperties(
    @JsonField("text_color") val textColor: String? = null
) : BaseBean()
