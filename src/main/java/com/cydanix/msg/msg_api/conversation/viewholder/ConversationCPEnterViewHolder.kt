/*
 * Holds the view binding for a conversation-list row that enters a CP room, bound once per holder.
 */
package com.cydanix.msg.msg_api.conversation.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_api.databinding.MsgViewItemCpRoomEnterBinding

class ConversationCPEnterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Binding is created once from the already-inflated item view, so adapters reach child views
     * through it.
     */
    val binding = MsgViewItemCpRoomEnterBinding.bind(itemView)
}
