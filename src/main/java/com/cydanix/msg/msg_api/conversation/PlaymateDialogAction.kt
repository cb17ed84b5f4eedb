/*
 * Fetches the chat relation for targetId through the default ChatApiService;
 * PlaymateRelationRequestBuilder attaches the handler that opens the bind-playmate dialog.
 */
package com.cydanix.msg.msg_api.conversation

import app.api4.ChatApiService
import app.network.ApiClient
import app.net.request.request

internal class PlaymateDialogAction(
    private val targetId: String, private val fragment: ConversationFragment
) : Function0<Unit> {
    override fun invoke() {
        ApiClient.getDefaultService(ChatApiService::class.java)
            .getChatRelation(targetId).request(
                init = PlaymateRelationRequestBuilder(fragment)
            )
    }
}
