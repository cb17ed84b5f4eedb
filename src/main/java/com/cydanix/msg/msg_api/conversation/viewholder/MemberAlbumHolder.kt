package com.cydanix.msg.msg_api.conversation.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_api.databinding.MsgViewItemMemberAlbumBinding

/**
 * 用户相册-Holder
 */
class MemberAlbumHolder(val binding: MsgViewItemMemberAlbumBinding) :
        RecyclerView.ViewHolder(binding.root) {

}
