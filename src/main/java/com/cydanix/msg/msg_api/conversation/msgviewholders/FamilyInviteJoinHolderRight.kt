/*
 * Binds an invite card the current user sent into the right-side chat row. Unlike the left
 * version, it always shows a status text and has no click handling. It also takes the nickname
 * from the signed-in session user rather than from the conversation. bind finishes by refreshing
 * the lock icon on secondImage.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.annotation.SuppressLint
import android.view.View
import com.cydanix.msg.msg_api.databinding.MsgItemHolderInviteJoinFamilyRightBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import app.image2.ImageLoader
import session.UserSession

/**
 * 家族邀请加入卡片（右侧版本）
 * 用于显示自己发送的家族邀请加入卡片消息
 */
class FamilyInviteJoinHolderRight(view: View) : BaseMsgViewHolder(view) {
    var rootView: View
    var binding: MsgItemHolderInviteJoinFamilyRightBinding? = null

    init {
        rootView = view
        binding = MsgItemHolderInviteJoinFamilyRightBinding.bind(itemView)
    }
    fun truncateName(name: String, limit: Int = 5): String {
        return if (name.length > limit) name.substring(0, limit) + "..." else name
    }
    @SuppressLint("SetTextI18n")
    fun bind(impl: MsgBeanImpl?, conv: ConversationBean?) {
        val myUser = UserSession.instance.currentMember
        val familyCard = impl?.getFamilyInviteCardMsg()
        ImageLoader.loadImage(binding?.firstImage, familyCard?.avatar_url, isCircle = true)
        binding?.let {
            val displayName = truncateName(myUser?.nickname ?: "")
            it.timeText.text = "$displayName"+"邀请你加入家族  "+"${familyCard?.title_theme}"
            // Statuses "3", "4" and "-1" get fixed labels. Any other value, or a null card, falls
            // through to the text saying the invite still waits for the other party.
            if(familyCard?.status=="3")
            {
                it.contentText.text = "已同意"
            }else if(familyCard?.status=="4")
            {
                it.contentText.text = "已拒绝"
            }else if(familyCard?.status=="-1")
            {
                it.contentText.text = "已失效"
            }else
            {
                it.contentText.text = "等待对方同意"
            }
        }
        updateLockState(impl)
    }

    fun updateLockState(impl: MsgBeanImpl?) {
        // As in the left holder, only lock == 2 shows secondImage; a null message hides it.
        val locked = (impl?.lock == 2)
        if (locked) {
            binding?.secondImage?.visibility = View.VISIBLE
        } else {
            binding?.secondImage?.visibility = View.GONE
        }
    }
}
