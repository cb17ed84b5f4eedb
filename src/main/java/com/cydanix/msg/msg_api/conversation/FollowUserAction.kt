/*
 * Defers the fragment's requestFollow; the block dialog's confirm button runs it.
 */
package com.cydanix.msg.msg_api.conversation

internal class FollowUserAction(
    private val fragment: ConversationFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.requestFollow()
    }
}
