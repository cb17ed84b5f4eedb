/*
 * Shows the newer right-side invite or join card. It sets only the content text and the lock icon,
 * with no button state or click handling. The conversation argument is accepted but not read.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import com.cydanix.msg.msg_api.databinding.MsgItemHolderInviteOrJoinGroupRightNewBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

/**
 * 新版群组邀请/加入消息卡片（右侧）
 * 对应 MsgItemHolderInviteOrJoinGroupRightNew 布局
 */
class MemberGroupInviteOrJoinHolderRightNew(view: View) : BaseMsgViewHolder(view) {

    var rootView: View = view
    var binding: MsgItemHolderInviteOrJoinGroupRightNewBinding? =
        MsgItemHolderInviteOrJoinGroupRightNewBinding.bind(itemView)

    /**
     * 根据 lock 状态显示或隐藏锁定图标
     */
    fun updateLockVisibility(msgBean: MsgBeanImpl?) {
        // Only lock value 2 shows secondImage. Null or any other value sets it to GONE.
        val lock = msgBean?.lock == 2
        binding?.secondImage?.visibility = if (lock) View.VISIBLE else View.GONE
    }

    /**
     * 绑定数据
     * @param msgBean 消息实体
     * @param conversation 会话
     */
    fun bindData(msgBean: MsgBeanImpl?, conversation: ConversationBean?) {
        // A null msgBean or a missing card gives a null content, which TextView shows as empty
        // text.
        val inviteMsg = msgBean?.getGroupInviteCardMsg()

        // 文本内容
        binding?.contentText?.text = inviteMsg?.content

        // 锁定状态
        updateLockVisibility(msgBean)
    }
}
