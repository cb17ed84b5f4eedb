/*
 * Binds an incoming add-playmate request row. The sender's shortened nickname heads the request
 * text, and the apply message's status sets the action label. A pending request gets a clickable
 * agree label, and a click checks expiry before it hands the message to the callback set through
 * setOnAgreeClickListener. Any other status dims the label and drops its listener, so a recycled
 * row keeps no stale click.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.coroutine2.Globals.ToastUtils
import com.cydanix.msg.msg_api.databinding.MsgItemHolderApplyAddFriendLeftBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener

class ApplyAddFriendViewHolderLeft(view: View) : BaseMsgViewHolder(view) {

    var binding: MsgItemHolderApplyAddFriendLeftBinding? = MsgItemHolderApplyAddFriendLeftBinding.bind(itemView)
    private var clickListener: ((MsgBeanImpl?) -> Unit)? = null

    fun bindData(impl: MsgBeanImpl?, bean: ConversationBean?) {
        val nickName = bean?.user?.nick_name ?: ""
        // A name longer than six characters is cut to six plus an ellipsis, so "ABCDEFGH" shows as
        // "ABCDEF..."; a name of exactly six stays whole.
        val shortName = if (nickName.length > 6) "${nickName.substring(0, 6)}..." else nickName
        binding?.messageText?.text = "${shortName}\n申请和你成为玩伴"

        // A missing message or status counts as 0, so the row renders as pending.
        when (impl?.getApplyAddFriendMsg()?.status ?: 0) {
            0 -> {
                binding?.timeText?.text = "同意"
                binding?.timeText?.alpha = 1f
                binding?.timeText?.isClickable = true
                binding?.timeText?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        val expireTime=impl?.getApplyAddFriendMsg()?.expire_at?:0L
                        // expire_at is compared with the current time in seconds, and 0 skips the
                        // check; with expire_at 1000 and a click at 1001 s, the row toasts and
                        // does not call the callback.
                        if (expireTime>0&&System.currentTimeMillis()/1000>expireTime){
                            ToastUtils.makeTextToast("该邀请已过期")
                            return
                        }
                        clickListener?.invoke(impl)
                    }
                })
            }
            1 -> {
                binding?.timeText?.text = "已同意"
                binding?.timeText?.alpha = 0.5f
                binding?.timeText?.isClickable = false
                binding?.timeText?.setOnClickListener(null)
            }
            else -> {
                binding?.timeText?.text = "已过期"
                binding?.timeText?.alpha = 0.5f
                binding?.timeText?.isClickable = false
                binding?.timeText?.setOnClickListener(null)
            }
        }
    }

    /**
     * The callback is read when the click happens, so it can be set before or after bindData.
     */
    fun setOnAgreeClickListener(listener: ((MsgBeanImpl?) -> Unit)?) {
        clickListener = listener
    }
}
