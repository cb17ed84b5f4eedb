/*
 * Puts the title bar in its applying state after the playmate dialog reports back.
 */
package com.cydanix.msg.msg_api.conversation

internal class TitleBarPlaymateApplyingAction(private val fragment: ConversationFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(isSuccess: Boolean) {
        updateAddPlaymateApplying(isSuccess)
    }

    private fun updateAddPlaymateApplying(isSuccess: Boolean) {
        // isSuccess is unused; a null binding or titleBar skips the update.
        fragment.binding?.titleBar?.setAddPlaymateApplying()
    }
}
