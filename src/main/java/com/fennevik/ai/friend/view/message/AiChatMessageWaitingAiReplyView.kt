/*
 * Shows a bubble while an AI reply is pending, with a looping dot animation. onCreateContentView
 * inflates the binding, and onBindContentView renders the message content with web links and
 * passes taps and long presses to the adapter. Attaching the view to the window starts an endless
 * animator that rewrites the text as 回复中 followed by one to six dots, which replaces the bound
 * content. Detaching the view cancels the animator.
 */
package com.fennevik.ai.friend.view.message

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.fennevik.ai.friend.bean.AiChatMessageBean
import com.fennevik.ai.friend.databinding.AifMessageViewWaitingAiReplyBinding
import app.chat.MsgTextLinkUtils as EmojiHelper

/**
 * 等待AI回复
 */
class AiChatMessageWaitingAiReplyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AiChatMessageBaseLeftRightAvatarView(context, attrs) {

    private var binding: AifMessageViewWaitingAiReplyBinding? = null

    override var messageRootView: View = this

    /**
     * Rebuilt on each start. The previous instance is cancelled first, so only one animator
     * updates the text.
     */
    private var valueAnimator: ValueAnimator? = null

    private fun onMessageClicked(bean: AiChatMessageBean, position: Int) {
        messageAdapter?.onItemClick(bean, position)
    }

    private fun startTextAnim() {
        valueAnimator?.cancel()
        // Steps through the values 1 to 6 over 2000 ms, then repeats without end until it is
        // cancelled.
        valueAnimator = ValueAnimator.ofInt(1, 2, 3, 4, 5, 6)
        valueAnimator?.duration = 2000
        valueAnimator?.addUpdateListener {
            // A value of 3, for example, sets the text to 回复中...
            val dots = it.animatedValue as Int
            updateDots(dots)
        }
        valueAnimator?.repeatCount = ValueAnimator.INFINITE
        valueAnimator?.start()
    }

    private fun stopAnim() {
        // Cancelling stops further updates; the last dot text stays on screen.
        valueAnimator?.cancel()
    }

    private fun updateDots(dots: Int) {
        val dotsStr = StringBuilder()
        for (i in 0 until dots) {
            dotsStr.append(".")
        }
        val text = "回复中$dotsStr"
        binding?.tvText?.text = text
    }

    /**
     * 渲染消息内容
     */
    @SuppressLint("SetTextI18n")
    override fun onBindContentView(message: AiChatMessageBean, position: Int) {
        binding?.also { itBinding ->
            itBinding.tvText.isVisible = true
            EmojiHelper.setTextViewHtml(context, itBinding.tvText, message.content ?: "", false)
            itBinding.tvText.movementMethod = LinkMovementMethod.getInstance()
            itBinding.tvText.autoLinkMask = Linkify.WEB_URLS
            itBinding.tvText.linksClickable = true
            itBinding.tvText.setTextIsSelectable(false)

            // updatePrevLeftView is called only when this is the last left message.
            if (isLastLeftMessageView()) {
                updatePrevLeftView()
            }

            itBinding.tvText.setOnClickListener {
                onMessageClicked(message, position)
            }

            itBinding.tvText.setOnLongClickListener {
                messageAdapter?.onItemLongClick(message, position) ?: false
            }
        }
    }

    override fun onCreateContentView(): ViewGroup {
        val itBinding = AifMessageViewWaitingAiReplyBinding
            .inflate(LayoutInflater.from(context), this, false)
        binding = itBinding
        return itBinding.root
    }

    override fun onViewAttachedToWindow(message: AiChatMessageBean) {
        super.onViewAttachedToWindow(message)
        // The animation runs only while the view is attached, and its dot text overwrites the
        // content set at bind.
        startTextAnim()
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        // Cancelling on detach stops text updates to a view that has left the window.
        stopAnim()
    }
}
