package com.cydanix.msg.msg_api.conversation.adapter

import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import kotlin.jvm.internal.Ref

class ShareTextMsgAction(private val adapter: NewMsgAdapter, private val msg: Ref.ObjectRef<MsgBeanImpl?>) : () -> Unit {
    override fun invoke() {
        // Resend of a text message: resend is 1 and the original msgId is reused. Nothing is sent
        // when there is no presenter.
        adapter.getPresenter()?.let {
            // parameters left out here keep their declared defaults
            it.sendText(
                    adapter.getConversation()?.user_id,
                    msg.element?.text?.content,
                    adapter.getConversation()?.conversation_type,
                    conversationId = adapter.getConversation()?.id,
                    msgId = msg.element?.msgId,
                    resend = 1,
            )
        }
    }
}
