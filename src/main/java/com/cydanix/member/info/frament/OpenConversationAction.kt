/*
 * Opens the conversation detail screen for the given id, and does nothing when isNullish reports
 * the id as nullish.
 */
package com.cydanix.member.info.frament

import app.router.Router2
import app.text.isNullish

// 打开对话页面
fun openConversation(conversationId: String?) {
    if (!conversationId.isNullish()) {
        Router2.build3("/msg/conversation_detail")
            .addParameter("conversation_id", conversationId)
            .execute()
    }
}
