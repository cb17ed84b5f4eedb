package com.cydanix.msg.msg_api.conversation

/** Redraws the conversation list (after its checked ids changed). */
class NotifyAdapterChangedAction(private val fragment: TabConversationListFragment) : Runnable {
    override fun run() {
        fragment.recyclerAdapter?.notifyDataSetChanged()
    }
}
