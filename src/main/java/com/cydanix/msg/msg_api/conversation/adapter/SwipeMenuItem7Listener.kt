/*
 * Handles the seventh swipe-menu action of a conversation row, with the same steps in the same
 * order as the other menu items: close the swipe layout, hide the adapter's menus, then notify the
 * listener.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.view.View
import com.cydanix.msg.msg_api.conversation.viewholder.ConversationListViewHolder
import com.cydanix.msg.msg_api.databinding.MsgViewItemConversationListBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.daltavia.core.common.listeners.NoDoubleClickListener

class SwipeMenuItem7Listener(
    private val binding: MsgViewItemConversationListBinding,
    private val adapter: ConversationListAdapter,
    private val holder: ConversationListViewHolder,
    private val position: Int,
    private val conversation: ConversationBean
) : NoDoubleClickListener() {

    override fun onNoDoubleClick(v: View?) {
        binding.swipeLayout.quickClose()
        adapter.hideSwipeMenus(holder, null)
        // The position is fixed at construction, not read from the holder at click time. The call
        // is skipped if the adapter has no listener.
        adapter.conversationListener?.onMenuAction7(position,conversation)
    }
}
