package com.cydanix.dranolor.dranolor_api.adapter

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.api.service.DranoLorApi
import app.common.ScreenUtils2
import app.image2.ImageLoader
import app.live.room.DranoLorState
import app.moment.tracking.MomentTracker
import app.net.request.enqueueCall
import app.network.ApiClient
import app.text.span.BaselineImageSpan
import app.text.span.CenteredImageSpan
import app.tracking3.AnalyticsEvent
import app.util.dpToPx
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIdsA
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import level.LevelIconProvider
import app.services.ServiceLocator
import ui.drawable.UrlDrawableLoader

class ChatListAdapter(val createTime: Long = 300L, val maxCount: Int = 800) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_TEXT: Int = 0
        const val TYPE_NICK: Int = 1
        const val TYPE_PIC: Int = 2

        const val TYPE_TIPS1: Int = 4
        const val TYPE_FOLLOW: Int = 5

        const val TYPE_FOLLOW_OPERATE: Int = 6

        const val TYPE_SEND_BLESS_GIFT: Int = 8

        const val TYPE_KEEPSAKE_GIFT: Int = 10

        const val TYPE_ATTENTION = 12

        const val TYPE_IM_BIND_REQ_IM = 23
    }

    lateinit var context: Context
    var messages: MutableList<PublicLiveChatMsgBean>? = null

    var listener: ChatItemListener? = null
    var autoScroll: Boolean = false

    class ImBindReqIMHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(DranoLorApiConstants.imBindTitleId)
        val contentView: TextView = view.findViewById(DranoLorApiConstants.imBindContentId)
    }

    class KeepsakeGiftHolder(view: View) : RecyclerView.ViewHolder(view) {
        var contentView = view.findViewById<TextView>(DranoLorApiConstants.giftTextId)
    }

    class SendGiftHolder(view: View) : RecyclerView.ViewHolder(view) {
        var giftContainer = view.findViewById<FrameLayout>(DranoLorApiConstants.giftContainerId)
        var giftCountView = view.findViewById<TextView>(DranoLorApiConstants.giftTextId)
    }


    var lastInsertTime = 0L

    /**
     * Drops the oldest messages once the list grows past maxCount. A maxCount of -1 turns trimming
     * off. Runs at most once per createTime window, so bursts of inserts are not trimmed on every
     * call.
     */
    fun trimMessages() {
        if (maxCount == -1) return
        val server = messages?.size ?: 0
        if (server <= maxCount) return

        val now = System.currentTimeMillis()
        if (now - lastInsertTime <= createTime) return

        // Example: with maxCount 800 and 815 messages, needDelete is 15.
        val needDelete = server - maxCount

        // The first "tips" message is kept pinned. Trimming starts just after it, or at index 0
        // when there is none.
        val firstTipsIndex = messages?.indexOfFirst { it.meta_type == "tips" } ?: -1

        val startTrim = if (firstTipsIndex != -1) firstTipsIndex + 1 else 0
        val endTrim = startTrim + needDelete

        // Removes the range [startTrim, startTrim + needDelete). The removal notice below must use
        // the same start and count so RecyclerView stays consistent with the list.
        messages?.subList(startTrim, endTrim)?.clear()
        notifyItemRangeRemoved(startTrim, needDelete)
        // Reuses lastInsertTime as the throttle stamp, so the next trim waits another createTime
        // milliseconds.
        lastInsertTime = now
    }

    fun clearMessages() {
        messages?.clear()
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return messages?.size ?: 0
    }

    /**
     * Maps meta_type to a view type. Unknown or missing types fall back to TYPE_TEXT. Several
     * types use bare numbers that no constant names, so a new constant must not reuse 7, 9, 11, 14
     * to 22, or 23.
     */
    override fun getItemViewType(position: Int): Int {
        val message = messages?.get(position)
        return when (message?.meta_type) {
            "text" -> TYPE_TEXT
            "image" -> TYPE_PIC
            "nickname" -> TYPE_NICK
            "tips" -> TYPE_TIPS1
            "tips2" -> 19
            "follow" -> TYPE_FOLLOW
            "follow_operate" -> TYPE_FOLLOW_OPERATE
            "join_room" -> 7
            "send_gift" -> 8
            "blind_box_send_gift" -> 9
            "keepsake_gift" -> TYPE_KEEPSAKE_GIFT
            "im_bind_req_im" -> TYPE_IM_BIND_REQ_IM

            "add_friend_apply" -> 11
            "attention" -> TYPE_ATTENTION
            "dice" -> 14
            "gif" -> 15
            "hint_text" -> 16
            "INVITE_LEAGUE_TO_ROOM" -> 17
            "skill" -> 18
            "fleet_invite" -> 20
            "invite_add_playmate_tip" -> 21
            "add_playmate_tip" -> 22

            else -> TYPE_TEXT
        }
    }


    fun bindKeepsakeGift(item: PublicLiveChatMsgBean?, holder: KeepsakeGiftHolder) {
        val member = item?.giftSend?.member
        val path = item?.giftSend?.gift?.icon_url
        // The tag records which member this holder was bound for. A callback that arrives after
        // the view is recycled can compare it against the current item.
        holder.contentView.tag = item?.giftSend?.member?.id
        // shared with the load callback, which stores the loaded gift bitmap
        val giftBmp = Ref.ObjectRef<Bitmap?>()
        ImageLoader.loadBitmapFromUrl(
            context,
            path,
            dpToPx(20),
            dpToPx(20),
            false
        ) { bitmap ->
            onKeepsakeGiftLoaded(giftBmp, holder, item, this, bitmap)
        }
    }


    fun bindSendGiftHolder(item: PublicLiveChatMsgBean?, holder: SendGiftHolder) {
        bindSendGift(item, holder)
        bindSendGiftIcon(item, holder)
    }

    fun bindSendGift(
        item: PublicLiveChatMsgBean?,
        holder: SendGiftHolder,
        giftBmp: Bitmap? = null,
        otherBmp: Bitmap? = null
    ) {
        if (item?.come_from == "bless") {
            bindSendGift2(item, holder, giftBmp, otherBmp)
        } else {
            onFooterPraiseClick(item, holder, giftBmp, otherBmp)
        }
    }


    fun bindMember(member: DranoLorMember?) {
        val req = ApiClient.instance.getDefaultService(DranoLorApi::class.java)
            .addIntimacyInvite(member?.id)
        req.enqueueCall { }
    }


    /**
     * Despite the name, this sets autoScroll. bindImBindReqText reads that flag to decide whether
     * the wealth badge is shown. Rebinding everything lets already visible rows pick up the
     * change.
     */
    fun setShowWealth(isShow: Boolean) {
        autoScroll = isShow
        notifyDataSetChanged()
    }


    fun trackEvent(buttonContent: String, mutualObjectId: String?, isSuccess: Boolean) {
        val tracker = ServiceLocator.getService(MomentTracker::class.java) ?: return
        val event = AnalyticsEvent("mutual_click_template")
        event.put("\$title", "public_audio")
        event.put("\$element_content", buttonContent)
        event.put("mutual_click_is_success", isSuccess)
        event.put("mutual_object_id", mutualObjectId)
        event.put("attachment_id", DranoLorState.liveRoom?.id)
        tracker.track(event)
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found. Returns null for a null context or
     * a chain with no Activity.
     */
    fun findActivity(context: Context?): Activity? {
        if (context == null) return null
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }


    fun bindImBindReqIm(item: PublicLiveChatMsgBean?, holder: ImBindReqIMHolder) {
        bindImBindReqText(item, holder)
        bindImBindRequest(item, holder, null)
        val path = item?.giftSend?.gift?.icon_url
        // Tagged with the gift id so the async icon callback can tell whether the holder still
        // shows this item.
        holder.contentView.tag = item?.giftSend?.gift?.id

        ImageLoader.loadBitmapFromUrl(
            context,
            path,
            dpToPx(20),
            dpToPx(20),
            false
        ) { bmp ->
            onGiftIconLoaded(holder, item, this, bmp)
        }
    }

    fun bindImBindReqText(item: PublicLiveChatMsgBean?, holder: ImBindReqIMHolder) {
        val builder = SpannableStringBuilder()

        val wealthLevel = item?.member?.wealth_info?.wealth_lv ?: 0
        val wealthClass = item?.member?.wealth_info?.wealth_class ?: 0
       // The badge is added only when the flag is on and both wealth level and class are positive.
       if (autoScroll && wealthLevel > 0 && wealthClass > 0){
           val levelSpan = buildLevelBadge(wealthLevel, wealthClass)
           builder.append(levelSpan)
        }

        // 1. 发送者（带点击）
        val sender = truncateName(item?.giftSend?.member?.nickname)
        val spannableSender = buildClickableName(sender, item?.giftSend?.member)
        builder.append(spannableSender)

        // 2. 第一个空格（span）
        builder.append(buildSpaceSpan(6))

        // 3. 文本“给”
        builder.append(buildTextSpan("给"))

        // 4. 第二个空格（span）
        builder.append(buildSpaceSpan(6))

        // 5. 接收者（带点击）
        val accepter = truncateName(item?.giftSend?.target?.nickname)
        val spannableAccepter = buildClickableName(accepter, item?.giftSend?.target)
        builder.append(spannableAccepter)


        // LinkMovementMethod is required for the clickable name spans to receive taps.
        holder.titleView.movementMethod = LinkMovementMethod.getInstance()
        holder.titleView.setText(builder, TextView.BufferType.SPANNABLE)

    }

    // 构建你的 levelSpan
    fun buildLevelBadge(level: Int, cls: Int): SpannableStringBuilder {
        val spannable = SpannableStringBuilder()
        if (level < 1) return spannable
        val text = "Lv.$level"
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.color = context.resources.getColor(ResourceIdsA.primaryId)
        // An 8sp-like text size scaled by screen density.
        paint.textSize = 8 * context.resources.displayMetrics.density

        val textBounds =  Rect()
        paint.getTextBounds(text, 0, text.length, textBounds)

        val height = ScreenUtils2.dp2px(14f)
        val width = ScreenUtils2.dp2px(46f)

        if (width > 0) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val icon = context.resources.getDrawable(LevelIconProvider.getWealthClassIcon(cls))
            icon?.bounds = Rect(0, 0, width, height)
            icon?.draw(canvas)
            paint.isFakeBoldText = true
            paint.textSkewX = -0.15f
            // Centers the text horizontally, then shifts it 3dp right. Vertically, adding half of
            // (|ascent| - descent) to the midpoint puts the glyph box in the middle of the bitmap.
            canvas.drawText(text, (width - textBounds.width()) / 2f + dpToPx(3),
                canvas.height / 2f + (abs(paint.ascent()) - paint.descent()) / 2, paint)

            val span = BaselineImageSpan(context, bitmap)

            // The text itself is only a placeholder that the image span covers. The trailing space
            // plus zero-width space keep a gap after the badge and give later text a break point.
            spannable.append(text)
            spannable.append(" \u200B")
            spannable.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannable
    }

    fun buildSpaceSpan(dp: Int): SpannableString {
        // Forced to at least 1px because Bitmap.createBitmap rejects a zero width.
        val px = dpToPx(dp).coerceAtLeast(1)
        // A transparent 1px-high bitmap used only as fixed-width horizontal spacing. It does not
        // depend on font metrics.
        val bitmap = Bitmap.createBitmap(px, 1, Bitmap.Config.ARGB_8888)
        val span = BaselineImageSpan(context, bitmap)
        val spannable = SpannableString(" ")
        spannable.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }


    /**
     * Relation codes 1 to 4 have their own icons. Any other value uses the default icon.
     */
    fun relationToIcon(rel: Int): Int = when (rel) {
        1 -> ResourceIds.iconRelation1; 2 -> ResourceIds.iconRelation2
        3 -> ResourceIds.iconRelation3; 4 -> ResourceIds.iconRelation4
        else -> ResourceIds.iconRelationDefault
    }

    fun buildAvatarSpan(bmp: Bitmap?): SpannableStringBuilder {
        val sb = SpannableStringBuilder()
        val h = dpToPx(18);
        val w = dpToPx(18)
        if (w <= 0) return sb
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        ResourcesCompat.getDrawable(context.resources, ResourceIds.avatarBackground, null)
            ?.apply { bounds = Rect(0, 0, w, h) }?.draw(canvas)
        bmp?.let {
            BitmapDrawable(context.resources, it).apply {
                // Inset by 1dp inside the 18dp background so the background shows as a ring around
                // the avatar.
                bounds = Rect(dpToPx(1), dpToPx(1), dpToPx(17), dpToPx(17))
                draw(canvas)
            }
        }
        // The span covers exactly the 5 characters of "<img>". The space after it stays visible as
        // a gap.
        sb.append("<img>").append(" ").setSpan(
            BaselineImageSpan(
                context,
                out
            ), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return sb
    }

    fun buildIconSpan(): SpannableStringBuilder {
        val sb = SpannableStringBuilder()
        val h = ScreenUtils2.dp2px(14f);
        val w = ScreenUtils2.dp2px(19.4f)
        if (w <= 0) return sb
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        context.resources.getDrawable(ResourceIds.tagIcon)
            ?.apply { bounds = Rect(0, 0, w, h) }?.draw(canvas)
        // The span covers both characters, the space and the zero-width space, so the icon is
        // drawn in their place.
        sb.append(" \u200B").setSpan(
            BaselineImageSpan(
                context,
                out
            ), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return sb
    }

    fun buildPendantSpan(pendantUrl: String, tv: TextView): SpannableStringBuilder {
        val sb = SpannableStringBuilder()
        val h = ScreenUtils2.dp2px(14f);
        val w = ScreenUtils2.dp2px(14f)
        if (w <= 0) return sb
        // The drawable loads from the URL asynchronously. The TextView is passed so it can be
        // refreshed once the image arrives.
        val drawable = UrlDrawableLoader(context, tv).createUrlDrawable(pendantUrl, w, h)
        sb.append(" \u200B").setSpan(
            CenteredImageSpan(drawable), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return sb
    }
}
