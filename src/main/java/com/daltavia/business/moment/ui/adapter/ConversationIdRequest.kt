/*
 * Configures a request builder so its response goes to ConversationIdCallback, which forwards the
 * chosen id to the given lambda.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.business.moment.bean.MomentConversationId
import app.net.request.CallbackBuilder

/**
 * 会话 id 请求的回调配置。
 */
class ConversationIdRequest(private val callback: (String?) -> Unit) : (CallbackBuilder<MomentConversationId?>) -> Unit {
    override fun invoke(request: CallbackBuilder<MomentConversationId?>) {
        request.onResponse(ConversationIdCallback(callback))
    }
}
