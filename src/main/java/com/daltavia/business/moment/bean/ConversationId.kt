/*
 * Carries a conversation id, read by Gson from the conversation_id key, plus its type.
 */
package com.daltavia.business.moment.bean

import com.google.gson.annotations.SerializedName
import com.daltavia.core.common.bean.BaseBean

class ConversationId : BaseBean() {
    @SerializedName(value = "conversation_id")
    var id: String = "0"
    
    private var conversation_type : String? = null
    
    /**
     * True only when the type is exactly be_liked; a null type gives false.
     */
    fun isBeLikedType(): Boolean {
        return conversation_type == "be_liked"
    }
}
