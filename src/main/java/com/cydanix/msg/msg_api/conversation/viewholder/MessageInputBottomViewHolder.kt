/*
 * Binds one MessageInputBottom shortcut item to a row by setting the icon resource, the title, and
 * the row's visibility from the item's show flag.
 */
package com.cydanix.msg.msg_api.conversation.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_api.databinding.MsgViewItemMessageInputBottomBinding
import com.cydanix.msg.msg_common.bean.MessageInputBottom

/**
 * 消息输入-底部快捷键
 */

class MessageInputBottomViewHolder(val binding: MsgViewItemMessageInputBottomBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindData(data: MessageInputBottom) {
        binding.icon.setImageResource(data.iconId)
        binding.title.text = data.title
        // show=false hides the row; show=true makes it visible.
        if (!data.show) {
            // Both branches set visibility because holders are recycled, so a row hidden once
            // would stay hidden when reused for a shown item.
            binding.root.visibility = View.GONE
        } else {
            binding.root.visibility = View.VISIBLE
        }
    }

}
