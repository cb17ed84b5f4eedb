/*
 * Binds one text message row. The binding is made once in init from itemView, and each later call
 * goes through it. bindTextMessage renders the message's HTML text with clickable web links. It
 * then picks a chat-frame id for the bubble background and finishes by calling updateReadState and
 * updateStatusIcons, which can also be called on their own to refresh the row. The resend icon's
 * click listener is set separately through setOnResendListener.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import com.cydanix.msg.msg_api.databinding.MsgItemHolderTextRightBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener
import session.UserSession
import app.chat.MsgTextLinkUtils
import app.chat.SystemProxyMsgFilter
import chat.bubble.ChatBubbleManager

class TextViewHolderRight(var rootView: View) : BaseMsgViewHolder(rootView) {
    private var binding: MsgItemHolderTextRightBinding? = null

    init {
        binding = MsgItemHolderTextRightBinding.bind(itemView)
    }

    fun setOnResendListener(listener: View.OnClickListener?) {
        // After the caller's listener runs, the icon spins one full turn over 500 ms. A null
        // listener still gets the spin.
        binding?.rightImageView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onClick(v)
                binding?.rightImageView?.animate()?.rotationBy(360f)?.setDuration(500)?.start()
            }
        })
    }

    fun setOnTextLongClickListener(listener: View.OnLongClickListener?) {
        binding?.emojiContentView?.setOnLongClickListener(listener)
    }

    fun bindTextMessage(msgBean: MsgBeanImpl?, conversationBean: ConversationBean?) {
        // A message with no text part leaves the text view's visibility and content unchanged.
        // Read state and status icons are still updated below.
        if (null != msgBean?.getText()) {
            binding?.emojiContentView?.setVisibility(View.VISIBLE)
            MsgTextLinkUtils.setTextViewHtml(itemView?.context, binding?.emojiContentView, msgBean?.getText()?.content, false)
            // LinkMovementMethod lets taps reach the link spans, and the mask adds web-URL
            // linking. Selectable text is enabled next to the long-click listener from
            // setOnTextLongClickListener.
            binding?.emojiContentView?.setMovementMethod(LinkMovementMethod.getInstance())
            binding?.emojiContentView?.setAutoLinkMask(Linkify.WEB_URLS)
            binding?.emojiContentView?.setLinksClickable(true)
            binding?.emojiContentView?.setTextIsSelectable(true)
            // 优先使用会话中的ChatFrame，如果没有则使用当前用户的ChatFrame
            binding?.emojiContentView?.let { emojiView ->
                val chatFrameId = if (conversationBean?.self_chat_frame != null && conversationBean.self_chat_frame != 0) {
                    conversationBean.self_chat_frame
                } else {
                    // 获取当前用户的ChatFrame作为fallback
                    val currentMember = UserSession.getInstance().getCurrentMember()
                    currentMember.brand?.chat_frame ?: 0
                }
                // chatFrameId is self_chat_frame when it is non-null and non-zero. For example, 0
                // or null falls back to the current member's brand chat_frame, and to 0 if the
                // brand or its frame is missing.
                ChatBubbleManager.bindBubbleBackground(emojiView, chatFrameId, false)
            }
        }
        updateReadState(msgBean)
        updateStatusIcons(msgBean)
    }

    fun updateStatusIcons(msgBean: MsgBeanImpl?) {
        // Both icons are hidden first so the row does not keep icons from an earlier message. Lock
        // 20 shows rightImageView, which carries the resend listener. Lock 2 shows
        // contentImageView. Any other value, or a null lock, leaves both hidden.
        binding?.contentImageView?.setVisibility(View.GONE)
        binding?.rightImageView?.setVisibility(View.GONE)

        msgBean?.lock?.let {
            when (it) {
                20 -> {
                    binding?.rightImageView?.setVisibility(View.VISIBLE)
                }

                2 -> {
                    binding?.contentImageView?.setVisibility(View.VISIBLE)

                }
            }
        }
    }

    fun updateReadState(msgBean: MsgBeanImpl?) {
        // statusView is visible only for messages that SystemProxyMsgFilter reports as system
        // proxy messages.
        binding?.statusView?.setVisibility(if (SystemProxyMsgFilter.isSystemProxyMsg(msgBean)) View.VISIBLE else View.GONE)
    }
}
