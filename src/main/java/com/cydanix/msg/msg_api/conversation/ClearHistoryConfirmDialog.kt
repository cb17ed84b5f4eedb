package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.daltavia.core.uikit.component.DialogController

/**
 * Fills the confirm dialog for deleting one conversation: on "确定" the conversation and its
 * messages are deleted and its row at [position] leaves the list.
 */
class ClearHistoryConfirmDialog(
    private val fragment: TabConversationListFragment,
    private val bean: ConversationBean?,
    private val position: Int,
) : (DialogController) -> Unit {

    override fun invoke(dialog: DialogController) {
        dialog.setTitle("删除会话并永久删除聊天记录")
        dialog.positiveButton("确定") {
            fragment.presenter?.refreshConversationState(bean, position)
        }
        dialog.negativeButton("取消")
    }
}
