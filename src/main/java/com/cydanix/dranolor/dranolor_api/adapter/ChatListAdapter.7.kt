package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.ScreenUtils2
import app.image2.ImageLoader
import app.span.BaseClickableSpan
import app.text.isNullish
import app.text.span.BaselineImageSpan
import app.text.span.CenteredImageSpan
import app.util.dpToPx
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.live.Pet
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.ColorIds
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import kotlin.jvm.internal.Ref

class ChatListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    private var timestamp: Long = 0L

    private var messages: MutableList<PublicLiveChatMsgBean>? = null

    private lateinit var context: Context

    private var autoScroll = false

    lateinit var currentMemberId: kotlin.String


    interface ChatListener {
        fun clickLink(url: String?)

        fun clickMessage(bean: PublicLiveChatMsgBean?)

        fun clickNickname(member: DranoLorMember?, pet: Pet? = null)
    }

    class SendGiftHolder(view: View): RecyclerView.ViewHolder(view) {

        private val giftContainer: FrameLayout = view.findViewById(DranoLorApiConstants.fl_container)
        val giftCountView: TextView = view.findViewById(DranoLorApiConstants.tv_content)
    }

    class BlindBoxSendGiftHolder(view: View): RecyclerView.ViewHolder(view) {

        private val giftFrame: FrameLayout = view.findViewById(DranoLorApiConstants.fl_container)
        val nameView: TextView = view.findViewById(DranoLorApiConstants.tv_content)

    }

    /**
     * Keeps at most the first three characters, so "abcdef" becomes "abc". Null becomes an empty
     * string.
     */
    private fun truncateName(text: String?): String {
        val text = text ?: ""
        if(text.length > 3) {
            return text.take(3)
        }
        return text
    }

    fun bindBlindBox(bean: PublicLiveChatMsgBean?, holder: BlindBoxSendGiftHolder) {
        bindBlindBoxText(bean, holder)
        bindBlindBoxGift(bean, holder)
    }

    private fun bindBlindBoxGift(bean: PublicLiveChatMsgBean?, holder: BlindBoxSendGiftHolder) {

        val avatarUrl = bean?.giftSend?.member?.avatar
        val giftUrl = bean?.giftSend?.gift?.icon_url

        holder.nameView.tag = bean?.giftSend?.member?.id

        // Both load callbacks receive both refs, so whichever finishes second can see the bitmap
        // the other stored.
        val avatarBitmap = Ref.ObjectRef<Bitmap?>()
        val giftBitmap = Ref.ObjectRef<Bitmap?>()

        ImageLoader.loadBitmapFromUrl(context, avatarUrl, dpToPx(19), dpToPx(19), true) {bitmap ->
            onBlindBoxAvatarLoaded(avatarBitmap, holder, bean, this, giftBitmap, bitmap)
        }

        ImageLoader.loadBitmapFromUrl(context, giftUrl, dpToPx(20), dpToPx(20), false) {bitmap ->
            onBlindBoxImageLoaded(giftBitmap, holder, bean, this, avatarBitmap, bitmap)
        }
    }

    fun bindSendGift(bean: PublicLiveChatMsgBean?, holder: SendGiftHolder) {

        val avatarUrl = bean?.giftSend?.member?.avatar
        val giftUrl = bean?.giftSend?.gift?.icon_url

        holder.giftCountView.tag = bean?.giftSend?.member?.id

        val avatarBitmap = Ref.ObjectRef<Bitmap?>()
        val giftBitmap = Ref.ObjectRef<Bitmap?>()

        ImageLoader.loadBitmapFromUrl(context, avatarUrl, dpToPx(19), dpToPx(19), true) {bitmap ->
           onAvatarImageLoaded(avatarBitmap, holder, bean, this, giftBitmap, bitmap)
        }

        ImageLoader.loadBitmapFromUrl(context, giftUrl, dpToPx(20), dpToPx(20), false) {bitmap ->
            onGiftSendImageLoaded(giftBitmap, holder, bean, this, avatarBitmap, bitmap)
        }
    }

    fun bindJoinRoom2(bean: PublicLiveChatMsgBean?, holder: JoinRoomHolder) {

        val relationId = lastSeenId(bean?.member)

        val finalSpanText = SpannableStringBuilder()
        // A relationId of -1 means there is no relation, so the "你的" prefix and relation badge are
        // left out.
        if (relationId != -1) {
            finalSpanText.append("你的 ")
            finalSpanText.append(buildRelationBadge(relationId)).append(" ")
        }

        val wealthLv = bean?.member?.wealth_info?.wealth_lv ?: -1
        val wealthLvClass = bean?.member?.wealth_info?.wealth_class ?: -1
        // The wealth badge is shown only while autoScroll is set and a level of 0 or more is
        // present. A missing level defaults to -1 and hides it.
        if (wealthLv >= 0 && autoScroll) {
            finalSpanText.append(buildLevelBadge(wealthLv, wealthLvClass))
        }

        val isMengMember = bean?.member?.is_meng_new_b == true
        if(isMengMember) {
            finalSpanText.append(buildIconSpan())
        }

        val medalImg = bean?.member?.medal?.medal_img
        if(!medalImg.isNullish()) {
            finalSpanText.append(buildMedalSpan(medalImg,holder.labelView))
        }

        val broadUrl = bean?.member?.brand?.title
        if (!broadUrl.isNullOrEmpty()) {
            finalSpanText.append(buildPlateSpan(broadUrl, holder.labelView))
        }
        val colorNick = bean?.member?.brand?.color_nick

        if(!colorNick.isNullOrEmpty()) {
            finalSpanText.append(" ")
            val colors = bean?.member?.brand?.nickColors?.toIntArray() ?: intArrayOf(Color.WHITE)
            finalSpanText.append(buildClickableImageSpan(bean?.member?.nickname, colors){
                listener?.clickNickname(bean?.member, bean?.pet)
            })
            finalSpanText.append(" ")
        } else {
            // The clickable span covers the padding spaces too, so the whole padded name is
            // tappable.
            val nickName =  " ${bean?.member?.nickname} "
            val nickNameLen = nickName.length
            val nickNameSpan = SpannableString(nickName)
            nickNameSpan.setSpan(object : BaseClickableSpan(Color.parseColor("#FEDB7C")) {
                override fun onClick(widget: View) {
                    listener?.clickNickname(bean?.member, bean?.pet)
                }

            }, 0, nickNameLen, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
            finalSpanText.append(nickNameSpan)
        }
        finalSpanText.append("加入房间")
        // Without LinkMovementMethod the TextView passes no taps to the clickable spans.
        holder.labelView.movementMethod = LinkMovementMethod.getInstance()
        holder.labelView.setText(finalSpanText, TextView.BufferType.SPANNABLE)

        // The background is chosen even when relationId is -1.
        holder.containerView.setBackgroundResource(relationToIcon(relationId))

    }

    private fun buildClickableName(text: String, member: Member?) : SpannableString {
        val result = SpannableString(text)
        // An empty text returns without spans, because a zero-length SPAN_EXCLUSIVE_EXCLUSIVE span
        // is rejected by setSpan.
        if(text.isEmpty()) {
            return result
        }
        result.setSpan(StyleSpan(Typeface.BOLD), 0 , text.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        result.setSpan(object : BaseClickableSpan(Color.parseColor("#FEDB7C")) {
            override fun onClick(widget: View) {
                this@ChatListAdapter.listener?.clickNickname(DranoLorMember.fromMember(member))
            }
        }, 0, text.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        return result
    }

    fun updateAttentionState(msgBean: PublicLiveChatMsgBean) {
        // 获取当前聊天内容的 attentionMember
        if(msgBean.attentionMember == null) {
            return
        }

        val currentList = messages

        currentList?.forEachIndexed { index, bean ->
            // 区分消息类型
            if(bean.meta_type == "attention") {
                if(bean.attentionMember?.id == msgBean.attentionMember?.id) {
                    bean.attentionMember?.follow_type = msgBean.attentionMember?.follow_type
                    notifyItemChanged(index)
                }
            }
        }

    }

    private fun buildGiftSpan(giftBitmap: Bitmap?): SpannableStringBuilder {
        val sb = SpannableStringBuilder()
        // The image is always a fixed 20dp square. A null giftBitmap still produces a transparent
        // square of that size, so line layout does not shift while bitmaps load.
        val height = ScreenUtils2.dpToPx(20f)
        val width = ScreenUtils2.dpToPx(20f)
        if(width > 0) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            giftBitmap?.let {
                val drawable = BitmapDrawable(context.resources, it)
                drawable.setBounds(Rect(0, 0, width, height))
                drawable.draw(canvas)
            }

            val imageSpan = BaselineImageSpan(context, bitmap)
            sb.append("<img>")
            sb.append(" ")
            // The placeholder "<img>" is exactly five characters, so the span over 0..5 draws the
            // image in its place. The trailing space stays outside the span as a gap after the
            // icon.
            sb.setSpan(imageSpan, 0, 5, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return sb
    }

    fun buildPkTag(pkTagText: String?, sex: Int): SpannableStringBuilder? {

        // A null or empty tag gives null, not an empty builder, so callers must handle null.
        if(pkTagText.isNullOrEmpty()) return null
        val sb = SpannableStringBuilder()

        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.color = context.resources.getColor(ColorIds.primaryId)
        // The text size is 8dp converted to pixels through the display density.
        paint.textSize = 8 * context.resources.displayMetrics.density
        val rect = Rect()
        paint.getTextBounds(pkTagText, 0, pkTagText.length, rect)

        val height = ScreenUtils2.dpToPx(14f)
        val width = ScreenUtils2.dpToPx(60f)
        if(width > 0) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // A sex of 0 selects the male background; every other value selects the female one.
            val drawable = context.resources.getDrawable(if(sex == 0) ResourceIds.im_svip_live_room_pk_rank_body_activity_male else ResourceIds.im_svip_live_room_pk_rank_body_activity_female)
            drawable?.setBounds(Rect(0, 0, width, height))
            drawable?.draw(canvas)

            paint.isFakeBoldText = true
            paint.textSkewX = -0.15f
            // x centres the measured text width in the badge and nudges it 1dp right. y puts the
            // baseline so the glyphs sit halfway between ascent and descent around the bitmap's
            // vertical centre.
            canvas.drawText(pkTagText,  (width - rect.width()) / 2f + dpToPx(1),  canvas.height / 2f +
                    (kotlin.math.abs(paint.ascent()) - paint.descent()) / 2 , paint)

            val imageSpan = CenteredImageSpan(context, bitmap)
            sb.append(pkTagText)
            sb.append(" \u200B")
            // The image span covers only the tag text itself. The appended space and zero-width
            // space stay plain text after the badge.
            sb.setSpan(imageSpan, 0, pkTagText.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)

        }
        return sb
    }

    /**
     * Returns 0 when there is no message list.
     */
    fun getUnreadCount(): Int {
        var count = 0
        messages?.forEach {
            if(!it.isRead) {
                count++
            }
        }
        return count
    }

    fun updateFriendState(type: Int, senderId: kotlin.String, receiverId: kotlin.String) {
        // Matches are collected first and changed afterwards, so the list is not modified while it
        // is being iterated.
        val unreadMessages = ArrayList<PublicLiveChatMsgBean>()

        messages?.forEach {
            // 区分消息类型
            if(it.meta_type == "add_friend_apply") {
                // 被邀请人且未同意
                if(it.receiver?.id == currentMemberId && !it.is_friend) {
                    if(it.sender?.id == receiverId) {

                        unreadMessages.add(it)
                    }
                }
            }
        }

        unreadMessages.forEach {
            // Only type 100 marks a request as friend. Any other type sets is_friend to false.
            val isFriend = type == 100
            it.is_friend = isFriend
        }

        // The whole list is refreshed, even when nothing matched.
        notifyDataSetChanged()

    }

}
