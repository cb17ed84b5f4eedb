/*
 * Shows the older right-side invite or join card, with all of its text in timeText. When the card
 * has no content, the text is built from the current session member's nickname and the event type.
 * The lock icon is refreshed on every bind.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import session.UserSession
import com.cydanix.msg.msg_api.databinding.MsgItemHolderInviteOrJoinGroupRightBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

/**
 * 群组邀请/加入消息卡片（右侧）
 * 对应 MsgItemHolderInviteOrJoinGroupRight 布局
 */
class MemberGroupInviteOrJoinHolderRight(view: View) : BaseMsgViewHolder(view) {

    var rootView: View = view
    var binding: MsgItemHolderInviteOrJoinGroupRightBinding? =
        MsgItemHolderInviteOrJoinGroupRightBinding.bind(itemView)

    /**
     * 根据 lock 状态显示或隐藏锁定图标
     */
    fun updateLockVisibility(msgBean: MsgBeanImpl?) {
        // Only lock value 2 shows secondImage. Every other case sets it to GONE.
        val lock = msgBean?.lock == 2
        binding?.secondImage?.visibility = if (lock) View.VISIBLE else View.GONE
    }

    /**
     * 绑定数据
     * @param msgBean 消息实体
     * @param conversation 会话
     */
    fun bindData(msgBean: MsgBeanImpl?, conversation: ConversationBean?) {
        // The nickname comes from the session member, not from the conversation. If it is null,
        // the template writes "null" into the text.
        val user = UserSession.getInstance().getMember()
        val inviteMsg = msgBean?.getGroupInviteCardMsg()

        val view = binding?.timeText
        // Only event_type "join" picks the join wording. Any other value, including null, picks
        // the invite wording.
        if (inviteMsg?.event_type == "join") {
            view?.text = inviteMsg?.content ?: "${user?.nickname}申请加入家族"
        } else {
            view?.text = inviteMsg?.content ?: "${user?.nickname}邀请你加入家族"
        }

        // 锁定状态
        updateLockVisibility(msgBean)
    }
}
