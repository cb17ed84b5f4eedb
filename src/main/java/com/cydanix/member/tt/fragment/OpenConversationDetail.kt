/*
 * Opens the conversation detail route for a conversation id. It can be called directly with a
 * nullable id, or used as a (String) -> Unit callback.
 */
package com.cydanix.member.tt.fragment

import app.router.init
import app.router.Router2
import app.text.isNullish

internal object OpenConversationDetail : (String) -> Unit {
    fun openConversation(conversationId: String?) {
        // If isNullish returns true for the id, no route is built and nothing opens.
        if (!isNullish(conversationId)) {
            Router2.build("/msg/conversation_detail")
                .init("conversation_id", conversationId)
                .execute()
        }
    }

    override fun invoke(conversationId: String) {
        openConversation(conversationId)
    }
}
