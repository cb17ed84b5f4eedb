/*
 * Once a conversation id is known, stores it on the moment's author, restyles the header's message
 * button and opens the conversation detail page.
 */
package com.daltavia.business.moment.ui.adapter

import android.graphics.Color
import app.resources3.DrawableIds
import app.router.Router2

/**
 * 拿到会话 id 后记录到动态作者信息，更新头部按钮样式并跳转会话详情页。
 */
class OpenConversation(private val receiver: MomentType) : (String?) -> Unit {
    override fun invoke(conversationId: String?) {
        if (receiver.data?.member != null) {
            // A null id is stored as "0".
            receiver.data?.member?.conversation_id = conversationId ?: "0"
        }
        val textView = receiver.headerBinding?.textViewEight
        textView?.text = "发消息"
        receiver.headerBinding?.textViewEight?.setBackgroundResource(DrawableIds.conversationButtonBackground)
        receiver.headerBinding?.textViewEight?.setTextColor(Color.parseColor("#FFB700"))
        // The raw id, which may be null, is passed to the route instead of the "0" fallback.
        Router2.build("/msg/conversation_detail")
            .addParameter("conversation_id", conversationId)
            .addParameter("conversation_sync", true)
            .execute()
    }
}
