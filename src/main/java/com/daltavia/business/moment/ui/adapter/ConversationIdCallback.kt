/*
 * Maps a conversation-id response to a single string for a plain callback, preferring
 * conversation_id and falling back to chat_id.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.business.moment.bean.MomentConversationId
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 优先回传 conversation_id，为空时回传 chat_id。
 */
class ConversationIdCallback(private val callback: (String?) -> Unit) : (ApiCall<ResponseBaseBean<MomentConversationId?>?>, MomentConversationId?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<MomentConversationId?>?>, data: MomentConversationId?) {
        // Null data, or both ids null, gives null.
        callback.invoke(data?.conversation_id ?: data?.chat_id)
    }
}
