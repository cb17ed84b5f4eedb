/*
 * Resets the fragment's local message state after history is cleared and redraws the list.
 */
package com.cydanix.msg.msg_api.conversation

internal class ClearRefreshAction(
    private val fragment: ConversationFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.msgList.clear()
        fragment.removeDuplicateSet.clear()
        fragment.adapter?.getUnreadCounts()?.clear()
        // The adapter is handed the empty list, so it gets no messages before the full refresh.
        fragment.adapter?.addMessages(fragment.msgList)
        fragment.adapter?.notifyDataSetChanged()
    }
}
