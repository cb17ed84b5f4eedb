package com.cydanix.msg.msg_common.msg.bean

import app.text.isNullish
import com.daltavia.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as JsonField

class Image : BaseBean() {
    @JsonField("id")
    var image_id: String? = null
    var content: String? = null
    var risk_content: String? = null

    /**
     * Prefers risk_content whenever it is not nullish and otherwise falls back to content, which
     * may itself be null.
     */
    fun getUrl(): String? {
        return if (isNullish(risk_content)) {
            content
        } else {
            risk_content
        }
    }

    // Property form of getUrl, for Kotlin callers that read it as a property.
    val url: String?
        @JvmName("getUrlProperty") get() = getUrl()
}
