/*
 * Keeps a notify-switch row binding, which the caller inflates and passes in, as its view holder.
 */
package com.cydanix.msg.msg_api.conversation.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_api.databinding.MsgViewItemNotifySwitchBinding

class NotifyViewHolder(val binding: MsgViewItemNotifySwitchBinding) : RecyclerView.ViewHolder(binding.root)
