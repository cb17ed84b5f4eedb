package com.cydanix.msg.msg_api.conversation

/** The answer of unpinning a conversation: on success the list reloads in its new order. */
class UnSetTopAction(private val fragment: TabConversationListFragment) : (Boolean, Any?) -> Unit {
    override fun invoke(success: Boolean, data: Any?) {
        if (success) fragment.presenter?.fetchConversations("unSetTop")
    }
}
