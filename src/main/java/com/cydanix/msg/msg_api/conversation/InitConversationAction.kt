package com.cydanix.msg.msg_api.conversation

/**
 * Asks the presenter for messages tagged "SendGiftSuccess" and re-initialises the conversation afterwards.
 */
internal class InitConversationAction(
    private val fragment: ConversationFragment
) : Function0<Unit> {
    override fun invoke() {
        // A detached fragment gets no new message request.
        if (!fragment.isAdded) return

        fragment.conversationPresenter?.let {
            // Silently does nothing when the presenter is null.
            it.sendMessage(
                "0",
                "SendGiftSuccess",
                MessageListListener(fragment)
            )
        }
    }
}
