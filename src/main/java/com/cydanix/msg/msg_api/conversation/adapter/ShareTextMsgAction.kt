/*
 * Sends the shared message's text again through the adapter's presenter with sendTextMessage. It
 * passes the conversation's user id, type and id, the original message id and msg_ope 1.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import kotlin.jvm.internal.Ref

class ShareTextMsgAction(private val adapter: NewMsgAdapter, private val msg: Ref.ObjectRef<MsgBeanImpl?>) : () -> Unit {
    override fun invoke() {
        // let skips the call when getPresenter() returns null, and getConversation() is read anew
        // for each argument.
        adapter.getPresenter()?.let {
            // parameters left out here keep their declared defaults
            it.sendTextMessage(
                    adapter.getConversation()?.user_id,
                    msg.element?.text?.content,
                    adapter.getConversation()?.conversation_type,
                    risk_type = null,
                    conversationId = adapter.getConversation()?.id,
                    quickWordsId = null,
                    aiMsgId = null,
                    aiMsgEdit = null,
                    aiReplyCharactor = null,
                    msg_id = msg.element?.msgId,
                    msg_ope = 1,
                    msg_url = null,
            )
        }
    }
}
