/*
 * Binds the right-side heart-match message row. It draws the self member's avatar inside an avatar
 * frame resolved from the member's extension model, starts two looping SVGA effects, hides the
 * status text and then sets the lock icon from the message bean. updateLockVisibility can also be
 * called on its own to refresh only the lock icon.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.gift2.FenraRiaUtil
import app.util.dpToPx
import com.cydanix.msg.msg_api.databinding.MsgItemHolderHeartMatchRightBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.cydanix.core.common.data.member.MemberStateExtModel

class HeartMatchHolderRight(var rootView: View) : BaseMsgViewHolder(rootView) {
    
    var binding: MsgItemHolderHeartMatchRightBinding? = MsgItemHolderHeartMatchRightBinding.bind(itemView)
    
    fun bindHeartMatchContent(
        bean: MsgBeanImpl?, 
        conversationBean: ConversationBean?,
        memberExtModel: MemberStateExtModel?
    ) {
        val heartMatch = bean?.getIntimateRoomChatCardMsg()
        val selfMember = conversationBean?.selfMember()
        
        // The frame path comes from the avatar frame's svga_name; a null model or frame passes
        // null to the resolver.
        val svgaPath = FenraRiaUtil.resolveSvgaPath(rootView.context, memberExtModel?.avatar_frame?.svga_name)
        binding?.partnerAvatarView?.setPadding(dpToPx(0), dpToPx(0))
        binding?.partnerAvatarView?.setMargin(dpToPx(9), 0)
        binding?.partnerAvatarView?.showAvatarWithPath(selfMember?.avatar, svgaPath)
        binding?.effectAnimView?.setmLoops(-1)
        binding?.effectAnimView?.showEffect("msg_invite_love_icon.svga",null)
        binding?.heartAnimView?.setmLoops(-1)
        binding?.heartAnimView?.showEffect("msg_invite_love_flying.svga",null)
        
        binding?.statusText?.setVisibility(View.GONE)
        updateLockVisibility(bean)
    }

    fun updateLockVisibility(bean: MsgBeanImpl?) {
        // Only a lock value of exactly 2 shows the icon; a null bean or any other value hides it.
        val isLocked = bean?.lock == 2
        binding?.iconImage?.visibility = if (isLocked) View.VISIBLE else View.GONE
    }
}
