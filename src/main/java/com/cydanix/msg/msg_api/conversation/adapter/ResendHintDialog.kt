/*
 * Fills a DialogController that asks whether to resend a message. Cancel runs the no-op
 * CancelResendAction, and confirm runs ResendMsgAction with this adapter and message reference.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.uikit.component.DialogController
import kotlin.jvm.internal.Ref

class ResendHintDialog(private val adapter: NewMsgAdapter, private val msg: Ref.ObjectRef<MsgBeanImpl?>) : (DialogController) -> Unit {
    override fun invoke(hintDialog: DialogController) {
        hintDialog.setSubtitle("重发该消息？")
        hintDialog.negativeButton("取消", CancelResendAction)
        hintDialog.positiveButton("重发", ResendMsgAction(adapter, msg))
    }
}
