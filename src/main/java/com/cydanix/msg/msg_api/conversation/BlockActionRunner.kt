/*
 * Runs the confirmed block toggle: it asks the presenter to unblock ("cancel") if the current
 * relation is blacklisted, otherwise to block, and passes the result to BlockResultCallback.
 */
package com.cydanix.msg.msg_api.conversation

internal class BlockActionRunner(
    private val fragment: ConversationFragment
) : Function0<Unit> {

    override fun invoke() {
        val targetFlag = if (fragment.currentRelation?.is_black == true) {
            "cancel"
        } else {
            "block"
        }
        fragment.conversationPresenter?.performAction(
            targetFlag,
            fragment.conversation?.user?.id ?: "",
            BlockResultCallback(fragment)
        )
    }
}
