/*
 * Binds a left-side invite item whose name text works as an action button. bindData shows the
 * invite description and a label chosen by relation type. A click that is not a quick repeat first
 * checks the invite's expiry, then hands the message to clickListener, which the holder's owner
 * has to set.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.coroutine2.Globals.ToastUtils
import com.cydanix.msg.msg_api.databinding.MsgItemHolderInviteBindRelationLeftBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener

class InviteBindRelationViewHolderLeft(view: View) : BaseMsgViewHolder(view) {

    private var binding: MsgItemHolderInviteBindRelationLeftBinding? = null
    /**
     * If this is still null when the button is clicked, the expiry check runs but nothing else
     * happens.
     */
    var clickListener: ((MsgBeanImpl?) -> Unit)? = null

    init {
        binding = MsgItemHolderInviteBindRelationLeftBinding.bind(itemView)
    }

    fun bindData(msg: MsgBeanImpl?) {
        val inviteBindRelation = msg?.getInviteBindRelationMsg()
        binding?.timeText?.text = inviteBindRelation?.invite_desc.orEmpty()
        binding?.nameText?.apply {
            // Only relation_type 1 picks the first label; any other value, or null, picks the
            // second.
            val isCP: Boolean = inviteBindRelation?.relation_type == 1
            text = if (isCP) "立即成为CP" else "立即成为密友"
            setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // A missing expire_at becomes 0, which skips the check, so the invite stays
                    // clickable. Example: expire_at 1000 and a clock of 1001500 ms gives 1001 >
                    // 1000, so the toast shows and the listener is not called.
                    val endTimestamp = inviteBindRelation?.expire_at ?: 0L
                    // expire_at is in seconds
                    if (endTimestamp > 0L && System.currentTimeMillis().div(1000) > endTimestamp) {
                        ToastUtils.showTextToast("该邀请已过期")
                        return
                    }
                    clickListener?.invoke(msg)
                }
            })
        }
    }
}
