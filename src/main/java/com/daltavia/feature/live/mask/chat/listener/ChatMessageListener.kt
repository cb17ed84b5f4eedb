package com.daltavia.feature.live.mask.chat.listener

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember
import cn.com.cydanix.feature.maskedball.maskedball_api.mask_chat.adapter.MaskChatAdapter

/**
 * Taps in the rows of the room's chat list (MaskChatAdapter), handed to the chat fragment. The
 * adapter's names for the owner's buttons lead to the fragment's members.
 */
interface ChatMessageListener {
    /** The owner invites the member to a mic seat. */
    fun onMemberOperate(cydanixMember: CydaNixMember?)

    /** The owner agrees to the member's application for a seat. */
    fun onMemberRequest(cydanixMember: CydaNixMember?)

    fun onItemAction(itemHolder: MaskChatAdapter.ItemHolder)

    fun onShowMessage(msg: String?, color: String?)

    fun onAtMember(atAccount: String?)

    fun onAvatarClick(memberId: String?, sceneType: String?)

    fun onEmojiMenuClick(url: String?)

    fun onAgreeMic(member: CydaNixMember?) = onMemberRequest(member)

    fun onInviteMic(member: CydaNixMember?) = onMemberOperate(member)

    fun onSelfEnter(itemHolder: MaskChatAdapter.ItemHolder) = onItemAction(itemHolder)
}
