package com.cydanix.msg.msg_api.conversation.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_api.databinding.MsgViewItemLikedMeBinding

/**
 * 喜欢我的人 ViewHolder
 */
class LikedMeViewHolder(val binding: MsgViewItemLikedMeBinding) : RecyclerView.ViewHolder(binding.root) {

}
