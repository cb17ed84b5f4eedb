package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.api.service.DranoLorApi
import app.net.request.request
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.live.Pet
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.DranoLorApiColors
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.DranoLorApiResources
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveItemChatReleaseSkillBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import config.AppConfigStore
import app.util.dpToPx as dp
import display.dp2px
import ui.drawable.UrlDrawableLoader
import live.FriendLiveManager
import network.ApiManager
import app.text.span.BaselineImageSpan
import tracker.EventTracker

class ChatListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var context: Context
    @JvmField
    var messages: MutableList<PublicLiveChatMsgBean>? = mutableListOf()
    @JvmField
    var autoScrollEnabled = false
    @JvmField
    var autoScroll: Boolean = false
    @JvmField
    val createTime: Long = System.currentTimeMillis()


    @JvmField
    val maxCount = 1500


    interface ChatItemListener {
        fun clickNickname(member: DranoLorMember?, stage: Pet? = null)
        fun clickMessage(message: PublicLiveChatMsgBean?)
        fun clickLink(url: String?)
    }


    class InviteAddPlaymateHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tipText: TextView = view.findViewById(DranoLorApiConstants.inviteTipText)
        val inviteButton: TextView = view.findViewById(DranoLorApiConstants.inviteButton)
    }

    class SkillReleaseHolder(val binding: PublicLiveItemChatReleaseSkillBinding) : RecyclerView.ViewHolder(binding.root)

    fun bindMessageText(bean: PublicLiveChatMsgBean?, view: TextView, nicknameOnly: Boolean) {
        /**
         * High-quality line breaking needs API 29 and hyphenation needs API 23, so older devices
         * keep the defaults.
         */
        if (Build.VERSION.SDK_INT >= 29) {
            view.breakStrategy = Layout.BREAK_STRATEGY_HIGH_QUALITY
        }
        if (Build.VERSION.SDK_INT >= 23) {
            view.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL
        }

        val colorNickFlag = if (bean?.member?.brand?.color_nick.isNullOrEmpty()) 0 else 1
        val pendantFlag = if (bean?.member?.brand?.pendant?.image_url.isNullOrEmpty()) 0 else 1
        val nickname = bean?.member?.nickname ?: ""
        val separator = if (bean?.needShowColon == true) "：" else " "
        /**
         * With a colour nickname, the nickname is drawn by colorNickSpan, so the prefix holds only
         * the separator. With a pendant, the separator is appended after the pendant instead.
         */
        val prefix = when {
            colorNickFlag != 0 -> separator
            pendantFlag != 0 -> nickname
            else -> nickname + separator
        }
        /**
         * Pendant without colour nickname splits the line into three pieces: nickname (clickable),
         * separator plus content (own span), pendant image. So the separator moves from the prefix
         * to the front of the content.
         */
        val content = if (colorNickFlag == 0 && pendantFlag != 0) {
            separator + (bean?.meta?.content ?: "")
        } else {
            bean?.meta?.content ?: ""
        }
        var fullText = prefix + content
        // 只展示昵称部分，不带消息内容
        if (nicknameOnly) {
            // In nickname-only mode the pendant case keeps the bare nickname, since its separator
            // is added back in contentSpan. Otherwise the prefix is kept, which is only the
            // separator when a colour nickname is drawn separately.
            fullText = if (colorNickFlag == 0 && pendantFlag != 0) nickname else prefix
        }

        //是否展示财富等级
        val wealthFlag = if ((bean?.member?.wealth_info?.wealth_lv
                ?: 0) > 0 && autoScroll
        ) 1 else 0
        val isMengNew = bean?.member?.is_meng_new_b()
        val title = bean?.member?.brand?.title
        //勋章
        val medal = bean?.member?.medal?.medal_img
        //财富等级
        val wealthSpan = if (wealthFlag != 0) buildLevelBadge(
            bean?.member?.wealth_info?.wealth_lv ?: 0,
            bean?.member?.wealth_info?.wealth_class ?: 0
        ) else null
        // pk 标签
        val pkTagSpan = if (bean?.member?.pk_tag.isNullOrEmpty()) null else buildPkTag(
            bean?.member?.pk_tag,
            bean?.member?.sex ?: 0
        )
        /**
         * The new-user icon and the wealth badge are never shown together; the wealth badge wins
         * when both apply.
         */
        val mengNewSpan = if (wealthFlag == 0 && (isMengNew == true)) buildIconSpan() else null
        //勋章
        val medalSpan = if (medal.isNullOrEmpty()) null else buildMedalSpan(medal, view)
        val titleSpan = if (title.isNullOrEmpty()) null else buildTitleSpan(title, view)

        //昵称
        val colorNickSpan = if (colorNickFlag != 0) {
            buildColorNickname(
                bean?.member?.nickname,
                bean?.member?.brand?.nickColors?.toIntArray() ?: intArrayOf(Color.WHITE)
            ) {
                listener?.clickNickname(bean?.member, bean?.pet)
            }
        } else null
        //挂饰
        val pendantSpan = if (pendantFlag != 0) buildPendantSpan(bean?.member?.brand?.pendant?.image_url ?: "", view) else null
        //昵称
        val nicknameSpan = if (colorNickFlag == 0 && pendantFlag != 0) {
            buildHighlightText(nickname, nickname) {
                listener?.clickNickname(bean?.member, bean?.pet)
            }
        } else null
        //：
        val contentSpan = if (colorNickFlag == 0 && pendantFlag != 0) {
            // Only the first separator.length characters are tinted, so in nickname-only mode just
            // the separator is coloured. With content, the leading separator is tinted and the
            // message text keeps the view colour.
            SpannableString(if (nicknameOnly) separator else content).apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FEDB7C")),
                    0,
                    separator.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            // The prefix is highlighted within fullText, so a tap on the prefix part reports the
            // nickname click. fullText starts with prefix, so the highlight lands at the start.
            buildHighlightText(prefix, fullText) {
                listener?.clickNickname(bean?.member, bean?.pet)
            }
        }
        /**
         * Append order fixes the visual order: badges, medal, title, pk tag, nickname, pendant,
         * then the text.
         */
        val spannableStringBuilder = SpannableStringBuilder().apply {
            //财富等级
            wealthSpan?.let {
                append(it)
            }
            mengNewSpan?.let {
                append(it)
            }
            //勋章
            medalSpan?.let {
                append(it)
            }
            titleSpan?.let {
                append(it)
            }
            //pk
            pkTagSpan?.let {
                append(it)
            }
            //昵称
            colorNickSpan?.let {
                append(it)
            }
            //昵称
            nicknameSpan?.let {
                append(it)
            }
            //挂饰
            pendantSpan?.let {
                append(it)
            }
            //：
            append(contentSpan)
        }
        view.text = spannableStringBuilder
        /**
         * LinkMovementMethod is needed for the clickable spans from buildColorNickname and
         * buildHighlightText to get taps.
         */
        view.movementMethod = LinkMovementMethod.getInstance()
    }


    fun bindSkillRelease(bean: PublicLiveChatMsgBean, holder: SkillReleaseHolder) {
        loadSkillAvatar(bean, holder)
        bindSkillContent(bean, holder)
    }

    fun bindInviteHolder(data: PublicLiveChatMsgBean?, holder: InviteAddPlaymateHolder?) {
        holder?.tipText?.text = "一起上麦这么久，邀请对方加你玩伴"
        holder?.inviteButton?.text = "邀他试试"
        holder?.inviteButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                updateMemberInfo(data?.target)
                EventTracker.track("invite_wanban_nv", "invite_wanban_nv", "invite_wanban_nv")
            }
        })
    }

    // 好友关系标识
    fun buildRelationBadge(relation: Int): SpannableStringBuilder {
        var text = relationLabel(relation)
        val builder = SpannableStringBuilder()
        val textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            color = context.resources.getColor(DranoLorApiColors.relationBadgeText)
            textSize = 8.dp.toFloat()
        }
        val rect = Rect()
        textPaint.getTextBounds(text, 0, text.length, rect)
        val badgeHeight = dp2px(14f)
        val badgeWidth = dp2px(28f)
        if (badgeWidth > 0) {
            // The bitmap has a fixed 28x14dp size whatever the label length; longer text is
            // cropped by the bitmap edges.
            val bitmap = Bitmap.createBitmap(badgeWidth, badgeHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val drawable =
                ResourcesCompat.getDrawable(context.resources, getRelationIconRes(relation), null)
            drawable?.bounds = Rect(0, 0, badgeWidth, badgeHeight)
            drawable?.draw(canvas)
            textPaint.apply {
                isFakeBoldText = true
            }
            // x centres the measured text bounds with a 1dp nudge left. y puts the baseline so the
            // glyphs' ascent/descent box is centred vertically, e.g. height 28px, ascent 9,
            // descent 3 gives baseline 14 + (9-3)/2 = 17.
            canvas.drawText(
                text,
                (badgeWidth - rect.width()) / 2f - 1.dp,
                canvas.height / 2f + (Math.abs(textPaint.ascent()) - textPaint.descent()) / 2,
                textPaint
            )

            val span = BaselineImageSpan(context, bitmap)
            // The label text is kept under the image span, so copied text still reads as the
            // relation label while only the badge image is shown.
            builder.append(text)
            builder.setSpan(span, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }


    //追加新的消息
    fun addMessages(msgs: List<PublicLiveChatMsgBean>) {
        // The whole list is refreshed after every append; a null list drops the new messages yet
        // still notifies.
        messages?.addAll(msgs)
        notifyDataSetChanged()
    }

    fun getMessageViewType(data: PublicLiveChatMsgBean?): Int {
        // Content that is not a number, or is missing, maps to type 1, as does any number outside
        // 1..6.
        val content = data?.meta?.content?.toIntOrNull() ?: 1
        return when (content) {
            1 -> DranoLorApiResources.messageType1

            2 -> DranoLorApiResources.messageType2

            3 -> DranoLorApiResources.messageType3

            4 -> DranoLorApiResources.messageType4

            5 -> DranoLorApiResources.messageType5

            6 -> DranoLorApiResources.messageType6

            else -> DranoLorApiResources.messageType1
        }
    }


    fun sendTrystInvite(member: DranoLorMember?) {
        member ?: return
        val configuration = AppConfigStore.getInstance().get<AppConfiguration>()
        // The configured gift id is used when present, otherwise 947.
        val giftId = configuration?.audio_tryst_triadic_config?.request_friends_gift_id ?: 947
        val api = ApiManager.getService(DranoLorApi::class.java)
        val targetId = member.id
        // A room id that is absent or not numeric is sent as 0.
        val roomId = FriendLiveManager.getCurrentRoom()?.id?.toIntOrNull() ?: 0
        val call = api.requestFriendsGift(targetId, 100, roomId, "AudioTrystTriadic", giftId)
        // On success the success path runs; a failure response only records tracking; errors are
        // ignored.
        call?.request {
            onSuccess {
                sendTrystInviteSuccess(member)
            }
            onFailure {
                sendTrystInviteTrack(member)
            }
            onError {
            }
        }
    }


    fun buildMedalSpan(medalUrl: String, tv: TextView): SpannableStringBuilder {
        val medalBuilder = SpannableStringBuilder()
        val height = dp2px(14f)
        val width = dp2px(26f)
        if (width > 0) {

            // The drawable is loaded for the given TextView and sized to 26x14dp before the URL
            // image arrives.
            val medalDrawable = UrlDrawableLoader(context, tv).load(medalUrl, width, height)
            val span = BaselineImageSpan(medalDrawable)

            // Two placeholder characters, a space and a zero-width space, so the span range 0..2
            // must cover exactly both of them.
            medalBuilder.append(" \u200b") // 空格加零宽字符作为占位
            medalBuilder.setSpan(
                span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return medalBuilder
    }

    companion object
}
