/*
 * Binds a hint row. The hint text is built from the bean's hint for the current user, parsed as
 * HTML, has its links swapped for clickable spans plus an optional appended link, and is shown in
 * a link-aware text view. The timestamp row is shown or hidden separately afterwards, so it still
 * updates when the hint parsing fails.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.view.View
import app.chat.MsgTextLinkUtils
import app.text.isNullish
import app.util.TimeFormatter as DateUtils2
import com.cydanix.msg.msg_api.databinding.MsgItemHolderHintBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import session.UserSession

class HintViewHolder(var rootView: View) : BaseMsgViewHolder(rootView) {
    
    var binding: MsgItemHolderHintBinding? = MsgItemHolderHintBinding.bind(itemView)
    
    fun bindHint(bean: MsgBeanImpl?, position: Int, shouldShowTime: Boolean) {
        val hint = bean?.getHint()
        val content = hint?.getHintContent(UserSession.getUserId(), bean?.selfMemberId ?: "") ?: ""
        // The layout is hidden when the resolved content is nullish, but the text is still parsed
        // and set below.
        binding?.hintLayout?.visibility = if (content.isNullish()) View.GONE else View.VISIBLE
        // LinkMovementMethod lets the clickable spans set below receive taps.
        binding?.hintText?.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        try {
            @Suppress("DEPRECATION")
            val spannedText = Html.fromHtml(content)
            val spannableStringBuilder = SpannableStringBuilder(spannedText);
            val spans = spannableStringBuilder.getSpans(0, spannedText.length, URLSpan::class.java)
            binding?.hintText?.setOnClickListener(null)
            for (span in spans) {
                if (span != null) {
                    // Each URLSpan from the HTML is replaced in the builder, which is why the
                    // Spanned was first copied into a mutable builder.
                    MsgTextLinkUtils.replaceSpanWithClickable(itemView?.context, spannableStringBuilder, span)
                }
            }
            
            MsgTextLinkUtils.appendHintLink(itemView?.context, spannableStringBuilder, hint?.extra)
            
            binding?.hintText?.text = spannableStringBuilder
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        updateTimeVisibility(shouldShowTime, bean, position)
    }

    fun updateTimeVisibility(shouldShowTime: Boolean, bean: MsgBeanImpl?, position: Int) {
        if (!shouldShowTime || bean == null) {
            binding?.contentText?.visibility = View.GONE
            return
        }
        
        if (shouldShowTime) {
            binding?.contentText?.visibility = View.VISIBLE
            val createdAtDate = bean.createdAt.time
            val timeText = DateUtils2.millisToDateStr(createdAtDate, 5, 1)
            binding?.contentText?.text = timeText
        } else {
            binding?.contentText?.visibility = View.GONE
        }
    }
}
