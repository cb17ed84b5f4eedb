/*
 * Holds the view binding for a standard conversation-list row, created once from the inflated item
 * view.
 */
package com.cydanix.msg.msg_api.conversation.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_api.databinding.MsgViewItemConversationListBinding

class ConversationListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Bound once at construction; adapters should read child views through this binding rather
     * than looking them up again.
     */
    val binding = MsgViewItemConversationListBinding.bind(itemView)
}
