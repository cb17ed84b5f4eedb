/*
 * Binds a group invite or join-request card in a chat row. The status line uses the card's own
 * content, or falls back to the conversation user's nickname plus a join or invite phrase.
 * accept_type then chooses between the pending layout and a settled accepted or rejected layout.
 * Two click targets report the event type and the user id to an InviteActionListener, which is
 * looked up at click time, so it may be set before or after binding. The lock icon is refreshed
 * last.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.annotation.SuppressLint
import android.view.View
import com.cydanix.msg.msg_api.databinding.MsgItemHolderInviteOrJoinGroupLeftBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener

// 群聊卡片邀请或者加入
class MemberGroupInviteOrJoinHolderLeft(var rootView: View) : BaseMsgViewHolder(rootView)  {
    var binding: MsgItemHolderInviteOrJoinGroupLeftBinding? = MsgItemHolderInviteOrJoinGroupLeftBinding.bind(itemView)
    private var listener: InviteActionListener? = null

    @SuppressLint("SetTextI18n")
    fun bindInviteOrJoin(msgBean: MsgBeanImpl?, conversationBean: ConversationBean?) {
        val memberBean = conversationBean?.user
        val groupInviteData = msgBean?.getGroupInviteCardMsg()
        // Only the exact event_type "join" picks the apply-to-join wording. Any other value, or a
        // missing card, falls through to the invite wording.
        if (groupInviteData?.event_type == "join") {
            if (binding?.statusText != null) {
                val content = if (groupInviteData.content != null)
                    groupInviteData.content else memberBean?.nick_name + "申请加入家族"
                binding?.statusText?.text = content!!
            }
        } else {
            if (binding?.statusText != null) {
                val content = if (groupInviteData?.content != null)
                    groupInviteData.content else memberBean?.nick_name + "邀请你加入家族"
                binding?.statusText?.text = content!!
            }
        }
        // The row is reset to the pending layout first, so a reused row does not keep a settled
        // state. An accept_type other than "1" or "2" leaves the row pending.
        binding?.contentLayout?.visibility = View.VISIBLE
        binding?.actionLayout?.visibility = View.GONE
        when (groupInviteData?.accept_type) {
            "1" -> {
                binding?.contentLayout?.visibility = View.GONE
                binding?.actionLayout?.visibility = View.VISIBLE
                binding?.timeText?.text = "已同意"
            }
            "2" -> {
                binding?.contentLayout?.visibility = View.GONE
                binding?.actionLayout?.visibility = View.VISIBLE
                binding?.timeText?.text = "已拒绝"
            }
        }
        // Both listeners are replaced on each bind and capture this bind's card and user. Clicks
        // therefore report the data of the row's latest bind.
        binding?.contentText?.setOnClickListener(object
            : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onFirstAction(groupInviteData?.event_type,  memberBean?.id)
            }
        })
        binding?.actionText?.setOnClickListener(object
            : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onSecondAction(groupInviteData?.event_type, memberBean?.id)
            }
        })
        updateLockVisibility(msgBean)
    }

    fun setOnInviteActionListener(listener: InviteActionListener?) {
        this.listener = listener
    }

    fun updateLockVisibility(msgBean: MsgBeanImpl?) {
        // Only a lock value of 2 shows secondImage. A null bean, a null lock or any other value
        // hides it.
        val isLock: Boolean = msgBean != null && msgBean.lock != null && msgBean.lock == 2
        if (isLock) {
            binding?.secondImage?.visibility = View.VISIBLE
        } else {
            binding?.secondImage?.visibility = View.GONE
        }
    }

    /**
     * The first action comes from contentText and the second from actionText. Each receives the
     * card's event_type and the conversation user's id, and either may be null.
     */
    interface InviteActionListener {
        fun onFirstAction(type: String?, memberId: String?)
        fun onSecondAction(type: String?, memberId: String?)
    }
}
