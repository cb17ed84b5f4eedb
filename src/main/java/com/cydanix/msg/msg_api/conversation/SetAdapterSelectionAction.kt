package com.cydanix.msg.msg_api.conversation

/** "确定" of the batch delete: deletes the selected conversations and leaves edit mode. */
class SetAdapterSelectionAction(private val fragment: TabConversationListFragment) : () -> Unit {
    override fun invoke() {
        val ids = fragment.recyclerAdapter?.getSelectedIdList() ?: return
        fragment.presenter?.refreshMemberStates(ids)
        fragment.recyclerAdapter?.editMode = false
    }
}
