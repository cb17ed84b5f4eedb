package com.cydanix.msg.msg_api.conversation

internal class TitleBarPlaymateApplyingAction(private val fragment: ConversationFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        updateAddPlaymateApplying(p1)
    }

    /**
     * The result flag is ignored; any reported result marks the title bar as applying.
     */
    private fun updateAddPlaymateApplying(isSuccess: Boolean) {
        fragment.binding?.titleBar?.setAddPlaymateApplying()
    }
}
