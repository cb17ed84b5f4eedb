package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import scheduling.DelayedTaskRunner
import app.span.BaseClickableSpan
import app.text.isNullish
import app.util.dpToPx
import app.image2.ImageLoader
import session.UserSession
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.live.Pet
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveItemChatReleaseSkillBinding

class ChatListAdapter(
    var context: Context,
    var messages: MutableList<PublicLiveChatMsgBean>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    class SkillReleaseHolder(val binding: PublicLiveItemChatReleaseSkillBinding) :
        RecyclerView.ViewHolder(binding.root)

    var lastInsertTime: Long = 0L
    var autoScrollEnabled = true

    interface ChatItemListener {
        fun clickLink(url: String?)
        fun clickMessage(bean: PublicLiveChatMsgBean)
        fun clickNickname(member: DranoLorMember?, pet: Pet? = null)
    }

    fun addMessage(msgBean: PublicLiveChatMsgBean) {
        if (msgBean.meta_type == "tips") {
            // Only the first list entry is checked, so a new tips message is dropped only when the
            // head is already tips; a tips entry deeper in the list does not block it.
            if (messages?.firstOrNull()?.meta_type == "tips") {
                return
            }
        }
        val now = System.currentTimeMillis()
        msgBean.addTimeStamp = now
        if (msgBean.meta_type == "attention") {
            // 不能重复关注 同一种关注
            messages?.forEachIndexed { _, message ->
                if (msgBean.attentionMember?.id == message.attentionMember?.id && msgBean.attentionMember?.follow_type == message.attentionMember?.follow_type) {
                    return
                }
            }
        }
        messages?.add(msgBean)
        // The new message sits at the end, so its position is size - 1; with a null list this is
        // -1.
        val index = (messages?.size ?: 0) - 1
        notifyItemInserted(index)
        if (msgBean.meta_type == "dice") {
            // The dice entry is placed again after a 100 ms delay, passing the insert time
            // captured above so the deferred call refers to this message.
            DelayedTaskRunner.runDelayed(100L) {
                applyLastSeenId(now)
            }
        }
        lastSeenId()
    }

    /** Colors the first occurrence of [highlightText] in [text] and makes it clickable. */
    fun buildHighlightText(highlightText: String, text: String, highLightClick: () -> Unit): SpannableString {
        val start = text.indexOf(highlightText)
        // When the highlight is absent the text is returned unstyled and the click callback can
        // never fire.
        if (start < 0) {
            return SpannableString(text)
        }
        // End is exclusive; for "abc" found at 2 the span covers positions 2 to 4.
        val end = highlightText.length + start
        val spannableString = SpannableString(text)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                highLightClick()
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FEDB7C")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    fun bindSkillRelease(bean: PublicLiveChatMsgBean?, holder: SkillReleaseHolder, avatarBitmap: Bitmap?) {
        val skill = bean?.skillInfo
        val spannableStringBuilder = SpannableStringBuilder()
        if (avatarBitmap != null){
            spannableStringBuilder.append(buildAvatarSpan(avatarBitmap))
        }
        val myMember = skill?.member?.id == UserSession.currentMemberId()
        val nickText = if (myMember) {
            "我 "
        } else "${skill?.member?.nickname ?: ""} "
        val nickSpan = SpannableString(nickText)
        nickSpan.setSpan(object : BaseClickableSpan(Color.parseColor("#FEDB7C")) {
            override fun onClick(widget: View) {
                listener?.clickNickname(DranoLorMember.fromMember(skill?.member), null)
            }
        }, 0, nickText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(nickSpan)
        spannableStringBuilder.append("对 ")
        val targetText = skill?.target?.nickname ?: ""
        val targetSpan = SpannableString(targetText)
        targetSpan.setSpan(object : BaseClickableSpan(Color.parseColor("#FEDB7C")) {
            override fun onClick(widget: View) {
                listener?.clickNickname(DranoLorMember.fromMember(skill?.target), null)
            }
        }, 0, targetText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(targetSpan)
        spannableStringBuilder.append(" 释放了 ")
        // A missing hit count is shown as 1, e.g. "释放了 1次".
        val times = skill?.hit_times ?: 1
        spannableStringBuilder.append("${times}次")
        val skillName = skill?.skill_name ?: " "
        spannableStringBuilder.append(" ").append(skillName).append(" ").append("技能")

        // LinkMovementMethod is needed for the nickname spans to receive clicks.
        holder.binding.skillText.movementMethod = LinkMovementMethod.getInstance()
        holder.binding.skillText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    /** Loads the releasing member's avatar, then binds the skill text. */
    fun bindSkillReleaseLoad(bean: PublicLiveChatMsgBean?, holder: SkillReleaseHolder) {
        val skillAvatar = bean?.skillInfo?.member?.avatar

        val binding = holder.binding
        binding.skillText.tag = bean?.skillInfo?.member?.id
        var avatarBitmap: Bitmap? = null

        // The skill text is bound only inside the callback, so the line stays empty until the
        // loader answers, and the tag holds the member id the holder was last bound to.
        ImageLoader.loadBitmapFromUrl(
            context,
            skillAvatar,
            dpToPx(19),
            dpToPx(19),
            true,
        ) { bitmap ->
            avatarBitmap =  bitmap
            // The callback may run after the holder has been rebound to another row; it still
            // writes this bean's text.
            bindSkillRelease(bean, holder, bitmap)
        }
    }

    fun bindJoinRoomMessage(bean: PublicLiveChatMsgBean?, holder: JoinRoomHolder) {
        val relationType = getRelationType(bean?.member)
        val spannableStringBuilder = SpannableStringBuilder()
        // -1 means no relation, so the "你的" prefix and the badge are left out.
        if (relationType != -1) {
            spannableStringBuilder.append("你的 ")
                .append(buildRelationBadge(relationType)).append(" ")
        }
        val level = bean?.member?.wealth_info?.wealth_lv ?: -1
        val wealthClass = bean?.member?.wealth_info?.wealth_class ?: -1
        // A missing wealth level becomes -1 and hides the level badge; level 0 is still shown.
        if (level >= 0) {
            spannableStringBuilder.append(buildLevelBadge(level, wealthClass))
        }
        if (!isNullish(bean?.member?.medal?.medal_img)) {
            spannableStringBuilder.append(buildMedalSpan(bean?.member?.medal?.medal_img, holder.tv))
        }
        if (!bean?.member?.brand?.title.isNullOrEmpty()) {
            spannableStringBuilder.append(buildPlateSpan(bean?.member?.brand?.title, holder.tv))
        }
        // A null nickname appears as the literal "null" between the spaces.
        val userName = " ${bean?.member?.nickname} "
        val span = SpannableString(userName)
        span.setSpan(object : BaseClickableSpan(Color.parseColor("#FEDB7C")) {
            override fun onClick(widget: View) {
                listener?.clickNickname(bean?.member, bean?.pet)
            }
        }, 0, userName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(span)
        spannableStringBuilder.append("进入直播间送祝福")
        holder.tv.movementMethod = LinkMovementMethod.getInstance()
        holder.tv.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
        // The background is set for every relation type, -1 included, so a reused holder never
        // keeps the previous row's background.
        holder.container.setBackgroundResource(relationBackgroundRes(relationType))
    }
}
