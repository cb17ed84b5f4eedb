package com.cydanix.msg.msg_api.conversation

import app.scheduling.MainDispatcher
import com.cydanix.msg.msg_common.msg.bean.ConversationBean

/** After a conversation was marked read and hidden in the database: drops its row from the list (main thread). */
class SetHideAction(
    private val fragment: TabConversationListFragment,
    private val bean: ConversationBean?,
) : () -> Unit {
    override fun invoke() {
        val id = bean?.id ?: return
        MainDispatcher.post(Runnable {
            fragment.presenter?.removeConversation(id)
            fragment.recyclerAdapter?.notifyConversationChanged(id)
        })
    }
}
