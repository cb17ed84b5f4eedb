/*
 * Shows a group invite or join card on the left side and passes taps on its button to an outside
 * listener. bindData reads the card data from the message and picks one of three button states
 * from accept_type and showEntry. It then sets the click handler and refreshes the lock icon. Taps
 * do nothing until a caller sets inviteListener. Each bind replaces the click handler, and the new
 * handler keeps the card and member of that bind.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.annotation.SuppressLint
import android.view.View
import app.liveroom.ids.DrawableIds
import app.text.isNullish
import com.cydanix.msg.msg_api.databinding.MsgItemHolderInviteOrJoinGroupLeftNewBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * 新版群组邀请/加入消息卡片（左侧）
 * 对应 MsgItemHolderInviteOrJoinGroupLeftNew 布局
 */
class MemberGroupInviteOrJoinHolderLeftNew(view: View) : BaseMsgViewHolder(view) {

    /**
     * The same view that was given to the constructor.
     */
    var rootView: View = view
    /**
     * Bound from itemView at construction. Every later use still goes through a null-safe call.
     */
    var binding: MsgItemHolderInviteOrJoinGroupLeftNewBinding? =
        MsgItemHolderInviteOrJoinGroupLeftNewBinding.bind(itemView)

    /**
     * The action argument is the firstImage view. event_type comes from the card, and id and
     * member_id come from the conversation's user.
     */
    interface InviteActionListener {
        fun onActionClick(action: View?, event_type: String?, id: String?, member_id: String)
    }

    var inviteListener: InviteActionListener? = null

    /**
     * 根据 lock 状态显示或隐藏锁定图标
     */
    fun updateLockVisibility(msgBean: MsgBeanImpl?) {
        // Only a lock value of 2 shows secondImage. A null msgBean or any other value sets it to
        // GONE, so a reused holder does not keep the icon.
        val lock = msgBean?.lock == 2
        binding?.secondImage?.visibility = if (lock) View.VISIBLE else View.GONE
    }

    /**
     * 绑定数据
     * @param msgBean 消息实体
     * @param conversation 会话
     * @param showEntry 是否允许显示“领取”状态
     */
    @SuppressLint("SetTextI18n")
    fun bindData(msgBean: MsgBeanImpl?, conversation: ConversationBean?, showEntry: Boolean = false) {
        val member = conversation?.user
        val inviteMsg = msgBean?.getGroupInviteCardMsg()

        // 文本内容
        binding?.contentText?.text = inviteMsg?.content

        // 根据状态设置按钮
        when {
            // accept_type "1" is checked first, so it wins even when showEntry is false. This is
            // the only branch that shows the divider.
            inviteMsg?.accept_type == "1" -> {
                // 已领取
                binding?.timeText?.setBackgroundResource(DrawableIds.cardButtonBackground)
                binding?.timeText?.text = "已领取"
                binding?.firstImage?.setImageResource(DrawableIds.cardIconActive)
                binding?.dividerView?.visibility = View.VISIBLE
            }
            // A null or "0" accept_type reaches this state only when showEntry is true. With
            // showEntry false the card falls to the expired branch. accept_type "2" always falls
            // to the expired branch.
            showEntry && (isNullish(inviteMsg?.accept_type) || (inviteMsg?.accept_type == "0")) -> {
                // 可领取
                binding?.timeText?.setBackgroundResource(DrawableIds.cardButtonBackground)
                binding?.timeText?.text = "领取"
                binding?.firstImage?.setImageResource(DrawableIds.cardIconActive)
                binding?.dividerView?.visibility = View.GONE
            }
            else -> {
                // 已失效
                binding?.timeText?.setBackgroundResource(0)
                binding?.timeText?.text = "已失效"
                binding?.firstImage?.setImageResource(DrawableIds.cardIconInvalid)
                binding?.dividerView?.visibility = View.GONE
            }
        }

        // 点击事件
        binding?.timeText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // accept_type 为 1 或 2 时不响应
                if (inviteMsg?.accept_type != "1" && inviteMsg?.accept_type != "2") {
                    // The listener is called whenever accept_type is neither "1" nor "2", whatever
                    // button state was shown. If the user or member_id is null, toString yields
                    // the text "null".
                    inviteListener?.onActionClick(
                        binding?.firstImage,
                        inviteMsg?.event_type,
                        member?.id,
                        member?.member_id.toString()
                    )
                }
            }
        })

        // 锁定状态
        updateLockVisibility(msgBean)
    }
}
