/*
 * Resends a message through the presenter's sendImageMessages call. It passes the conversation's
 * user id and type, an empty list, the message id, the value 1 and the message's image URL.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import kotlin.jvm.internal.Ref

class ResendMsgAction(private val adapter: NewMsgAdapter, private val msg: Ref.ObjectRef<MsgBeanImpl?>) : () -> Unit {
    override fun invoke() {
        // When the adapter has no presenter, nothing is sent and the dialog action just ends.
        val presenter = adapter.getPresenter() ?: return
        presenter.sendImageMessages(
                adapter.getConversation()?.user_id,
                emptyList(),
                adapter.getConversation()?.conversation_type,
                msg.element?.msgId,
                1,
                msg.element?.image?.url
        )
    }
}
