/*
 * Fills the clear-history confirmation dialog. Confirm runs ClearHistoryAction and cancel runs a
 * no-op.
 */
package com.cydanix.msg.msg_api.conversation

import com.daltavia.core.uikit.component.DialogController

internal class ClearHistoryDialog(
    private val fragment: ConversationFragment
) : Function1<DialogController, Unit> {

    override fun invoke(dialog: DialogController) {
        // The title and subtitle are fixed strings and do not depend on the conversation's state.
        dialog.apply {
            setTitle("提示")
            setSubtitle("清空聊天记录")
            positiveButton("确定", ClearHistoryAction(fragment))
            negativeButton("取消", ClearCancelAction)
        }
    }
}
