/*
 * Renders a received text message on the left side. The text content is passed as HTML through
 * MsgTextLinkUtils into the emoji content view. That view is then made link-clickable and
 * selectable and given a chat bubble background, and long presses are attached to it.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import app.chat.MsgTextLinkUtils
import chat.bubble.ChatBubbleManager
import com.cydanix.msg.msg_api.databinding.MsgItemHolderTextLeftBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class TextViewHolderLeft(view: View) : BaseMsgViewHolder(view) {
    private val rootView = view
    private val binding = MsgItemHolderTextLeftBinding.bind(itemView)
    /**
     * The long-click listener goes on the content view, not on the whole item, so only presses on
     * the text trigger it.
     */
    override fun setLongClickListener (onLongClickListener: View.OnLongClickListener?) {
        binding?.emojiContentView?.setOnLongClickListener(onLongClickListener)
    }
    fun bindData (item: MsgBeanImpl?, conversationBean: ConversationBean?) {
        // A null text skips all setup, so the view keeps its visibility and content from earlier
        // binds.
        if (item?.text != null) {
            binding?.emojiContentView?.visibility = View.VISIBLE
            MsgTextLinkUtils.setTextViewHtml(itemView.context, binding?.emojiContentView, item.text?.content, false)
            // A link movement method is needed for link spans in the rendered text to respond to
            // taps.
            binding?.emojiContentView?.movementMethod = LinkMovementMethod.getInstance()
            binding?.emojiContentView?.setAutoLinkMask(Linkify.WEB_URLS)
            binding?.emojiContentView?.setLinksClickable(true)
            binding?.emojiContentView?.setTextIsSelectable(true)
            // The frame id comes from the conversation and is 0 when the conversation or the field
            // is null.
            binding?.emojiContentView?.let { ChatBubbleManager.bindBubbleBackground(it, conversationBean?.target_chat_frame ?: 0, true) }
        }
    }
}
