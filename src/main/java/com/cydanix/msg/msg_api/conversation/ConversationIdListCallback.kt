/*
 * Acts as a callback over a nullable MsgBean list: it marks their conversation ids as checked in
 * the fragment's adapter, then queues a NotifyAdapterChangedAction.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_common.msg.bean.MsgBean
import app.scheduling.MainDispatcher

class ConversationIdListCallback(private val fragment: TabConversationListFragment) :
    (List<MsgBean>?) -> Unit {

    fun applyConversations(list: List<MsgBean>?) {
        // Beans without a conversation_id are dropped, a null list passes null on, and a missing
        // adapter skips the call.
        fragment.recyclerAdapter?.setCheckedIds(list?.mapNotNull {
            it.conversation_id
        })
        MainDispatcher.postDelayed(0L, NotifyAdapterChangedAction(fragment))
    }

    override fun invoke(conversations: List<MsgBean>?) {
        applyConversations(conversations)
    }
}
