/*
 * Shows a fallback text bubble for message types that have no dedicated holder, using the text
 * layout's emojiContentView. bindData shows the message's text content, or a fixed notice when
 * isNullish flags that content.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.text.isNullish
import com.cydanix.msg.msg_api.databinding.MsgItemHolderTextLeftBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

/**
 * 未定义消息类型（左侧）
 * 用于显示不支持的消息类型
 */
class NoDefineViewHolderLeft(view: View) : BaseMsgViewHolder(view) {

    var rootView: View = view
    var binding: MsgItemHolderTextLeftBinding? =
        MsgItemHolderTextLeftBinding.bind(itemView)

    /**
     * 设置内容点击“长按”监听
     */
    fun setContentLongClickListener(listener: View.OnLongClickListener?) {
        // The long-press listener goes on the content view only. Passing null removes it.
        binding?.emojiContentView?.setOnLongClickListener(listener)
    }

    fun bindData(msgBean: MsgBeanImpl?) {
        // Visibility is set again on every bind.
        binding?.emojiContentView?.visibility = View.VISIBLE
        val content = msgBean?.getText()?.content
        // For example, a msgBean with no text yields a null content, and the notice is shown.
        val showContent = if (isNullish(content)) {
            "[此消息类型暂不支持]"
        } else {
            content
        }
        binding?.emojiContentView?.text = showContent
    }
}
