/*
 * Fills a dialog that asks whether to resend a message. Cancel does nothing, and resend runs
 * ShareTextMsgAction with the same adapter and message reference.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.uikit.component.DialogController
import kotlin.jvm.internal.Ref

/**
 * 弹窗显示重发消息
 */
class ResendDialogAction(
    val adapter: NewMsgAdapter,
    val msgRef: Ref.ObjectRef<MsgBeanImpl?>
) : Function1<DialogController, Unit> {
    override fun invoke(dialog: DialogController) {
        dialog.setSubtitle("重发该消息？")
        dialog.negativeButton("取消", ResendCancelAction)
        dialog.positiveButton("重发", ShareTextMsgAction(adapter, msgRef))
    }
}
