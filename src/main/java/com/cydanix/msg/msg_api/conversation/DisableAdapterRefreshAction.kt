package com.cydanix.msg.msg_api.conversation

/** "取消" of the batch delete: the selection and edit mode stay as they are; the dialog just closes. */
class DisableAdapterRefreshAction(private val fragment: TabConversationListFragment) : () -> Unit {
    override fun invoke() {
    }
}
