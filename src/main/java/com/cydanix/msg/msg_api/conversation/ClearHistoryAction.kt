/*
 * On confirmation, asks the presenter to load the conversation and passes ClearRefreshAction as
 * the callback that empties the local list.
 */
package com.cydanix.msg.msg_api.conversation

internal class ClearHistoryAction(
    private val fragment: ConversationFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.conversationPresenter?.loadConversation(fragment.conversation, ClearRefreshAction(fragment))
    }
}
