/*
 * Turns a mutable list of live-room chat messages into RecyclerView rows. getItemViewType maps
 * each message's meta_type to a view type, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder picks a bind method by the holder's class. Most bind methods build a
 * SpannableStringBuilder of image spans, clickable names and plain text. Rows with pictures inside
 * their text are bound twice: first at once without bitmaps, then again from image-load callbacks,
 * which check a view tag so a recycled holder is not overwritten. The message list is state shared
 * by addMessage, addMessages, trimMessages, clearMessages and the state-update methods, and each
 * of them sends its own adapter notification. Name taps go to the ChatItemListener, and the
 * follow, playmate, invite and red packet rain rows also call server APIs.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import com.daltavia.core.common.api.ApiResult
import app.api.friend.MomentApi
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.ClipboardHelper
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.live.Pet
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveItemChatReleaseSkillBinding
import session.UserSession
import kotlin.jvm.internal.Ref
import app.coroutine2.Globals.ToastUtils as ToastUtil2
import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import androidx.core.content.res.ResourcesCompat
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
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIdsA
import kotlin.math.abs
import level.LevelIconProvider
import app.services.ServiceLocator
import ui.drawable.UrlDrawableLoader
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import dranolor.room2.RalrirelFriendCache
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.ApplyRequestBean
import feature.gift.GiftModule
import retrofit2.Call
import retrofit2.Callback
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Response
import app.span.BaseClickableSpan
import app.charset.StringUtils4
import app.text.StringUtils as Utils
import app.coroutine2.Globals.ToastUtils
import android.widget.ImageView
import app.log4.Logger2 as Logger
import image.loadImage
import android.os.Build
import android.text.Layout
import app.net.request.request
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.DranoLorApiColors
import com.cydanix.dranolor.dranolor_api.DranoLorApiResources
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.util.dpToPx as dp
import app.util.dpToPx as dp2px
import app.analytics.EventTracker
import android.graphics.drawable.GradientDrawable
import android.text.style.ClickableSpan
import androidx.annotation.DrawableRes
import com.cydanix.hide
import com.cydanix.show
import ui.drawable.GradientTextDrawable
import quararix.QuaraRixManager
import app.text.isNullish
import com.cydanix.dranolor.dranolor_api.ColorIds
import scheduling.DelayedTaskRunner
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import chat.bubble.ChatBubbleManager
import com.google.android.material.imageview.ShapeableImageView
import com.opensource.svgaplayer.SVGACallback
import com.cydanix.dranolor.dranolor_api.bean.Meta
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import app.config6.ConfigManager
import com.daltavia.core.uikit.view.stateview.StateTextView

/**
 * messages may be null, and every reader then falls back to a count of 0 or skips its work. The
 * list belongs to the adapter once bindMessages has copied it. Every change to it must be followed
 * by the matching notify call so RecyclerView's positions stay in step with the list.
 */
class ChatListAdapter(private var context: Context, private var messages: MutableList<PublicLiveChatMsgBean>?, private var autoScrollEnabled: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When true, wealth level badges are drawn in front of names in bindMessageText,
     * bindImBindReqText and bindJoinRoom2. setShowWealth changes it and redraws every row;
     * bindAutoScroll changes it without a redraw.
     */
    private var autoScroll = true
    /**
     * addTimeStamp of the dice message whose roll animation should play on its next bind, or -1
     * for none. setLastSeenId sets it, and onBindViewHolder resets it to -1 as soon as it starts
     * the animation, so each roll plays once.
     */
    private var lastSeenId = -1L
    /**
     * Compared with sender and receiver ids in the friend-apply rows and in updateFriendState.
     * setCurrentMemberId replaces it.
     */
    private var currentMemberId: String? = UserSession.getMemberId()

    /** The current member's id (the sender of this user's own friend-apply events). */
    val sessionId: String?
        get() = currentMemberId
    /**
     * Minimum gap, in milliseconds, between two trims in trimMessages.
     */
    private val createTime: Long = 5000
    /**
     * trimMessages removes the oldest rows once the list holds more messages than this. A value of
     * -1 would turn trimming off.
     */
    private val maxCount: Int = 30
    /**
     * Time of the last trim in System.currentTimeMillis milliseconds. Its start value of 0 lets
     * the first trim run at once.
     */
    var lastInsertTime: Long = 0
    /**
     * Receives nickname, message and link events and is set through setListener or
     * bindChatItemListener. Every use goes through ?., so with no listener set the events are
     * simply dropped.
     */
    var listener: ChatItemListener? = null
        private set

    /**
     * Skill rows draw their text into binding.skillText. That view's tag holds the caster id,
     * which the avatar callback compares before it redraws.
     */
    class SkillReleaseHolder(var binding: PublicLiveItemChatReleaseSkillBinding) : RecyclerView.ViewHolder(binding.root) {
        val coverImage: ImageView = itemView.findViewById(R.id.avatar)
        val titleView: TextView = itemView.findViewById(R.id.title)
        val infoView: TextView = itemView.findViewById(R.id.info)
    }

    /**
     * giftCountView holds the rendered gift text. Its tag holds the sender id that both the avatar
     * callback and the gift icon callback compare before they redraw.
     */
    class SendGiftHolder(view: View) : RecyclerView.ViewHolder(view) {
        var giftContainer = view.findViewById<FrameLayout>(DranoLorApiConstants.giftLayout)
        var giftCountView = view.findViewById<TextView>(DranoLorApiConstants.msgText)
        val coverImage: ImageView = itemView.findViewById(R.id.avatar)
        val titleView: TextView = itemView.findViewById(R.id.title)
        val infoView: TextView = itemView.findViewById(R.id.info)
        var gift: FrameLayout? = itemView.findViewById(R.id.fl_container)
        var giftCount: TextView? = itemView.findViewById(R.id.tv_message)
    }

    /**
     * nameView is both the text target of bindBlindBoxGift and the carrier of the sender-id tag
     * checked by the blind box image callbacks.
     */
    class BlindBoxSendGiftHolder(view: View) : RecyclerView.ViewHolder(view) {
        var giftFrame = view.findViewById<FrameLayout>(DranoLorApiConstants.giftLayout)
        var nameView = view.findViewById<TextView>(DranoLorApiConstants.msgText)
        var giftContainer: FrameLayout? = view.findViewById(R.id.fl_gift_container)
        var nameTv: TextView? = view.findViewById(R.id.tv_content)
    }

    /**
     * contentView holds the keepsake text and, as its tag, the sender id that onKeepsakeGiftLoaded
     * checks.
     */
    class KeepsakeGiftHolder(view: View) : RecyclerView.ViewHolder(view) {
        var contentView = view.findViewById<TextView>(DranoLorApiConstants.msgText)
        var contentTv: TextView? = view.findViewById(R.id.tv_content)
        var tipView: TextView? = itemView.findViewById(R.id.tv_message)
    }

    /**
     * titleView holds the sender-to-receiver line from bindImBindReqText. contentView holds the
     * gift line from bindImBindRequest and, as its tag, the gift id.
     */
    class ImBindReqIMHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(DranoLorApiConstants.titleText)
        val contentView: TextView = view.findViewById(DranoLorApiConstants.contentText)
        val cardView: CardView = itemView.findViewById(R.id.badge)
        val coverImage: ImageView = itemView.findViewById(R.id.avatar)
        val tagLayout: FrameLayout = itemView.findViewById(R.id.frame)
        val tagView: TextView = itemView.findViewById(R.id.tag)
        val authView: TextView = itemView.findViewById(R.id.action)
        val collectView: ImageView = itemView.findViewById(R.id.content)
        val collectLayout: LinearLayout = itemView.findViewById(R.id.image)
        val infoTv: TextView = view.findViewById(R.id.tv_info)
        val agreeTv: TextView = view.findViewById(R.id.tv_agree)
    }

    /**
     * Every click in the rows ends in one of these three callbacks. clickMessage also fires from
     * onBindViewHolder the first time an unread message is bound, not only on a tap.
     */
    interface ChatItemListener {
        fun clickNickname(member: DranoLorMember?, pet: Pet? = null)
        fun clickMessage(message: PublicLiveChatMsgBean)
        fun clickLink(link: String?)
    }

    @SensorsDataInstrumented
    private fun onTextMemberClick(bean: PublicLiveChatMsgBean?, view: View?) {
        // Both member and pet are passed on, so the receiver can tell a pet's message from a
        // member's. The other *MemberClick handlers below do the same, each followed by the
        // Sensors click report.
        listener?.clickNickname(bean?.member, bean?.pet)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Keepsake gift image loaded; rebinds only while the holder still shows the same sender.
    private fun onKeepsakeGiftLoaded(giftBmp: Ref.ObjectRef<Bitmap?>, holder: KeepsakeGiftHolder, bean: PublicLiveChatMsgBean?, bitmap: Bitmap?) {
        // A failed load gives null. The row then keeps whatever was drawn without the picture.
        if (bitmap == null) return
        // The bitmap goes into the shared box before the tag check, so it is kept even when the
        // holder has moved on to another row.
        giftBmp.element = bitmap
        // The tag was set to the sender id when the load started. A holder that has been rebound
        // to another message since then carries a different tag, and the late result must not
        // overwrite that row.
        if (holder.contentView.tag != bean?.giftSend?.member?.id) return
        // The avatar slot is passed as null because the keepsake text draws no avatar.
        bindKeepsakeGift(bean, holder, null, giftBmp.element)
    }

    @SensorsDataInstrumented
    private fun onCopyIdClick(bean: PublicLiveChatMsgBean?, view: View?) {
        ToastUtil2.show("\u590d\u5236\u6210\u529f")
        // The click is tracked as copy_id_msg with the sender's id and a success flag of true.
        // meta content, or an empty string when it is missing, is then copied under the clip label
        // given here.
        trackEvent("copy_id_msg", bean?.member?.id, true)
        ClipboardHelper.copyToClipboard(context, bean?.meta?.content ?: "", "public_live_game_nickname")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Skill caster avatar loaded; rebinds only while the holder still shows the same caster.
    private fun onSkillAvatarLoaded(avatarBmp: Ref.ObjectRef<Bitmap?>, binding: PublicLiveItemChatReleaseSkillBinding, bean: PublicLiveChatMsgBean?, holder: SkillReleaseHolder, bitmap: Bitmap?) {
        if (bitmap == null) return
        avatarBmp.element = bitmap
        // Same pattern as the gift callbacks: store the avatar, then redraw only while
        // binding.skillText's tag is still this caster's id.
        if (binding.skillText.tag != bean?.skillInfo?.member?.id) return
        bindSkillRelease(bean, holder, avatarBmp.element)
    }

    // Gift image loaded; rebinds only while the holder still shows the same sender.
    private fun onSendGiftImageLoaded(giftBmp: Ref.ObjectRef<Bitmap?>, holder: SendGiftHolder, bean: PublicLiveChatMsgBean?, avatarBmp: Ref.ObjectRef<Bitmap?>, bitmap: Bitmap?) {
        if (bitmap == null) return
        giftBmp.element = bitmap
        // This callback and the avatar callback both redraw with whatever the two boxes hold at
        // that moment. The first load to finish draws the row with one picture, and the second
        // draws it with both.
        if (holder.giftCountView.tag != bean?.giftSend?.member?.id) return
        // Whatever the parameter names in bindSendGift say, the third argument reaches the
        // renderer as the avatar bitmap and the fourth as the gift bitmap.
        bindSendGift(bean, holder, avatarBmp.element, giftBmp.element)
    }

    @SensorsDataInstrumented
    private fun onSkillCardClick(view: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Sender avatar loaded; rebinds only while the holder still shows the same sender.
    private fun onSendGiftAvatarLoaded(avatarBmp: Ref.ObjectRef<Bitmap?>, holder: SendGiftHolder, bean: PublicLiveChatMsgBean?, giftBmp: Ref.ObjectRef<Bitmap?>, bitmap: Bitmap?) {
        if (bitmap == null) return
        avatarBmp.element = bitmap
        // Mirror of onSendGiftImageLoaded for the avatar. In either order of completion, the row
        // ends with both pictures drawn if both loads succeed.
        if (holder.giftCountView.tag != bean?.giftSend?.member?.id) return
        bindSendGift(bean, holder, avatarBmp.element, giftBmp.element)
    }

    @SensorsDataInstrumented
    private fun onGiftMemberClick(bean: PublicLiveChatMsgBean?, view: View?) {
        listener?.clickNickname(bean?.member, bean?.pet)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onBlindBoxMemberClick(bean: PublicLiveChatMsgBean?, view: View?) {
        listener?.clickNickname(bean?.member, bean?.pet)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Gift image loaded; rebinds only while the holder still shows the same gift.
    private fun onImBindGiftLoaded(holder: ImBindReqIMHolder, bean: PublicLiveChatMsgBean?, bitmap: Bitmap?) {
        if (bitmap == null) return
        // The tag here is the gift id, not the sender id, because bindImBindReqIm stores the gift
        // id in contentView.tag.
        if (holder.contentView.tag != bean?.giftSend?.gift?.id) return
        // Only the gift line is redrawn. The title line with the names needs no bitmap and stays
        // as it is.
        bindImBindRequest(bean, holder, bitmap)
    }

    @SensorsDataInstrumented
    private fun onKeepsakeMemberClick(bean: PublicLiveChatMsgBean?, view: View?) {
        listener?.clickNickname(bean?.member, bean?.pet)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onGiftCardClick(view: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Blind box gift image loaded; rebinds only while the holder still shows the same sender.
    private fun onBlindBoxGiftLoaded(giftBmp: Ref.ObjectRef<Bitmap?>, holder: BlindBoxSendGiftHolder, bean: PublicLiveChatMsgBean?, avatarBmp: Ref.ObjectRef<Bitmap?>, bitmap: Bitmap?) {
        if (bitmap == null) return
        giftBmp.element = bitmap
        // Same sender-id check as in the plain gift row, against the tag on nameView.
        if (holder.nameView.tag != bean?.giftSend?.member?.id) return
        bindBlindBoxGift(bean, holder, avatarBmp.element, giftBmp.element)
    }

    @SensorsDataInstrumented
    private fun onSkillMemberClick(bean: PublicLiveChatMsgBean?, view: View?) {
        listener?.clickNickname(bean?.member, bean?.pet)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onImBindMemberClick(bean: PublicLiveChatMsgBean?, view: View?) {
        listener?.clickNickname(bean?.member, bean?.pet)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onLinkClick(bean: PublicLiveChatMsgBean?, view: View?) {
        // The link comes from meta.url and may be null. The listener decides what to do with it.
        listener?.clickLink(bean?.meta?.url)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onTipClick(view: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onPetMemberClick(bean: PublicLiveChatMsgBean?, view: View?) {
        listener?.clickNickname(bean?.member, bean?.pet)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Sender avatar loaded; rebinds only while the holder still shows the same sender.
    private fun onBlindBoxAvatarLoaded(avatarBmp: Ref.ObjectRef<Bitmap?>, holder: BlindBoxSendGiftHolder, bean: PublicLiveChatMsgBean?, giftBmp: Ref.ObjectRef<Bitmap?>, bitmap: Bitmap?) {
        if (bitmap == null) return
        avatarBmp.element = bitmap
        // Mirror of onBlindBoxGiftLoaded for the avatar. Each completion redraws with both boxes
        // as they stand.
        if (holder.nameView.tag != bean?.giftSend?.member?.id) return
        bindBlindBoxGift(bean, holder, avatarBmp.element, giftBmp.element)
    }

    /**
     * getItemViewType returns 0, 1, 2, 5, 6, 7, 8, 9, 10, 12, 23 and the shifted values 64, 128,
     * 512, 1024, 2048, 8192, 65536, 524288, 1048576, 2097152 and 4194304. All of them are
     * distinct, and each has its own branch in onCreateViewHolder.
     */
    companion object {
        /** The static dice face of a dice message (DiceAnimationCallback shows it after the roll). */
        @JvmStatic
        fun getMessageViewTypeOf(adapter: ChatListAdapter, bean: PublicLiveChatMsgBean): Int = adapter.getDiceResId(bean)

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
        /**
         * 1 shl n is 2 to the power n, so TYPE_TIP is 1 and TYPE_HINT is 2. These are the values
         * getItemViewType returns for tips and hint_text.
         */
        private const val TYPE_TIP = 1 shl 0 // 平台提示
        private const val TYPE_HINT = 1 shl 1 // 系统提示
        private const val TYPE_JOIN = 1 shl 3 // 进入房间
        private const val TYPE_IM_GIFT = 1 shl 4 // 私聊赠送礼物
        private const val TYPE_BLIND_GIFT = 1 shl 5 // 神秘礼物
        private const val TYPE_NICKNAME = 1 shl 6 // 昵称
        private const val TYPE_IMAGE = 1 shl 7 // 公屏图文消息
        private const val TYPE_MEMORY_GIFT = 1 shl 8 // 纪念物礼物
        private const val TYPE_TIP2 = 1 shl 9 // 平台提示
        private const val TYPE_GIF = 1 shl 10 // 大表情需求
        private const val TYPE_FLEET_INVITE = 1 shl 11 // 车队邀请
        private const val TYPE_ADD_FRIEND_APPLY = 1 shl 13 // 添加好友申请
        private const val TYPE_ADD_FRIEND_RECEIVE = 1 shl 15 // 已収到添加好友申请
        private const val TYPE_SKILL_RELEASE = 1 shl 16 // 技能释放消息
        private const val TYPE_FOLLOW2 = 1 shl 18 // 猜拳玩法
        private const val TYPE_DICE = 1 shl 19 // 掷骰子玩法
        private const val TYPE_INVITE_JOIN = 1 shl 20 // 玩伴入队邀请
        private const val TYPE_ADD_PLAYMATE = 1 shl 21 // 集结号入队通知
        private const val TYPE_INVITE_ADD_PLAYMATE = 1 shl 22 // 玩伴邀请集结号
        private const val TYPE_PACKET_RAIN_ASSIST = 1 shl 23 // 红包雨助力
        private const val TYPE_KEEP_SAKE_GIFT_2 = 1 shl 24 // 纪念物礼物提示
        /**
         * TYPE_SEND_GIFT has the same value, 8, as TYPE_SEND_BLESS_GIFT. Bless and normal gifts
         * both arrive as send_gift, share one holder, and are only told apart later by come_from
         * in bindSendGift.
         */
        const val TYPE_JOIN_ROOM = 7
        const val TYPE_SEND_GIFT = 8
        const val TYPE_BLIND_BOX_SEND_GIFT = 9
        /**
         * Same value as TYPE_IM_BIND_REQ_IM. getItemViewType returns that name, and
         * onCreateViewHolder matches this one.
         */
        const val TYPE_IMBIND_REQ_IM = 23
    }

    fun trimMessages() {
        if (maxCount == -1) return
        // addMessage calls this after every add. It returns early unless the list is over maxCount
        // and more than createTime has passed since the last trim, so during a burst the list can
        // stay above 30 for a few seconds.
        val server = messages?.size ?: 0
        if (server <= maxCount) return

        val now = System.currentTimeMillis()
        if (now - lastInsertTime <= createTime) return

        // Example: 35 messages, a tips row at index 0, last trim over 5 s ago. needDelete = 5,
        // startTrim = 1 and endTrim = 6, so indices 1 to 5 are removed and the tips row stays
        // first.
        val needDelete = server - maxCount

        // The first "tips" message is kept pinned. Trimming starts just after it, or at index 0
        // when there is none or the range would not fit after it.
        val firstTipsIndex = messages?.indexOfFirst { it.meta_type == "tips" } ?: -1

        // startTrim is at most maxCount, so endTrim = startTrim + size − maxCount never exceeds
        // size, and subList always stays in range.
        val startTrim = if (firstTipsIndex != -1 && firstTipsIndex < maxCount) firstTipsIndex + 1 else 0
        val endTrim = startTrim + needDelete

        // Clearing a subList view removes those elements from messages itself. The removal notice
        // that follows must cover exactly the same start and count, or RecyclerView's positions
        // drift from the list.
        messages?.subList(startTrim, endTrim)?.clear()
        notifyItemRangeRemoved(startTrim, needDelete)
        // Set only when a trim actually happens, and that is what throttles the next trim.
        lastInsertTime = now
    }

    fun clearMessages() {
        // A full refresh, because every row is gone.
        messages?.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return messages?.size ?: 0
    }

    /**
     * Maps meta_type to a view type. Unknown or missing types fall back to TYPE_TEXT. Several
     * types use bare numbers, so a new constant must not reuse 7, 8 or 9.
     */
    override fun getItemViewType(position: Int): Int {
        // A null list gives a null message, which falls into the else branch and the text row.
        val message = messages?.get(position)
        return when (message?.meta_type) {
            "text" -> TYPE_TEXT
            "image" -> TYPE_IMAGE
            "nickname" -> TYPE_NICKNAME
            "tips" -> TYPE_TIP
            "tips2" -> TYPE_TIP2
            "follow" -> TYPE_FOLLOW
            "follow_operate" -> TYPE_FOLLOW_OPERATE
            "join_room" -> 7
            "send_gift" -> 8
            "blind_box_send_gift" -> 9
            "keepsake_gift" -> TYPE_KEEPSAKE_GIFT
            "im_bind_req_im" -> TYPE_IM_BIND_REQ_IM

            "add_friend_apply" -> TYPE_ADD_FRIEND_APPLY
            "attention" -> TYPE_ATTENTION
            "dice" -> TYPE_DICE
            "gif" -> TYPE_GIF
            "hint_text" -> TYPE_HINT
            "INVITE_LEAGUE_TO_ROOM" -> TYPE_INVITE_JOIN
            "skill" -> TYPE_SKILL_RELEASE
            "fleet_invite" -> TYPE_FLEET_INVITE
            "invite_add_playmate_tip" -> TYPE_INVITE_ADD_PLAYMATE
            "add_playmate_tip" -> TYPE_ADD_PLAYMATE

            else -> TYPE_TEXT
        }
    }

    fun bindKeepsakeGift(item: PublicLiveChatMsgBean?, holder: KeepsakeGiftHolder) {
        val member = item?.giftSend?.member
        val path = item?.giftSend?.gift?.icon_url
        // The sender id goes into the tag before the load, so that onKeepsakeGiftLoaded can tell
        // whether the holder still shows this message when the picture arrives.
        holder.contentView.tag = item?.giftSend?.member?.id
        // shared with the load callback, which stores the loaded gift bitmap
        val giftBmp = Ref.ObjectRef<Bitmap?>()
        // The keepsake gift icon is loaded at 20 dp square. A fresh box per bind keeps this load's
        // result apart from any other bind of the same holder.
        ImageLoader.loadBitmapFromUrl(
            context,
            path,
            dpToPx(20),
            dpToPx(20),
            false
        ) { bitmap ->
            onKeepsakeGiftLoaded(giftBmp, holder, item, bitmap)
        }
    }

    fun bindSendGiftHolder(item: PublicLiveChatMsgBean?, holder: SendGiftHolder) {
        // With two arguments Kotlin resolves this call to the loader overload further down, not to
        // the renderer with default arguments, because it prefers the candidate that needs no
        // defaults.
        bindSendGift(item, holder)
        // This starts a second pair of loads with its own fresh boxes. Each pair redraws the row
        // on its own under the same sender-id check.
        bindSendGiftIcon(item, holder)
    }

    fun bindSendGift(
        item: PublicLiveChatMsgBean?,
        holder: SendGiftHolder,
        giftBmp: Bitmap? = null,
        otherBmp: Bitmap? = null
    ) {
        // bless messages get the blessing wording of bindSendGift2; every other message gets the
        // plain gift wording of bindGiftMessage. Both renderers take the avatar third and the gift
        // bitmap fourth.
        if (item?.come_from == "bless") {
            bindSendGift2(item, holder, giftBmp, otherBmp)
        } else {
            bindGiftMessage(item, holder, giftBmp, otherBmp)
        }
    }

    /**
     * Loads the sender avatar and the gift icon; each finished load rebinds the row with the
     * bitmaps known so far (while the row still shows the same sender).
     */
    private fun bindSendGiftIcon(bean: PublicLiveChatMsgBean?, holder: SendGiftHolder) {
        holder.giftCountView.tag = bean?.giftSend?.member?.id
        // Fresh boxes per call. The two callbacks of this bind share them, and a later bind gets
        // its own, so bitmaps do not pass between rows.
        val avatarBitmap = Ref.ObjectRef<Bitmap?>()
        val giftBitmap = Ref.ObjectRef<Bitmap?>()
        ImageLoader.loadBitmapFromUrl(context, bean?.giftSend?.member?.avatar, dpToPx(19), dpToPx(19), true) { bitmap ->
            onSendGiftAvatarLoaded(avatarBitmap, holder, bean, giftBitmap, bitmap)
        }
        ImageLoader.loadBitmapFromUrl(context, bean?.giftSend?.gift?.icon_url, dpToPx(20), dpToPx(20), false) { bitmap ->
            onSendGiftImageLoaded(giftBitmap, holder, bean, avatarBitmap, bitmap)
        }
    }

    /** The dice face of a dice message (meta content "1".."6"; anything else shows face 1). */
    internal fun getDiceResId(bean: PublicLiveChatMsgBean?): Int = when (bean?.meta?.content?.trim()?.toIntOrNull()) {
        // Example: content " 4 " trims to 4 and gives face 4. "7", "abc" or a missing content give
        // face 1.
        2 -> DranoLorApiResources.messageType2
        3 -> DranoLorApiResources.messageType3
        4 -> DranoLorApiResources.messageType4
        5 -> DranoLorApiResources.messageType5
        6 -> DranoLorApiResources.messageType6
        else -> DranoLorApiResources.messageType1
    }

    fun bindMember(member: DranoLorMember?) {
        // A null member sends an empty id. The answer is ignored because the callback body is
        // empty.
        val req = ApiClient.instance.getDefaultService(DranoLorApi::class.java)
            .inviteAddIntimacyRelation(member?.id ?: "")
        req.enqueueCall { }
    }

    fun setShowWealth(isShow: Boolean) {
        // The flag named autoScroll is the one that gates wealth badges. The full refresh redraws
        // every row with the new setting, unlike bindAutoScroll.
        autoScroll = isShow
        notifyDataSetChanged()
    }

    fun trackEvent(buttonContent: String, mutualObjectId: String?, isSuccess: Boolean) {
        // Nothing is tracked when no MomentTracker is registered with the ServiceLocator.
        val tracker = ServiceLocator.getService(MomentTracker::class.java) ?: return
        val event = AnalyticsEvent("mutual_click_template")
        event.put("\$title", "public_audio")
        event.put("\$element_content", buttonContent)
        event.put("mutual_click_is_success", isSuccess)
        event.put("mutual_object_id", mutualObjectId)
        // The room id is the current room from DranoLorState, not a value taken from any message.
        event.put("attachment_id", DranoLorState.liveRoom?.id)
        tracker.track(event)
    }

    fun findActivity(context: Context?): Activity? {
        if (context == null) return null
        var current: Context? = context
        // Walks the ContextWrapper chain through baseContext until an Activity turns up. A context
        // that is not a wrapper ends the loop, and the method returns null.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    fun bindImBindReqIm(item: PublicLiveChatMsgBean?, holder: ImBindReqIMHolder) {
        // The text is drawn first without the gift picture, so the row is complete at once. The
        // loader callback then redraws only the gift line when the icon arrives.
        bindImBindReqText(item, holder)
        bindImBindRequest(item, holder, null)
        val path = item?.giftSend?.gift?.icon_url
        // The gift id, not the sender id, is the tag here, and onImBindGiftLoaded matches against
        // it.
        holder.contentView.tag = item?.giftSend?.gift?.id

        ImageLoader.loadBitmapFromUrl(
            context,
            path,
            dpToPx(20),
            dpToPx(20),
            false
        ) { bmp ->
            onImBindGiftLoaded(holder, item, bmp)
        }
    }

    fun bindImBindReqText(item: PublicLiveChatMsgBean?, holder: ImBindReqIMHolder) {
        val builder = SpannableStringBuilder()

        // The badge needs both a level and a class above zero, and the wealth flag set. Missing
        // wealth info counts as 0 and so gives no badge.
        val wealthLevel = item?.member?.wealth_info?.wealth_lv ?: 0
        val wealthClass = item?.member?.wealth_info?.wealth_class ?: 0
       if (autoScroll && wealthLevel > 0 && wealthClass > 0){
           val levelSpan = buildLevelBadge(wealthLevel, wealthClass)
           builder.append(levelSpan)
        }

        // 1. 发送者（带点击）
        val sender = truncateName(item?.giftSend?.member?.nickname)
        // The sender's name has already been cut to three characters by truncateName.
        // buildClickableName makes it bold, gold and clickable, opening that member through the
        // listener.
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

        // LinkMovementMethod is what lets the ClickableSpans receive taps. Without it the names
        // would be drawn but would not respond. Every row with clickable spans below sets it for
        // the same reason.
        holder.titleView.movementMethod = LinkMovementMethod.getInstance()
        holder.titleView.setText(builder, TextView.BufferType.SPANNABLE)

    }

    // 构建你的 levelSpan
    fun buildLevelBadge(level: Int, cls: Int): SpannableStringBuilder {
        val spannable = SpannableStringBuilder()
        // A level of 0 or below gives an empty builder, so callers can append the result without
        // checking.
        if (level < 1) return spannable
        val text = "Lv.$level"
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.color = context.resources.getColor(ResourceIdsA.primaryId)
        // Text size is 8 × display density, that is 8 dp in pixels.
        paint.textSize = 8 * context.resources.displayMetrics.density

        val textBounds =  Rect()
        paint.getTextBounds(text, 0, text.length, textBounds)

        // The badge bitmap is 46 × 14 dp whatever the number of digits in the level. The text
        // bounds are measured only to centre the text inside it.
        val height = ScreenUtils2.dp2px(14f)
        val width = ScreenUtils2.dp2px(46f)

        if (width > 0) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The background is the wealth icon that LevelIconProvider picks for the class,
            // stretched over the whole bitmap.
            val icon = context.resources.getDrawable(LevelIconProvider.getWealthIcon(cls))
            icon?.bounds = Rect(0, 0, width, height)
            icon?.draw(canvas)
            paint.isFakeBoldText = true
            paint.textSkewX = -0.15f
            // Horizontally the text is centred and then shifted 3 dp right. Vertically the
            // baseline sits at height / 2 + (|ascent| − descent) / 2, which centres the glyph box.
            // Example: height 42 px, ascent −24 and descent 6 give a baseline of 21 + 9 = 30.
            canvas.drawText(text, (width - textBounds.width()) / 2f + dpToPx(3),
                canvas.height / 2f + (abs(paint.ascent()) - paint.descent()) / 2, paint)

            val span = BaselineImageSpan(context, bitmap)

            // Example: level 12 appends "Lv.12", a space and a zero-width space. The image span
            // covers only the five characters of "Lv.12", so the picture replaces them, and the
            // space after it keeps a gap before what follows.
            spannable.append(text)
            spannable.append(" \u200B")
            spannable.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannable
    }

    fun buildSpaceSpan(dp: Int): SpannableString {
        // A blank bitmap px wide and 1 px high serves as a fixed-width gap. coerceAtLeast(1) keeps
        // createBitmap, which rejects a zero width, from getting one.
        val px = dpToPx(dp).coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(px, 1, Bitmap.Config.ARGB_8888)
        val span = BaselineImageSpan(context, bitmap)
        val spannable = SpannableString(" ")
        spannable.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Relations 1 to 4 pick their own background. -1, meaning no relation from
     * findIntimacyRelation, and any other value pick the default.
     */
    fun relationToIcon(rel: Int): Int = when (rel) {
        1 -> ResourceIds.iconRelation1; 2 -> ResourceIds.iconRelation2
        3 -> ResourceIds.iconRelation3; 4 -> ResourceIds.iconRelation4
        else -> ResourceIds.iconRelationDefault
    }

    fun buildAvatarSpan(bmp: Bitmap?): SpannableStringBuilder {
        val sb = SpannableStringBuilder()
        // An 18 dp square: the avatar background fills it, and the avatar is drawn inset 1 dp on
        // each side, from 1 to 17 dp, leaving a thin ring of background.
        val h = dpToPx(18);
        val w = dpToPx(18)
        if (w <= 0) return sb
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        ResourcesCompat.getDrawable(context.resources, ResourceIds.avatarBackground, null)
            ?.apply { bounds = Rect(0, 0, w, h) }?.draw(canvas)
        bmp?.let {
            BitmapDrawable(context.resources, it).apply {
                bounds = Rect(dpToPx(1), dpToPx(1), dpToPx(17), dpToPx(17))
                draw(canvas)
            }
        }
        // "<img>" is placeholder text. The span covers its five characters (0 to 5), and the
        // trailing space stays as a gap. A null bitmap still gives the background ring alone.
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
        // The tag icon is drawn into a 19.4 × 14 dp bitmap. The span covers the space and the
        // zero-width space, two characters.
        val h = ScreenUtils2.dp2px(14f);
        val w = ScreenUtils2.dp2px(19.4f)
        if (w <= 0) return sb
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        context.resources.getDrawable(ResourceIds.tagIcon)
            ?.apply { bounds = Rect(0, 0, w, h) }?.draw(canvas)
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
        // The TextView is handed to UrlDrawableLoader together with the URL. The drawable is
        // requested at 14 dp square and centred on the line by CenteredImageSpan.
        val drawable = UrlDrawableLoader(context, tv).fetchDrawable(pendantUrl, w, h)
        sb.append(" \u200B").setSpan(
            CenteredImageSpan(drawable), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return sb
    }

    /** The follow went through: the follow button shows the followed state. */
    private fun setFellowSuccess(tvAction: TextView) {
        tvAction.isSelected = true
        tvAction.text = "已关注"
    }

    private fun bindMemberName(
        member: Member?,
        tvAction: TextView
    ) {
        // Sends a follow request for member and, when it goes through, switches tvAction to the
        // followed state. The attention rows call this from their follow button.
        val id = member?.id
        if (Utils.isNullish(id)) {
            return
        }

        if (id == null || StringUtils4.isBlank(id)) {
            ToastUtils.show("操作失败，未获取到对方信息！")
            GiftModule.getGiftModule().e("ChatListAdapter", "applyFollow failed, targetId id empty,return!")
            return
        }

        val body = ApplyRequestBean()
        body.target_id = id
        // The request body is type 1, the target id and, below, the current room id.
        body.type = 1
        try {
            // A room id that is not a number makes toInt throw. The catch then leaves room_id at
            // the bean's default value.
            body.room_id = DranoLorState.instance.getLiveRoom()?.id?.toInt() ?: -1
        } catch (t: Throwable) {
        }
        ApiClient.instance.getDefaultService(DranoLorApi::class.java).followMember(body).apply {
            // 监听关注事件
            enqueue(object : Callback<ResponseBaseBean<Int?>> {

                override fun onResponse(
                    call: Call<ResponseBaseBean<Int?>>,
                    response: Response<ResponseBaseBean<Int?>>
                ) {
                    try {
                        if (!response.isSuccessful) {
                            ToastUtils.show("关注失败")
                            return
                        }
                        // Codes 0 and 400060 both end in the followed state. Any other code shows
                        // the server's error text in a toast.
                        if (response.body()?.code == 0 || response.body()?.code == 400060) {
                            // 关注成功
                            setFellowSuccess(tvAction)
                        } else {
                            ToastUtils.show("" + response.body()?.error)
                        }
                    } catch (t: Throwable) {
                        // Any exception while the answer is handled ends in a generic toast and a
                        // log line instead of leaving the callback.
                        ToastUtils.show("产生错误")
                        GiftModule.getGiftModule().e("ChatListAdapter", "关注接口回调，处理事件时，产生错误: $t")
                    }
                }

                override fun onFailure(call: Call<ResponseBaseBean<Int?>>, t: Throwable) {
                    ToastUtils.show("关注失败")
                }
            })
        }
    }

    private fun findIntimacyRelation(member: DranoLorMember?): Int {
        // Looks the member up by id in the cached friend map. A missing member or entry gives -1,
        // which the join-room binders treat as no relation.
        val ralrirelFriendBean =
            RalrirelFriendCache.getFriends()[member?.id]
        return ralrirelFriendBean?.intimacy_relation ?: -1
    }

    private fun bindImBindRequest(
        chat: PublicLiveChatMsgBean?,
        holder: ImBindReqIMHolder,
        giftBitmap: Bitmap?
    ) {
        val sb = SpannableStringBuilder()
        val pre = buildTextSpan("赠送了")
        sb.append(pre)
        // Without a bitmap the gift picture is simply left out. The load callback later redraws
        // the line with it.
        if (giftBitmap != null) {
            val giftSpan = buildGiftSpan(giftBitmap)
            sb.append(giftSpan)
        }
        val giftName = chat?.giftSend?.gift?.name ?: ""
        val sss = buildTextSpan(giftName)
        sb.append(sss)

        val relation = chat?.giftSend?.gift?.extra?.intimacy_relation ?: 0
        var relationName = relationLabel(relation)
        // An unknown relation, for which relationLabel gives an empty string, falls back to the
        // label used for relation 1, so relations 0 and 1 read the same here.
        if (relationName.isEmpty()) {
            relationName = "CP"
        }
        sb.append(buildTextSpan("，发送${relationName}申请"))
        // Only contentView is set here. titleView is drawn separately by bindImBindReqText.
        holder.contentView.setText(sb, TextView.BufferType.SPANNABLE)
    }

    private fun buildTextSpan(text: String): SpannableString {
        val span = SpannableString(text)
        // Empty text gets no span, and the caller appends an empty string.
        if (text.isEmpty()) return span
        span.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return span
    }

    private fun bindKeepsakeGift(
        chat: PublicLiveChatMsgBean?,
        holder: KeepsakeGiftHolder,
        avatarBitmap: Bitmap?,
        giftBitmap: Bitmap?
    ) {
        val sb = SpannableStringBuilder()
        val nickname = chat?.giftSend?.member?.nickname ?: ""
        // 第一个人昵称
        val nameSb = SpannableString("$nickname ")
        // The bold span and the click span both cover the name plus its trailing space, which is
        // why the end is nickname.length + 1.
        nameSb.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            nickname.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val nameClickListener =
            object : BaseClickableSpan(Color.parseColor("#FEDB7C")) {
                override fun onClick(widget: View) {
                    this@ChatListAdapter.listener?.clickNickname(
                        DranoLorMember.fromMember(
                            chat?.giftSend?.member
                        )
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                }
            }
        nameSb.setSpan(nameClickListener, 0, nickname.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append(nameSb)
        sb.append("向")

        // 第二个人昵称
        var targets = chat?.giftSend?.targets
        // The targets list is used when it has entries. An empty or null list falls back to the
        // single target, and with neither the name part stays empty.
        if ((targets?.size ?: 0) <= 0) {
            targets = ArrayList<Member>().apply {
                chat?.giftSend?.target?.also { add(it) }
            }
        }
        targets?.also { list ->
            list.forEachIndexed { idx, member ->
                val name2 = member.nickname ?: ""
                val nameSb2 = SpannableString(name2)
                nameSb2.setSpan(StyleSpan(Typeface.BOLD), 0, name2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val nameClickListener2 =
                    object : BaseClickableSpan(Color.parseColor("#FEDB7C")) {
                        override fun onClick(widget: View) {
                            this@ChatListAdapter.listener?.clickNickname(
                                DranoLorMember.fromMember(
                                    member
                                )
                            )
                        }
                    }
                nameSb2.setSpan(nameClickListener2, 0, name2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.append(nameSb2)

                // Names are joined by "、", and the last one is followed by a space.
                if (idx == list.size - 1) {
                    sb.append(" ")
                } else {
                    sb.append("、")
                }
            }
        }

        // 礼物
        sb.append("赠送了")
        // The gift icon is optional and is preceded by a space when present.
        if (giftBitmap != null) {
            val giftSpan = buildGiftSpan(giftBitmap)
            sb.append(" ")
            sb.append(giftSpan)
        }
        val giftName = chat?.giftSend?.gift?.name ?: ""
        val giftNameSpan = SpannableString(giftName).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        sb.append(giftNameSpan)

        sb.append("，")
        sb.append("\n")

        // Relation 0 or an unknown relation gives an empty label here, with no fallback as in
        // bindImBindRequest. What a tap on the request line does is decided by ColoredClickSpanD.
        val relation = chat?.giftSend?.gift?.extra?.intimacy_relation ?: 0
        var relationName = relationLabel(relation)
        val messageStr = "发送${relationName}申请"
        val clickStr = SpannableString(messageStr)
        val actionClickListener =
            ColoredClickSpanD(Color.parseColor("#FEDB7C"))
        clickStr.setSpan(actionClickListener, 0, messageStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append(clickStr)

        holder.contentView.movementMethod = LinkMovementMethod.getInstance()
        holder.contentView.setText(sb, TextView.BufferType.SPANNABLE)
    }

    private fun bindBlindBoxGift(
        chat: PublicLiveChatMsgBean?,
        holder: BlindBoxSendGiftHolder,
        avatarBitmap: Bitmap?,
        giftBitmap: Bitmap?
    ) {
        val sb = SpannableStringBuilder()
        if (avatarBitmap != null) {
            val avatarSpan = buildAvatarSpan(avatarBitmap)
            sb.append(avatarSpan)
        }
        // Self is detected here by comparing the sender with UserSession.getUserId(), while the
        // plain and bless gift rows compare with getMemberId(). When it matches, "我 " replaces the
        // name.
        val isMyself: Boolean
        // 第一个人昵称
        val nickname = if (chat?.giftSend?.member?.id == UserSession.getUserId()) {
            isMyself = true
            "我 "
        } else {
            isMyself = false
            val nickname = chat?.giftSend?.member?.nickname ?: ""
            "$nickname "
        }
        val nameSb = SpannableString(nickname)
        val nameClickListener =
            object : BaseClickableSpan(Color.parseColor("#FEDB7C")) {
                override fun onClick(widget: View) {
                    this@ChatListAdapter.listener?.clickNickname(
                        DranoLorMember.fromMember(
                            chat?.giftSend?.member
                        )
                    )
                }
            }
        nameSb.setSpan(nameClickListener, 0, nickname.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append(nameSb)
        sb.append("从")

        // A missing box name falls back to a fixed default.
        val gifBoxName = chat?.giftSend?.blind_box_name ?: "许愿精灵"
        sb.append("【$gifBoxName】")
        sb.append("开出价值")
        // The value shown is the price of blind_box_gift, the gift that came out of the box, or 0
        // when it is missing.
        val totalPrice = chat?.giftSend?.blind_box_gift?.price ?: 0
        sb.append("${totalPrice}金币" + "的 ")
        val gifBoxGiftName = chat?.giftSend?.blind_box_gift?.name ?: ""
        sb.append(gifBoxGiftName)
        if (giftBitmap != null) {
            val giftSpan = buildGiftSpan(giftBitmap)
            sb.append(giftSpan)
        }
        sb.append("送给了")

        // 第二个人昵称
        var targets = chat?.giftSend?.targets
        if ((targets?.size ?: 0) <= 0) {
            targets = ArrayList<Member>().apply {
                chat?.giftSend?.target?.also { add(it) }
            }
        }
        targets?.also { list ->
            list.forEachIndexed { idx, member ->
                val name2 = member.nickname ?: ""
                val nameSb2 = SpannableString(name2)
                val nameClickListener2 =
                    object : BaseClickableSpan(Color.parseColor("#FEDB7C")) {
                        override fun onClick(widget: View) {
                            this@ChatListAdapter.listener?.clickNickname(
                                DranoLorMember.fromMember(
                                    member
                                )
                            )
                        }
                    }
                nameSb2.setSpan(nameClickListener2, 0, name2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.append(nameSb2)
                // Each receiver shows its own count, and a missing gift_num counts as 1.
                val giftCount = member.gift_num ?: 1
                sb.append(" x$giftCount")
                if (idx == list.size - 1) {
                    sb.append(" ")
                } else {
                    sb.append("、")
                }
            }
        }

        val giftPrice = chat?.giftSend?.gift?.price ?: 0
        // The wealth line appears only for the sender and only when giftSend.gift has a price
        // above 0 and no_show_wealth is not set.
        if (isMyself && giftPrice > 0) {
            // 增加展示我的获得
            if (!(chat?.giftSend?.gift?.extendParsed?.no_show_wealth ?: false)) {
                sb.append("\n我的")
                // Example: price 10 and receivers with gift_num 3 and null give totalNum 3 + 1 = 4
                // and a wealth line of +40.
                val totalNum = targets?.sumOf { it.gift_num ?: 1 } ?: 0
                val total = (chat?.giftSend?.gift?.price ?: 0) * totalNum
                val wealthValBoostMsg = "财富值 +${total}"
                val boostSpan = SpannableString(wealthValBoostMsg).apply {
                    setSpan(
                        ColoredClickSpanB(Color.parseColor("#FEDB7C")),
                        0,
                        wealthValBoostMsg.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                sb.append(boostSpan)
            }
        }

        // Income line: taken from the first receiver that is the current user and has a
        // sharing_balance above 0. The amount shown is sharing_balance divided by ten, followed by
        // the coin word.
        targets?.firstOrNull { singleMember ->
            singleMember.id == UserSession.getUserId() && singleMember.sharing_balance > 0
        }?.also { singleMember -> // 贡献值营收
            sb.append("\n我获得")
            val balance = (singleMember.sharing_balance / 10).toString() + "金币"
            val boostSpan = SpannableString(balance).apply {
                setSpan(
                    ColoredClickSpanC(Color.parseColor("#FEDB7C")),
                    0,
                    balance.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            sb.append(boostSpan)
        }

        holder.nameView.movementMethod = LinkMovementMethod.getInstance()
        holder.nameView.setText(sb, TextView.BufferType.SPANNABLE)
    }

    fun setLastSeenId(seenId: Long) {
        // 先找到这个 id 的 position
        messages?.forEachIndexed { index, publicLiveChatMsgBean ->
        if (publicLiveChatMsgBean.addTimeStamp == seenId && publicLiveChatMsgBean.meta_type == "dice") {
                // Only a dice message whose addTimeStamp equals seenId counts. The first match is
                // marked and rebound, and the return ends the whole function, because
                // forEachIndexed is inline, not just the lambda.
                lastSeenId = seenId
                notifyItemChanged(index)
                return
            }
        }

    }

    /**
     * Read once from the session, like currentMemberId, but setCurrentMemberId does not change it.
     * bindAddFriendApply compares against this field rather than currentMemberId.
     */
    var currentPlayerId: String? = UserSession.getMemberId()

    /**
     * 申请玩伴
     */
    class AddPlaymateHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        // bindAddPlaymate fills descriptionView and buttonView. The two nullable fields look up
        // other ids in the same self_message_item layout.
        var descriptionView: TextView = view.findViewById(DranoLorApiConstants.tv_desc)
        val buttonView: TextView = view.findViewById(DranoLorApiConstants.tv_add_playmate)
        var contentTv: TextView? = view.findViewById(R.id.self_message_content_tv)
        var button: TextView? = view.findViewById(R.id.self_message_btn)
    }

    /**
     * 成为玩伴
     */
    class AddFriendApplyHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * titleView takes the result text when showType is 1, and messageView takes the request
         * text otherwise. agreeView is the agree button whose visibility and text margin
         * onBindViewHolder sets. contentView and nameTv both look up R.id.tv_content.
         */
        val titleView: TextView = view.findViewById(DranoLorApiConstants.tv_content)
        var messageView: TextView = view.findViewById(DranoLorApiConstants.tv_message)
        var contentView = view.findViewById<TextView>(R.id.tv_content)
        var agreeView = view.findViewById<TextView>(R.id.tv_agree)
        var nameTv: TextView? = view.findViewById(R.id.tv_content)
        var messageTv: TextView? = view.findViewById(R.id.tv_message)
    }

    private fun bindSendGift2(
        bean: PublicLiveChatMsgBean?, holder: SendGiftHolder,
        avatarBitmap: Bitmap?, giftBitmap: Bitmap?,
    ) {
        val builder = SpannableStringBuilder()
        if (avatarBitmap != null) {
            builder.append(buildAvatarSpan(avatarBitmap))
        }
        // 赠送者
        val senderIsMine = bean?.giftSend?.member?.id == UserSession.getMemberId()
        // The sender is shown as "我 " when its id is the current member's id. The span keeps the
        // trailing space inside its click range.
        val senderName = if (senderIsMine) "我 " else "${bean?.giftSend?.member?.nickname ?: ""} "
        builder.append(SpannableString(senderName).apply {
            setSpan(object :
                BaseClickableSpan(android.graphics.Color.parseColor("#FEDB7C")) {
                @SensorsDataInstrumented
                override fun onClick(widget: View) {
                    listener?.clickNickname(
                        DranoLorMember.fromMember(
                            bean?.giftSend?.member
                        )
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }
            }, 0, senderName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        })
        builder.append("给 ")
        // 接受者
        var receivers: MutableList<Member>? = bean?.giftSend?.targets?.toMutableList()
        // A copy of targets, or the single target when targets is empty. Its size also feeds the
        // wealth sum below.
        if ((receivers?.size ?: 0) <= 0) {
            receivers = ArrayList()
            bean?.giftSend?.target?.let {
                receivers.add(it)
            }
        }
        receivers?.forEachIndexed { index, member ->
            builder.append(SpannableString(member.nickname ?: "").apply {
                setSpan(object :
                    BaseClickableSpan(android.graphics.Color.parseColor("#FEDB7C")) {
                    @SensorsDataInstrumented
                    override fun onClick(widget: View) {
                        listener?.clickNickname(
                            DranoLorMember.fromMember(
                                member
                            )
                        )
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                    }
                }, 0, (member.nickname ?: "").length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
            builder.append(if (index == receivers.size - 1) " " else "、")
        }
        // 礼物
        builder.append("送上祝福 ")
        builder.append(bean?.giftSend?.gift?.name ?: "")
        if (giftBitmap != null) {
            builder.append(" ")
            builder.append(buildGiftSpan(giftBitmap))
        }
        // 连击
        val giftCount = 1
        // Bless gifts always show x1, since the count is a fixed 1 and is not read from the
        // message.
        builder.append("x$giftCount")
        if (senderIsMine) {
            val giftPrice = bean?.giftSend?.gift?.price ?: 0
            if (giftPrice > 0) {
                // Gifts with cost_type 1 and gifts with no_show_wealth set get no wealth line.
                if (bean?.giftSend?.gift?.cost_type != 1 && bean?.giftSend?.gift?.extendParsed?.no_show_wealth != true) {
                    builder.append("\n")
                    // Example: price 52 and three receivers give 52 × 1 × 3 = +156.
                    val message = "我的 财富值 +${giftPrice * giftCount * (receivers?.size ?: 0)}"
                    builder.append(SpannableString(message).apply {
                        setSpan(ColoredClickSpan(Color.parseColor("#FEDB7C")), 0, message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    })
                }
            }
        }
        // 将消息内容设置到 textview
        holder.giftCountView.movementMethod = LinkMovementMethod.getInstance()
        holder.giftCountView.setText(builder, TextView.BufferType.SPANNABLE)

    }

    private fun bindKeepsakeGift2(
        bean: PublicLiveChatMsgBean,
        holder: KeepsakeGiftHolder
    ) {
        // The text colour becomes gold, then the same two-step bind as the keepsake branch of
        // onBindViewHolder runs: first the text without pictures, then the load that redraws it
        // with the icon.
        holder.contentView?.setTextColor(Color.parseColor("#FEDB7C"))
        bindKeepsakeGift(bean, holder, null, null)
        bindKeepsakeGift(bean, holder)
    }

    private fun bindAddPlaymate(bean: PublicLiveChatMsgBean, holder: AddPlaymateHolder?) {
        // Fixed texts. A tap on the button is handled by AddPlaymateClickListener, which is built
        // with this message.
        holder?.descriptionView?.text = "一起上麦这么久，可以加对方玩伴方便沟通"
        holder?.buttonView?.text = "加玩伴"
        holder?.buttonView?.setOnClickListener(AddPlaymateClickListener(bean))
    }

    private fun bindAddFriendApply(bean: PublicLiveChatMsgBean?, holder: AddFriendApplyHolder) {
        val builder = SpannableStringBuilder()
        // Compares with currentPlayerId. Whichever party is the current player is shown as "我 ",
        // and both names are gold and clickable.
        val senderIsMine = bean?.sender?.id == currentPlayerId
        val senderName = if (senderIsMine) "我 " else "${bean?.sender?.nickname ?: ""} "
        builder.append(SpannableString(senderName).apply {
            setSpan(object :
                BaseClickableSpan(Color.parseColor("#FEDB7C")) {
                @SensorsDataInstrumented
                override fun onClick(widget: View) {
                    listener?.clickNickname(
                        DranoLorMember.fromMember(
                            bean?.sender
                        )
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }
            }, 0, senderName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        })
        builder.append("同意 ")
        val receiverIsMine = bean?.receiver?.id == currentPlayerId
        val receiverName = if (receiverIsMine) "我 " else "${bean?.receiver?.nickname ?: ""} "
        builder.append(SpannableString(receiverName).apply {
            setSpan(object :
                BaseClickableSpan(Color.parseColor("#FEDB7C")) {
                @SensorsDataInstrumented
                override fun onClick(widget: View) {
                    listener?.clickNickname(
                        DranoLorMember.fromMember(
                            bean?.receiver
                        )
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }
            }, 0, receiverName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        })
        // "他们" is inserted only when neither the sender nor the receiver is the current player.
        builder.append(
            "的申请 恭喜${
                if (senderIsMine || bean?.receiver?.id == currentPlayerId) "" else "他们"
            }成为玩伴"
        )
        // 将消息内容设置到 textview
        holder.titleView.movementMethod = LinkMovementMethod.getInstance()
        holder.titleView.setText(builder, TextView.BufferType.SPANNABLE)
    }

    private fun bindJoinRoom(bean: PublicLiveChatMsgBean?, holder: JoinRoomHolder) {
        // The bless variant says the member entered to send blessings; every other join uses
        // bindJoinRoom2.
        if (bean?.come_from == "bless") {
            bindJoinRoomMessage(bean, holder)
        } else {
            bindJoinRoom2(bean, holder)
        }
    }

    private fun loadAvatar(view: ImageView?, member: DranoLorMember?, pet: Pet? = null) {
        Logger.info("ChatListAdapter", "loadAvatar::pet=$pet member=${member?.id}")
        // avatar_url is preferred, with avatar as the fallback. The click listener is built with
        // both the pet and the member.
        loadImage(view, member?.avatar_url ?: member?.avatar, isCircle = true)
        view?.setOnClickListener(LoadAvatarClickListener(pet, member))
    }

    fun relationLabel(relation: Int): String {
        // Labels for relations 1 to 4. Anything else, including -1, gives an empty string, which
        // bindImBindRequest tests for.
        return when (relation) {
            1 -> "CP"
            2 -> "闺蜜"
            3 -> "铁铁"
            4 -> "知己"
            else -> ""
        }
    }

    class InviteAddPlaymateHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * bindInviteHolder fills tipText and inviteButton. The remaining fields look up other
             * ids in the same self_message_item layout.
             */
            val tipText: TextView = view.findViewById(DranoLorApiConstants.inviteTipText)
        val inviteButton: TextView = view.findViewById(DranoLorApiConstants.inviteButton)
        val descriptionView: TextView = itemView.findViewById(R.id.desc)
        val buttonView: TextView = itemView.findViewById(R.id.action)
        // 标题
        var tvTitle: TextView? = itemView.findViewById(R.id.tv_title)
        // 描述
        var tvContent: TextView? = itemView.findViewById(R.id.tv_content)
    }

    fun bindMessageText(bean: PublicLiveChatMsgBean?, view: TextView, nicknameOnly: Boolean = false) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.breakStrategy = Layout.BREAK_STRATEGY_HIGH_QUALITY
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL
        }

        // These two flags pick one of three layouts. With a colour nickname: a gradient name, then
        // separator and content. With a pendant and no colour nickname: a highlighted name, the
        // pendant image, then a gold separator and the content. Otherwise, plain: a highlighted
        // "name + separator" followed by the content.
        val colorNickFlag = if (bean?.member?.brand?.color_nick.isNullOrEmpty()) 0 else 1
        val pendantFlag = if (bean?.member?.brand?.pendant?.image_url.isNullOrEmpty()) 0 else 1
        val nickname = bean?.member?.nickname ?: ""
        // needShowColon picks a full-width colon; otherwise a plain space separates the name from
        // the content.
        val separator = if (bean?.needShowColon == true) "：" else " "
        // Example, plain case: nickname "Ann", colon on and content "hi" give prefix "Ann：" and
        // fullText "Ann：hi". buildHighlightText then colours and links the first four characters.
        val prefix = when {
            colorNickFlag != 0 -> separator
            pendantFlag != 0 -> nickname
            else -> nickname + separator
        }
        // In the pendant case the separator moves over to the content side, because the pendant
        // image sits between the name and the separator.
        val content = if (colorNickFlag == 0 && pendantFlag != 0) {
            separator + (bean?.meta?.content ?: "")
        } else {
            bean?.meta?.content ?: ""
        }
        var fullText = prefix + content
        // 只展示昵称部分，不带消息内容
        if (nicknameOnly) {
            // nicknameOnly drops the content. TextHolder uses this for its name line and sets the
            // content in its own view.
            fullText = if (colorNickFlag == 0 && pendantFlag != 0) nickname else prefix
        }

        //是否展示财富等级
        val wealthFlag = if ((bean?.member?.wealth_info?.wealth_lv
                ?: 0) > 0 && autoScroll
        ) 1 else 0
        // The wealth badge needs a level above 0 and the autoScroll flag. The new-member icon
        // appears only when that badge does not.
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
        val mengNewSpan = if (wealthFlag == 0 && (isMengNew == true)) buildIconSpan() else null
        //勋章
        val medalSpan = if (medal.isNullOrEmpty()) null else buildMedalSpan(medal, view)
        val titleSpan = if (title.isNullOrEmpty()) null else buildTitleSpan(title, view)

        //昵称
        val colorNickSpan = if (colorNickFlag != 0) {
            // Colour strings that Color.parseColor rejects are dropped by runCatching. If all of
            // them are rejected the array is empty, not null, and buildColorNickname falls back to
            // white with no gradient.
            buildColorNickname(
                bean?.member?.nickname,
                bean?.member?.brand?.color_nick?.mapNotNull { runCatching { Color.parseColor(it) }.getOrNull() }?.toIntArray() ?: intArrayOf(Color.WHITE)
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
            // Only the separator, 0 to separator.length, is gold. With nicknameOnly the string is
            // the separator alone.
            SpannableString(if (nicknameOnly) separator else content).apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FEDB7C")),
                    0,
                    separator.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            // In the colour-nickname case the prefix is just the separator, so only its first
            // occurrence in fullText becomes gold and clickable.
            buildHighlightText(prefix, fullText) {
                listener?.clickNickname(bean?.member, bean?.pet)
            }
        }
        // The append order fixes the visual order: wealth badge, new-member icon, medal, title, pk
        // tag, colour name, plain name, pendant, then content.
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
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    fun bindSkillRelease(bean: PublicLiveChatMsgBean, holder: SkillReleaseHolder) {
        // Starts the avatar load, then draws the text at once without the avatar. The load
        // callback redraws it with the avatar.
        bindSkillReleaseLoad(bean, holder)
        bindSkillRelease(bean, holder, null)
    }

    fun bindInviteHolder(data: PublicLiveChatMsgBean?, holder: InviteAddPlaymateHolder?) {
        holder?.tipText?.text = "一起上麦这么久，邀请对方加你玩伴"
        holder?.inviteButton?.text = "邀他试试"
        holder?.inviteButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // The invite goes to the message's target, and a null target makes sendTrystInvite
                // return early. A fixed analytics event is reported after it either way.
                sendTrystInvite(data?.target)
                EventTracker.reportEvent("invite_wanban_nv", "invite_wanban_nv", "invite_wanban_nv")
            }
        })
    }

    // 好友关系标识
    fun buildRelationBadge(relation: Int): SpannableStringBuilder {
        // A 28 × 14 dp bitmap: the relation icon as background when getRelationIconRes knows the
        // relation, with the label drawn bold, centred and nudged 1 dp to the left.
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
            val bitmap = Bitmap.createBitmap(badgeWidth, badgeHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // getRelationIconRes gives -1 for an unknown relation, and the badge is then text on a
            // transparent bitmap.
            val drawable = if (getRelationIconRes(relation) == -1) null else
                ResourcesCompat.getDrawable(context.resources, getRelationIconRes(relation), null)
            drawable?.bounds = Rect(0, 0, badgeWidth, badgeHeight)
            drawable?.draw(canvas)
            textPaint.apply {
                isFakeBoldText = true
            }
            canvas.drawText(
                text,
                (badgeWidth - rect.width()) / 2f - 1.dp,
                canvas.height / 2f + (Math.abs(textPaint.ascent()) - textPaint.descent()) / 2,
                textPaint
            )

            val span = BaselineImageSpan(context, bitmap)
            builder.append(text)
            builder.setSpan(span, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    //追加新的消息
    fun addMessages(msgs: List<PublicLiveChatMsgBean>) {
        // Bulk append: unlike addMessage, there is no tips or attention de-duplication, no
        // addTimeStamp and no trim, followed by a full refresh.
        messages?.addAll(msgs)
        notifyDataSetChanged()
    }

    fun getMessageViewType(data: PublicLiveChatMsgBean?): Int {
        // Same faces as getDiceResId, but without trimming, so " 3" does not parse and shows face
        // 1.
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
        // The gift id comes from the module config, with 947 when the config or the field is
        // missing. The relation type is 100, and the room id falls back to 0 when it is not
        // numeric.
        val configuration = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val giftId = configuration?.audio_tryst_triadic_config?.request_friends_gift_id ?: 947
        val api = ApiClient.getDefaultService(MomentApi::class.java)
        val targetId = member.id
        val roomId = DranoLorState.instance.liveRoom?.id?.toIntOrNull() ?: 0
        // paidRelation is handled as a nullable call here, and when it is null nothing is sent.
        val call = api.paidRelation(targetId, 100, roomId, "AudioTrystTriadic", giftId)
        call?.request {
            // Success and failure are tracked with the same event name, told apart by the success
            // flag.
            onSuccess { _, _ ->
                sendTrystInviteSuccess(member)
            }
            onFailure { _, _ ->
                sendTrystInviteTrack(member)
            }
            onError { _, _ ->
            }
        }
    }

    /**
     * Agrees to the sender's playmate apply: the paid relation of type 100 with the room's friend
     * gift; the answer posts the agree event and is tracked (AgreeFriendToastCallback /
     * AgreeFriendTrackCallback).
     */
    private fun agreeFriendApply(sender: Member?) {
        val member = DranoLorMember.fromMember(sender)
        val configuration = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val giftId = configuration?.audio_tryst_triadic_config?.request_friends_gift_id ?: 947
        val roomId = DranoLorState.instance.liveRoom?.id?.toIntOrNull() ?: 0
        ApiClient.getDefaultService(MomentApi::class.java)
            .paidRelation(sender?.id, 100, roomId, "AudioTrystTriadic", giftId)
            .request {
                onSuccess(AgreeFriendToastCallback(this@ChatListAdapter, member))
                // A null result is replaced by an empty ApiResult before the tracking callback
                // runs.
                onError { call, result -> AgreeFriendTrackCallback(member).invoke(call, result ?: ApiResult()) }
            }
    }

    /** The invite went out: tracked as a successful playmate invite of member. */
    private fun sendTrystInviteSuccess(member: DranoLorMember) {
        trackEvent("invite_wanban_nv", member.id, true)
    }

    /** The invite failed: tracked as an unsuccessful playmate invite of member. */
    private fun sendTrystInviteTrack(member: DranoLorMember) {
        trackEvent("invite_wanban_nv", member.id, false)
    }

    fun buildMedalSpan(medalUrl: String, tv: TextView): SpannableStringBuilder {
        val medalBuilder = SpannableStringBuilder()
        // The medal is requested at 26 × 14 dp and aligned to the baseline, unlike the centred
        // pendant and plate spans.
        val height = dp2px(14f)
        val width = dp2px(26f)
        if (width > 0) {

            val medalDrawable = UrlDrawableLoader(context, tv).fetchDrawable(medalUrl, width, height)
            val span = BaselineImageSpan(medalDrawable)

            medalBuilder.append(" \u200b") // 空格加零宽字符作为占位
            medalBuilder.setSpan(
                span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return medalBuilder
    }

    /** The member's title image (brand title url) as an image span in front of the name, 40x14dp. */
    fun buildTitleSpan(titleUrl: String, tv: TextView): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val drawable = UrlDrawableLoader(context, tv).fetchDrawable(titleUrl, dp2px(40f), dp2px(14f))
        builder.append(" \u200b")
        builder.setSpan(BaselineImageSpan(drawable), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * The nickname in the member's nick colours (a left-to-right gradient, one colour = plain),
     * clickable; an empty name gives an empty span.
     */
    fun buildColorNickname(nickname: String?, colors: IntArray, onClick: () -> Unit): SpannableString {
        val text = nickname ?: ""
        val result = SpannableString(text)
        if (text.isEmpty()) return result
        result.setSpan(object : BaseClickableSpan(colors.firstOrNull() ?: Color.WHITE) {
            override fun onClick(widget: View) {
                onClick()
            }

            override fun updateDrawState(ds: android.text.TextPaint) {
                super.updateDrawState(ds)
                if (colors.size > 1) {
                    // The gradient runs from x = 0 to the measured width of the text, so the
                    // colours spread across the whole name. Example: red and blue fade from red at
                    // the first letter to blue at the last. With a single colour, no shader is set
                    // and the plain span colour stays.
                    ds.shader = android.graphics.LinearGradient(0f, 0f, ds.measureText(text), 0f,
                        colors, null, android.graphics.Shader.TileMode.CLAMP)
                }
            }
        }, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return result
    }

    class PacketRainAssistHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * bindPacketRainAssist uses iconImage and hintView.
         */
        val iconImage: ImageView = view.findViewById(R.id.iv_packet_rain_assist)
        val hintView: TextView = view.findViewById(R.id.tv_packet_rain_assist)
        val avatarView: ImageView = itemView.findViewById(R.id.title)
        val nameView: TextView = itemView.findViewById(R.id.name)
        val timeView: TextView = itemView.findViewById(R.id.frame)
        val icon: ImageView = itemView.findViewById(R.id.iv_icon)
        val tip: TextView = itemView.findViewById(R.id.tv_title)
    }

    fun buildColorDrawable(colorStr: String): GradientDrawable {
        return GradientDrawable().apply {
            // A "#RRGGBB" colour gets a translucent fill of the same colour
            val color = if (colorStr.length == 7 && colorStr.startsWith("#")) "#33${colorStr.substring(1)}" else colorStr
            // Example: "#FF8800" gives the fill "#33FF8800", alpha 0x33, and a 1 dp stroke of the
            // opaque colour. An eight-digit colour is used as it is for both. A string
            // Color.parseColor cannot read makes it throw.
            setColor(Color.parseColor(color))
            setStroke(1.dpToPx(), Color.parseColor(colorStr))
            cornerRadius = 6.dpToPx().toFloat()
        }
    }

    @DrawableRes
    fun getRelationIconRes(relation: Int): Int {
        // -1 is the no-icon value that buildRelationBadge checks before it loads a drawable.
        return when (relation) {
            1 -> R.drawable.ic_chat_relation_1
            2 -> R.drawable.ic_chat_relation_2
            3 -> R.drawable.ic_chat_relation_3
            4 -> R.drawable.ic_chat_relation_4
            else -> -1
        }
    }

    fun setListener(listener: ChatItemListener?) {
        this.listener = listener
    }

    fun markAllRead() {
        // Only the flags change, with no notify. getUnreadCount reads these same flags.
        messages?.forEach { it.isRead = true }
    }

    fun buildPlateSpan(plateUrl: String, tv: TextView): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            // The brand title plate is 42 × 14 dp and centred. The join-room rows use it, while
            // bindMessageText uses buildTitleSpan at 40 × 14 dp, baseline-aligned.
            val drawableHeight = 14f.dpToPx().toFloat()
            val drawableWidth = 42f.dpToPx().toFloat()
            if (drawableWidth > 0) {
                val drawable =
                    UrlDrawableLoader(context, tv).fetchDrawable(plateUrl,
                        drawableWidth.toInt(), drawableHeight.toInt()
                    )
                val imageSpan = CenteredImageSpan(drawable)
                append(" \u200b")
                setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    fun bindFleetInvite(data: PublicLiveChatMsgBean?, holder: FleetInviteHolder) {
        val leaderMember = data?.room?.ext?.leader
        val info = data?.room
        loadImage(holder.avatarView, leaderMember?.avatar_url, isCircle = true)
        holder.nameView.text = leaderMember?.nickname.orEmpty()
        // isMale true gives the blue tag. false, or a missing leader, gives the pink one.
        if (leaderMember?.isMale == true) {
            val statusTextDrawable = context.getDrawable(R.drawable.ic_fleet_invite_male)
            // Compound drawables are only drawn with bounds, so the intrinsic size is set here.
            if (statusTextDrawable != null) {
                statusTextDrawable.setBounds(
                    0, 0, statusTextDrawable.intrinsicWidth,
                    statusTextDrawable.intrinsicHeight
                )
            }
            holder.statusText.setCompoundDrawables(statusTextDrawable, null, null, null)
            holder.statusText.setNormalBackgroundColor(Color.parseColor("#36C2FF"))
            holder.statusText.setPressedBackgroundColor(Color.parseColor("#36C2FF"))
        } else {
            val statusTextDrawable = context.getDrawable(R.drawable.ic_fleet_invite_female)
            if (statusTextDrawable != null) {
                statusTextDrawable.setBounds(
                    0, 0, statusTextDrawable.intrinsicWidth,
                    statusTextDrawable.intrinsicHeight
                )
            }
            holder.statusText.setCompoundDrawables(statusTextDrawable, null, null, null)
            holder.statusText.setNormalBackgroundColor(Color.parseColor("#FF61A1"))
            holder.statusText.setPressedBackgroundColor(Color.parseColor("#FF61A1"))
        }
        // The location badge shows whenever the leader has a location object, even if its province
        // is empty.
        if ((leaderMember?.location ?: null) != null) {
            holder.badgeView.visibility = View.VISIBLE
        } else {
            holder.badgeView.visibility = View.GONE
        }
        // Example: province "A" and no area give "A - ".
        holder.timeView.text = "${leaderMember?.location?.province.orEmpty()} - ${info?.ext?.game_card?.area.orEmpty()}"
        holder.infoView.text = info?.ext?.game_card?.nickname.orEmpty()
        // All three avatar slots are hidden first, so a recycled holder does not keep avatars from
        // a room with more online members. The loop below then shows at most three.
        holder.actionIcon.visibility = View.GONE
        holder.moreIcon.visibility = View.GONE
        holder.closeIcon.visibility = View.GONE

        // Up to three online member avatars
        info?.online_avatar_list?.take(3)?.forEachIndexed { index, avatarUrl ->
            when (index) {
                0 -> {
                    holder.actionIcon?.visibility = View.VISIBLE
                    loadImage(holder.actionIcon, avatarUrl)
                }
                1 -> {
                    holder.moreIcon?.visibility = View.VISIBLE
                    loadImage(holder.moreIcon, avatarUrl)
                }
                2 -> {
                    holder.closeIcon?.visibility = View.VISIBLE
                    loadImage(holder.closeIcon, avatarUrl)
                }
            }
        }
        holder.buttonText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The join uses the room from DranoLorState, not the message's room, and pk_id
                // comes from the message. findActivity gives null when the context chain holds no
                // Activity.
                QuaraRixManager.joinRoom(
                        findActivity(context),
                        DranoLorState.liveRoom?.id?.toIntOrNull(),
                        data?.room?.ext?.pk_id
                    ) { }
            }
        })
    }

    fun bindAddFriendApply2(message: PublicLiveChatMsgBean?, holder: AddFriendApplyHolder) {
        val spannableBuilder = SpannableStringBuilder()
        val sender = this@ChatListAdapter
        // sender here is the adapter itself, used to reach listener from inside the spans. A party
        // whose id equals currentMemberId is shown with the fixed escaped word instead of a name.
        val senderNicknameText = if (message?.sender?.id == currentMemberId) "\u6211 " else "${message?.sender?.nickname.orEmpty()} "
        val senderNicknameSpan = SpannableString(senderNicknameText).apply {
            setSpan(object : BaseClickableSpan(Color.parseColor("#FEDB7C")) {
                @SensorsDataInstrumented
                override fun onClick(view: View) {
                    sender.listener?.clickNickname(DranoLorMember.fromMember(message?.sender))
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }, 0, senderNicknameText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spannableBuilder.append(senderNicknameSpan)
        spannableBuilder.append("\u5411 ")
        val receiverNicknameText = if (message?.receiver?.id == currentMemberId) "\u6211 " else
            "${message?.receiver?.nickname.orEmpty()} "
        val receiverNicknameSpan = SpannableString(receiverNicknameText).apply {
            setSpan(
                object : BaseClickableSpan(Color.parseColor("#FEDB7C")) {
                    @SensorsDataInstrumented
                    override fun onClick(view: View) {
                        sender.listener?.clickNickname(DranoLorMember.fromMember(message?.receiver))
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                }, 0, receiverNicknameText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spannableBuilder.append(receiverNicknameSpan)
        spannableBuilder.append("\u53D1\u8D77\u73A9\u4F34\u7533\u8BF7")
        holder.messageView.movementMethod = LinkMovementMethod.getInstance()
        holder.messageView.setText(spannableBuilder, TextView.BufferType.SPANNABLE)
    }

    fun refreshMessages() {
        val state = DranoLorState
        // needAssist is true once the room's elapsed seconds pass the configured countdown, or 300
        // s when it is not configured. The API receives its negation.
        val needAssist = state.getElapsedSeconds() >
            ((ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.red_packet_rain_cfg?.assisted_count_down_in_sec ?: 300L)
        val api = ApiClient.getDefaultService(DranoLorApi::class.java)
        val room = state.liveRoom
        api.assistRedPacketRain(room?.id ?: "", !needAssist, 0).request {
            // On success every row redraws, which refreshes the assist icon that
            // bindPacketRainAssist reads from DranoLorState.
            onSuccess { _, _ -> notifyDataSetChanged() }
        }
    }

    fun bindPacketRainAssist(message: PublicLiveChatMsgBean?, holder: PacketRainAssistHolder) {
        val spannableBuilder = SpannableStringBuilder()
        val nickname = message?.member?.nickname.orEmpty()
        val spannableString = SpannableString(nickname)
        val callback = object : BaseClickableSpan(Color.parseColor("#FEDB7C")) {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                listener?.clickNickname(DranoLorMember.fromMember(message?.member))
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }
        }
        // 33 is the value of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(callback, 0, nickname.length, 33)
        spannableBuilder.append(spannableString)
        // accelerate messages show the assist icon with their own wording. All other messages hide
        // the icon and use the room wording.
        if (message?.come_from == "accelerate") {
            holder.iconImage.show()
            // The assisted state comes from DranoLorState.packetRainMember, not from the message.
            // Once assisted, the icon loses its click listener, so a recycled holder cannot
            // trigger another assist.
            val isAssisted = DranoLorState.packetRainMember?.assisted == true
            if (isAssisted) {
                holder.iconImage.setImageResource(R.drawable.ic_packet_rain_assisted)
                holder.iconImage.setOnClickListener(null)
            } else {
                holder.iconImage.setImageResource(R.drawable.ic_packet_rain_assist)
                holder.iconImage.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        refreshMessages()
                    }
                })
            }
            spannableBuilder.append("拍了一金砖，")
            val assistedNickname = SpannableString("红包雨助力值+1")
            val suffix = object : BaseClickableSpan(Color.parseColor("#FF4267")) {
                override fun onClick(widget: View) {
                }
            }
            // 0 to 8 covers all eight characters of "红包雨助力值+1". The end index must change with the
            // text, or setSpan goes past it.
            assistedNickname.setSpan(suffix, 0, 8, 33)
            spannableBuilder.append(assistedNickname)
        } else {
            holder.iconImage.hide()
            spannableBuilder.append("为红包雨助力啦，")
            val assistedNickname = SpannableString("房间助力值+1")
            val suffix = object : BaseClickableSpan(Color.parseColor("#FF4267")) {
                override fun onClick(widget: View) {
                }
            }
            // 0 to 7 covers all seven characters of "房间助力值+1". The end index must change with the
            // text.
            assistedNickname.setSpan(suffix, 0, 7, 33)
            spannableBuilder.append(assistedNickname)
        }
        holder.hintView.movementMethod = LinkMovementMethod.getInstance()
        holder.hintView.setText(spannableBuilder, TextView.BufferType.SPANNABLE)
    }

    fun buildClickableImageSpan(string: String, intArray: IntArray, runnable: () -> Unit): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            // The text is rendered into a bitmap drawable in the gradient colours at size 12f.
            // When createBitmapDrawable returns null the builder stays empty and nothing is
            // clickable.
            val drawable =
                GradientTextDrawable(context, string, intArray, 12.0f).createBitmapDrawable()
            if (drawable != null) {
                val imageSpan = CenteredImageSpan(drawable)
                append(" \u200b")
                setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The click span sits over the same two characters as the image span, so a tap on
                // the picture runs runnable.
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        runnable()
                    }
                }, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private var timestamp: Long = 0L

    interface ChatListener {
        fun clickLink(url: String?)

        fun clickMessage(bean: PublicLiveChatMsgBean?)

        fun clickNickname(member: DranoLorMember?, pet: Pet? = null)
    }

    /**
     * Keeps the first three characters, and null becomes an empty string. Example: "Alexander"
     * becomes "Ale", while "Bo" stays "Bo".
     */
    private fun truncateName(text: String?): String {
        val text = text ?: ""
        if(text.length > 3) {
            return text.take(3)
        }
        return text
    }

    fun bindBlindBox(bean: PublicLiveChatMsgBean?, holder: BlindBoxSendGiftHolder) {
        // The text is drawn first without pictures, then the loads start that redraw it with the
        // avatar and gift icon.
        bindBlindBoxGift(bean, holder, null, null)
        bindBlindBoxGift(bean, holder)
    }

    private fun bindBlindBoxGift(bean: PublicLiveChatMsgBean?, holder: BlindBoxSendGiftHolder) {

        val avatarUrl = bean?.giftSend?.member?.avatar
        val giftUrl = bean?.giftSend?.gift?.icon_url

        holder.nameView.tag = bean?.giftSend?.member?.id

        val avatarBitmap = Ref.ObjectRef<Bitmap?>()
        val giftBitmap = Ref.ObjectRef<Bitmap?>()

        ImageLoader.loadBitmapFromUrl(context, avatarUrl, dpToPx(19), dpToPx(19), true) {bitmap ->
            onBlindBoxAvatarLoaded(avatarBitmap, holder, bean, giftBitmap, bitmap)
        }

        ImageLoader.loadBitmapFromUrl(context, giftUrl, dpToPx(20), dpToPx(20), false) {bitmap ->
            onBlindBoxGiftLoaded(giftBitmap, holder, bean, avatarBitmap, bitmap)
        }
    }

    fun bindSendGift(bean: PublicLiveChatMsgBean?, holder: SendGiftHolder) {

        val avatarUrl = bean?.giftSend?.member?.avatar
        val giftUrl = bean?.giftSend?.gift?.icon_url

        // Same flow as bindSendGiftIcon. This overload is the one that onBindViewHolder reaches
        // with two arguments.
        holder.giftCountView.tag = bean?.giftSend?.member?.id

        val avatarBitmap = Ref.ObjectRef<Bitmap?>()
        val giftBitmap = Ref.ObjectRef<Bitmap?>()

        ImageLoader.loadBitmapFromUrl(context, avatarUrl, dpToPx(19), dpToPx(19), true) {bitmap ->
           onSendGiftAvatarLoaded(avatarBitmap, holder, bean, giftBitmap, bitmap)
        }

        ImageLoader.loadBitmapFromUrl(context, giftUrl, dpToPx(20), dpToPx(20), false) {bitmap ->
            onSendGiftImageLoaded(giftBitmap, holder, bean, avatarBitmap, bitmap)
        }
    }

    fun bindJoinRoom2(bean: PublicLiveChatMsgBean?, holder: JoinRoomHolder) {

        // -1 means no cached relation: there is no "你的" prefix, and the row gets the default
        // background.
        val relationId = findIntimacyRelation(bean?.member)

        val finalSpanText = SpannableStringBuilder()
        if (relationId != -1) {
            finalSpanText.append("你的 ")
            finalSpanText.append(buildRelationBadge(relationId)).append(" ")
        }

        val wealthLv = bean?.member?.wealth_info?.wealth_lv ?: -1
        val wealthLvClass = bean?.member?.wealth_info?.wealth_class ?: -1
        // A wealth level of 0 passes this test, but buildLevelBadge returns an empty builder for
        // it. Missing wealth info gives -1 and no badge.
        if (wealthLv >= 0 && autoScroll) {
            finalSpanText.append(buildLevelBadge(wealthLv, wealthLvClass))
        }

        // Unlike bindMessageText, the new-member icon here does not depend on whether the wealth
        // badge is shown.
        val isMengMember = bean?.member?.is_meng_new_b() == true
        if(isMengMember) {
            finalSpanText.append(buildIconSpan())
        }

        val medalImg = bean?.member?.medal?.medal_img
        if(!medalImg.isNullish()) {
            finalSpanText.append(buildMedalSpan(medalImg ?: "",holder.title))
        }

        val broadUrl = bean?.member?.brand?.title
        if (!broadUrl.isNullOrEmpty()) {
            finalSpanText.append(buildPlateSpan(broadUrl, holder.title))
        }
        val colorNick = bean?.member?.brand?.color_nick

        // A colour nickname is drawn as a clickable gradient image framed by spaces. Otherwise the
        // name is gold clickable text padded with one space on each side.
        if(!colorNick.isNullOrEmpty()) {
            finalSpanText.append(" ")
            val colors = bean?.member?.brand?.color_nick?.mapNotNull { runCatching { Color.parseColor(it) }.getOrNull() }?.toIntArray() ?: intArrayOf(Color.WHITE)
            finalSpanText.append(buildClickableImageSpan(bean?.member?.nickname ?: "", colors){
                listener?.clickNickname(bean?.member, bean?.pet)
            })
            finalSpanText.append(" ")
        } else {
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
        holder.title.movementMethod = LinkMovementMethod.getInstance()
        holder.title.setText(finalSpanText, TextView.BufferType.SPANNABLE)

        // The row background follows the relation, with the default for -1.
        holder.container.setBackgroundResource(relationToIcon(relationId))

    }

    private fun buildClickableName(text: String, member: Member?) : SpannableString {
        val result = SpannableString(text)
        // Empty names get no spans.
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

        // Every attention row for the same member takes the new follow_type and is rebound, so its
        // follow button shows or hides in onBindViewHolder.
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
        // A 20 dp square. A null gift bitmap leaves a transparent square of the same size as a
        // placeholder.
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
            // Same placeholder pattern as buildAvatarSpan: the span covers "<img>", and the space
            // after it stays as a gap.
            sb.append("<img>")
            sb.append(" ")
            sb.setSpan(imageSpan, 0, 5, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return sb
    }

    fun buildPkTag(pkTagText: String?, sex: Int): SpannableStringBuilder? {

        // Empty text gives null, which bindMessageText treats as no pk span.
        if(pkTagText.isNullOrEmpty()) return null
        val sb = SpannableStringBuilder()

        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.color = context.resources.getColor(ColorIds.primaryId)
        paint.textSize = 8 * context.resources.displayMetrics.density
        val rect = Rect()
        paint.getTextBounds(pkTagText, 0, pkTagText.length, rect)

        val height = ScreenUtils2.dpToPx(14f)
        val width = ScreenUtils2.dpToPx(60f)
        if(width > 0) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // sex 0 picks the male background; any other value picks the female one.
            val drawable = context.resources.getDrawable(if(sex == 0) ResourceIds.im_svip_live_room_pk_rank_body_activity_male else ResourceIds.im_svip_live_room_pk_rank_body_activity_female)
            drawable?.setBounds(Rect(0, 0, width, height))
            drawable?.draw(canvas)

            paint.isFakeBoldText = true
            paint.textSkewX = -0.15f
            // Centred like the level badge, but shifted 1 dp right instead of 3.
            canvas.drawText(pkTagText,  (width - rect.width()) / 2f + dpToPx(1),  canvas.height / 2f +
                    (kotlin.math.abs(paint.ascent()) - paint.descent()) / 2 , paint)

            // The span covers only the tag text, and the space plus zero-width space after it stay
            // as a gap.
            val imageSpan = CenteredImageSpan(context, bitmap)
            sb.append(pkTagText)
            sb.append(" \u200B")
            sb.setSpan(imageSpan, 0, pkTagText.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)

        }
        return sb
    }

    fun getUnreadCount(): Int {
        // Counts the messages not yet flagged read. onBindViewHolder flags each message when it is
        // first bound and markAllRead flags them all, so this is the number of messages that
        // neither has reached.
        var count = 0
        messages?.forEach {
            if(!it.isRead) {
                count++
            }
        }
        return count
    }

    fun updateFriendState(type: Int, senderId: kotlin.String, receiverId: kotlin.String) {
        // Collects the friend-apply messages in which the current member is the receiver, the
        // apply is not yet marked as friends, and the sender's id equals receiverId.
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
            // Type 100 marks them as friends; any other type writes false.
            val isFriend = type == 100
            it.is_friend = isFriend
        }

        // A full refresh, so the agree buttons redraw in their new state.
        notifyDataSetChanged()

    }

    fun addMessage(msgBean: PublicLiveChatMsgBean) {
        // A tips message is dropped only when the first message is already tips. A tips row
        // further down the list does not block it.
        if (msgBean.meta_type == "tips") {
            if (messages?.firstOrNull()?.meta_type == "tips") {
                return
            }
        }
        val now = System.currentTimeMillis()
        // The add time also serves as the key that setLastSeenId matches for dice rows.
        msgBean.addTimeStamp = now
        // An attention message for a member and follow_type already in the list is dropped. The
        // timestamp set just above stays on the dropped bean.
        if (msgBean.meta_type == "attention") {
            // 不能重复关注 同一种关注
            messages?.forEachIndexed { _, message ->
                if (msgBean.attentionMember?.id == message.attentionMember?.id && msgBean.attentionMember?.follow_type == message.attentionMember?.follow_type) {
                    return
                }
            }
        }
        messages?.add(msgBean)
        val index = (messages?.size ?: 0) - 1
        // The message is appended at the end and announced as one insert before the trim may
        // remove older rows.
        notifyItemInserted(index)
        if (msgBean.meta_type == "dice") {
            // After 100 ms the dice row is marked and rebound, so onBindViewHolder plays the roll
            // animation on that bind.
            DelayedTaskRunner.runDelayed(100L) {
                setLastSeenId(now)
            }
        }
        trimMessages()
    }

    /** Colors the first occurrence of [highlightText] in [text] and makes it clickable. */
    fun buildHighlightText(highlightText: String, text: String, highLightClick: () -> Unit): SpannableString {
        // Example: highlight "Ann：" in "Ann：hi" gives start 0 and end 4, and both spans cover
        // those four characters.
        val start = text.indexOf(highlightText)
        if (start < 0) {
            return SpannableString(text)
        }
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
        // The self check uses UserSession.currentMemberId(), and the current member's own cast
        // reads "我 ".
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
        // hit_times defaults to 1 and skill_name to a single space.
        val times = skill?.hit_times ?: 1
        spannableStringBuilder.append("${times}次")
        val skillName = skill?.skill_name ?: " "
        spannableStringBuilder.append(" ").append(skillName).append(" ").append("技能")

        holder.binding.skillText.movementMethod = LinkMovementMethod.getInstance()
        holder.binding.skillText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    /** Loads the releasing member's avatar, then binds the skill text. */
    fun bindSkillReleaseLoad(bean: PublicLiveChatMsgBean?, holder: SkillReleaseHolder) {
        val skillAvatar = bean?.skillInfo?.member?.avatar

        val binding = holder.binding
        // The caster id goes into the tag before the load, so the callback can tell whether the
        // holder still shows this cast.
        binding.skillText.tag = bean?.skillInfo?.member?.id
        var avatarBitmap: Bitmap? = null

        ImageLoader.loadBitmapFromUrl(
            context,
            skillAvatar,
            dpToPx(19),
            dpToPx(19),
            true,
        ) { bitmap ->
            avatarBitmap =  bitmap
            // The callback may run after the holder has been rebound to another row; it then
            // leaves that row's text alone.
            if (binding.skillText.tag != bean?.skillInfo?.member?.id) return@loadBitmapFromUrl
            bindSkillRelease(bean, holder, bitmap)
        }
    }

    fun bindJoinRoomMessage(bean: PublicLiveChatMsgBean?, holder: JoinRoomHolder) {
        // Bless variant of bindJoinRoom2: the wealth badge ignores the autoScroll flag, and there
        // is no new-member icon or colour-nickname image.
        val relationType = findIntimacyRelation(bean?.member)
        val spannableStringBuilder = SpannableStringBuilder()
        if (relationType != -1) {
            spannableStringBuilder.append("你的 ")
                .append(buildRelationBadge(relationType)).append(" ")
        }
        val level = bean?.member?.wealth_info?.wealth_lv ?: -1
        val wealthClass = bean?.member?.wealth_info?.wealth_class ?: -1
        if (level >= 0) {
            spannableStringBuilder.append(buildLevelBadge(level, wealthClass))
        }
        if (!isNullish(bean?.member?.medal?.medal_img)) {
            spannableStringBuilder.append(buildMedalSpan(bean?.member?.medal?.medal_img ?: "", holder.title))
        }
        if (!bean?.member?.brand?.title.isNullOrEmpty()) {
            spannableStringBuilder.append(buildPlateSpan(bean?.member?.brand?.title ?: "", holder.title))
        }
        val userName = " ${bean?.member?.nickname} "
        val span = SpannableString(userName)
        span.setSpan(object : BaseClickableSpan(Color.parseColor("#FEDB7C")) {
            override fun onClick(widget: View) {
                listener?.clickNickname(bean?.member, bean?.pet)
            }
        }, 0, userName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(span)
        spannableStringBuilder.append("进入直播间送祝福")
        holder.title.movementMethod = LinkMovementMethod.getInstance()
        holder.title.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
        holder.container.setBackgroundResource(relationToIcon(relationType))
    }

    fun bindGiftMessage(msg: PublicLiveChatMsgBean?, giftHolder: SendGiftHolder, avatarBitmap: Bitmap?, giftBitmap: Bitmap?) {
        val builder = SpannableStringBuilder()
        // 用户头像
        if (avatarBitmap != null) {
            builder.append(buildAvatarSpan(avatarBitmap))
        }
        // 用户名称
        val isSelf = msg?.giftSend?.member?.id == UserSession.getMemberId()
        // The sender is shown as "我 " when its id equals UserSession.getMemberId(); otherwise the
        // nickname followed by a space.
        val nickname = if (isSelf) "我 " else "${msg?.giftSend?.member?.nickname ?: ""} "
        val nicknameSpan = SpannableString(nickname)
        nicknameSpan.setSpan(
            object : BaseClickableSpan(Color.parseColor("#FEDB7C")) {
                override fun onClick(widget: View) {
                    listener?.clickNickname(DranoLorMember.fromMember(msg?.giftSend?.member))
                }
            },
            0,
            nickname.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(nicknameSpan)
        // 赠送文字
        builder.append("送给 ")
        // 目标名称
        val targetList = msg?.giftSend?.targets?.takeIf { it.size > 0 }
            ?: mutableListOf<Member>().apply {
                msg?.giftSend?.target?.let {
                    this.add(it)
                }
            }
        // takeIf keeps targets only when the list has entries. Otherwise the single target is
        // used, which may give an empty list.
        targetList.forEachIndexed { index, member ->
            val targetSpan = SpannableString(member.nickname ?: "")
            targetSpan.setSpan(
                object : BaseClickableSpan(Color.parseColor("#FEDB7C")) {
                    override fun onClick(widget: View) {
                        listener?.clickNickname(DranoLorMember.fromMember(member))
                    }
                },
                0,
                member.nickname?.length ?: 0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(targetSpan)
            // Each target's own count follows its name, 1 when gift_num is missing.
            builder.append(" x${member.gift_num ?: 1}")
            if (index == targetList.count()-1) {
                // 最后一个
                builder.append(" ")
            } else {
                builder.append("、")
            }
        }
        // 礼物名称
        builder.append("${msg?.giftSend?.gift?.name ?: ""}")
        // 礼物图片
        if (giftBitmap != null) {
            builder.append(" ")
            builder.append(buildGiftSpan(giftBitmap))
        }

        // 自己送出的礼物价格大于0，且不是 cost_type 为1、不隐藏财富值的礼物
        if (isSelf && (msg?.giftSend?.gift?.price ?: 0) > 0
            && msg?.giftSend?.gift?.cost_type != 1
            && msg?.giftSend?.gift?.extendParsed?.no_show_wealth != true) {
            builder.append("\n")
            // 财富值 = 礼物价格 × 各目标的礼物数之和

            val wealth = msg?.giftSend?.gift?.price ?: 0
            // Example: price 20 and targets with gift_num 2 and 5 give nums = 7 and a wealth line
            // of +140.
            var nums = 0
            targetList.forEachIndexed { index, member ->
                nums += member.gift_num ?: 1
            }
            val myWealth = "我的 财富值 +${wealth * nums}"
            val myWealthText = SpannableString(myWealth)
            myWealthText.setSpan(
                ColoredClickSpanG(Color.parseColor("#FEDB7C")),
                0,
                myWealth.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(myWealthText)
        }

        giftHolder.giftCountView.movementMethod = LinkMovementMethod.getInstance()
        giftHolder.giftCountView.setText(builder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Span laid over the self wealth line in bindGiftMessage. Being a ClickableSpan, it makes that
     * text tappable under LinkMovementMethod and takes ClickableSpan's default link styling.
     */
    class ColoredClickSpanG(
        private val color: Int
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
        }

    }

    fun bindChatItemListener(listener: ChatItemListener) {
        this.listener = listener
    }

    fun bindMessages(messages: List<PublicLiveChatMsgBean>?) {
        // Stores a fresh mutable copy, so later changes act on the adapter's own list and not on
        // the caller's. No notify is sent.
        this.messages = messages?.toMutableList()
    }

    fun bindAutoScroll(autoScroll: Boolean) {
        // No refresh, unlike setShowWealth. Rows pick up the flag on their next bind.
        this.autoScroll = autoScroll
    }

    fun setCurrentMemberId(currentMemberId: String?) {
        // currentPlayerId keeps its old value.
        this.currentMemberId = currentMemberId
    }

    open class TextHolder(view: View) : ViewHolder(view) {
        /**
         * onBindViewHolder uses iconImage, nicknameView and contentView. iconImage is nullable and
         * is accessed with ?.
         */
        val contentView: TextView = itemView.findViewById(R.id.content)
        val nicknameView: TextView = itemView.findViewById(R.id.nickname)
        val iconImage: ImageView? = itemView.findViewById(R.id.icon)
        val imageView: ImageView = itemView.findViewById(R.id.iv_image)
        val textView: TextView = itemView.findViewById(R.id.tv_title)
        val subTitleView: TextView = itemView.findViewById(R.id.tv_sub_title)
    }

    class HintHolder(view: View) : ViewHolder(view) {
        /**
         * containerLayout and layout look up the same view, and so do hintText and hintTv.
         */
        val containerLayout: LinearLayout = view.findViewById(R.id.ll_hint)
        val hintText: TextView = view.findViewById(R.id.tv_hint)
        val layout: LinearLayout = view.findViewById(R.id.ll_hint)
        val hintTv: TextView = view.findViewById(R.id.tv_hint)
    }

    // 图文消息
    open class ImageHolder(view: View) : ViewHolder(view) {
        val avatarView: ImageView = itemView.findViewById(R.id.avatar)
        val titleView: TextView = itemView.findViewById(R.id.title)
        val imageView: ImageView = itemView.findViewById(R.id.image)
        val titleTv: TextView = view.findViewById(R.id.tv_title)
        val avatarIv: ImageView = view.findViewById(R.id.iv_avatar)
        val imageIv: ImageView = view.findViewById(R.id.iv_image)
    }

    open class GifHolder(view: View) : ViewHolder(view) {
        val avatarView: ImageView = itemView.findViewById(R.id.avatar)
        val titleView: TextView = itemView.findViewById(R.id.title)
        val gifView: ImageView = itemView.findViewById(R.id.image)
        val avatarIv: ImageView = view.findViewById(R.id.iv_avatar)
        val titleTv: TextView = view.findViewById(R.id.tv_title)
        val gifIv: ImageView = view.findViewById(R.id.iv_gif)
    }

    open class NicknameHolder(view: View) : ViewHolder(view) {
        val avatarView: ImageView = itemView.findViewById(R.id.avatar)
        val nicknameView: TextView = itemView.findViewById(R.id.label)
        val badgeView: ImageView = itemView.findViewById(R.id.badge)
        val levelView: ImageView = itemView.findViewById(R.id.level)
        val genderView: TextView = itemView.findViewById(R.id.tv_title)
        val nobilityLevel: TextView = itemView.findViewById(R.id.tv_label)
    }

    open class JoinRoomHolder(view: View) : ViewHolder(view) {
        /**
         * The join-room binders draw into title (tv_message) and set container's background, and
         * onBindViewHolder loads the avatar into coverImage.
         */
        val coverImage: ImageView = itemView.findViewById(R.id.avatar)
        val titleView: TextView = itemView.findViewById(R.id.title)
        val infoView: TextView = itemView.findViewById(R.id.info)
        var cover: ImageView = itemView.findViewById(R.id.iv_image)
        var container: FrameLayout = itemView.findViewById(R.id.fl_container)
        var title: TextView = itemView.findViewById(R.id.tv_message)
    }

    // 关注消息
    class AttentionHolder(view: View) : ViewHolder(view) {
        /**
         * avatarView and tvAttention are the fields onBindViewHolder binds.
         */
        var avatarView = view.findViewById<ImageView>(R.id.iv_attention_avatar)
        var tvAttention = view.findViewById<TextView>(R.id.tv_attention)
        var avatarIv: ImageView? = view.findViewById(R.id.iv_avatar)
        var textTv: TextView? = view.findViewById(R.id.tv_text)
    }

    // 玩伴入队邀请
    open class InviteJoinHolder(view: View) : ViewHolder(view) {
        val cardLayout: LinearLayout = itemView.findViewById(R.id.badge)
        val avatarImage: ShapeableImageView = itemView.findViewById(R.id.avatar)
        val nameView: TextView = itemView.findViewById(R.id.title)
        val descView: TextView? = itemView.findViewById(R.id.info)
        val timeView: TextView = itemView.findViewById(R.id.extra)
        val titleView: TextView? = itemView.findViewById(R.id.status)
        val actionView: TextView? = itemView.findViewById(R.id.action)
        // 头像
        val ivHeader: ShapeableImageView = itemView.findViewById(R.id.iv_header)
        // 昵称
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        // 描述
        val tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)
        //按钮
        val tvOpt: TextView = itemView.findViewById(R.id.tv_opt)
    }

    // 提示
    open class TipHolder(view: View) : ViewHolder(view) {
        val tipView: TextView = itemView.findViewById(R.id.label)
    }

    // 提示
    open class TipHolder2(view: View) : ViewHolder(view) {
        val tipView: TextView = itemView.findViewById(R.id.label)
    }

    // 车队邀请
    open class FleetInviteHolder(view: View) : ViewHolder(view) {
        val coverImage: ImageView? = itemView.findViewById(R.id.avatar)
        val titleView: TextView? = itemView.findViewById(R.id.title)
        val descView: TextView? = itemView.findViewById(R.id.info)
        val solveLeftView: TextView? = itemView.findViewById(R.id.left)
        val solveRightView: TextView? = itemView.findViewById(R.id.icon)
        val avatarIv: ImageView = view.findViewById(R.id.iv_avatar)
        val titleTv: TextView = view.findViewById(R.id.tv_name)
        val allowTv: StateTextView = view.findViewById(R.id.stv_allow)
        val rankIv: ImageView = view.findViewById(R.id.iv_rank)
        val stayTimeTv: TextView = view.findViewById(R.id.tv_stay_time)
        val blowUpTv: TextView = view.findViewById(R.id.tv_blow_up)
        val bgIv: ImageView = view.findViewById(R.id.iv_bg)
        val allowIv: ImageView = view.findViewById(R.id.iv_allow)
        val notAllowIv: ImageView = view.findViewById(R.id.iv_not_allow)
        val scoreTv: TextView = view.findViewById(R.id.tv_score)
        // The fleet invite row (bindFleetInvite): leader avatar and name, gender tag, location badge,
        // area and game nickname, three online avatars and the join button.
        val avatarView: ImageView = view.findViewById(R.id.fleet_invite_avatar)
        val nameView: TextView = view.findViewById(R.id.fleet_invite_name)
        val statusText: StateTextView = view.findViewById(R.id.fleet_invite_status)
        val badgeView: View = view.findViewById(R.id.fleet_invite_badge)
        val timeView: TextView = view.findViewById(R.id.fleet_invite_location)
        val infoView: TextView = view.findViewById(R.id.fleet_invite_info)
        val actionIcon: ImageView = view.findViewById(R.id.fleet_invite_avatar1)
        val moreIcon: ImageView = view.findViewById(R.id.fleet_invite_avatar2)
        val closeIcon: ImageView = view.findViewById(R.id.fleet_invite_avatar3)
        val buttonText: TextView = view.findViewById(R.id.fleet_invite_join)
    }

    // 骰子
    open class DiceHolder(view: View) : ViewHolder(view) {
        val avatarView: ImageView = itemView.findViewById(R.id.avatar)
        /**
         * svgaView plays the roll, and diceImageView shows the resulting face once it finishes.
         */
        val diceImageView: ImageView = itemView.findViewById(R.id.title)
        val titleView: TextView = itemView.findViewById(R.id.desc)
        val svgaView: UiKitSVGAImageView = itemView.findViewById(R.id.content)
        val avatarIv: ImageView = view.findViewById(R.id.iv_avatar)
        val titleTv: TextView = view.findViewById(R.id.tv_title)
        val diceIv: ImageView = view.findViewById(R.id.iv_dice)
        val diceSvga: UiKitSVGAImageView = view.findViewById(R.id.svga_dice)
    }

    // 碰拳
    open class FollowHolder(view: View) : ViewHolder(view) {
        val avatarView: ImageView = itemView.findViewById(R.id.label)
        val nameView: TextView = itemView.findViewById(R.id.info)
        val descView: TextView = itemView.findViewById(R.id.icon)
        val avatarIv: ImageView? = view.findViewById(R.id.iv_follow_avatar)
        val nameTv: TextView = view.findViewById(R.id.tv_follow_name)
        val messageTv: TextView = view.findViewById(R.id.tv_follow_message)
    }

    // 关注通知
    open class FollowOperateHolder(view: View) : ViewHolder(view) {
        val avatarView: ImageView = itemView.findViewById(R.id.label)
        val nameView: TextView = itemView.findViewById(R.id.info)
        val followButton: TextView = itemView.findViewById(R.id.frame)
        val actionButton: TextView = itemView.findViewById(R.id.button)
        var avatarIv: ImageView? = view.findViewById(R.id.iv_operate_avatar)
        var nameTv: TextView? = view.findViewById(R.id.tv_name)
        var followTv: TextView? = view.findViewById(R.id.tv_follow)
        var operateTv: TextView? = view.findViewById(R.id.tv_operate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types not listed fall back to the text row.
        when (viewType) {
            TYPE_TEXT -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_text, parent, false)
                return TextHolder(itemView)
            }
            TYPE_IMAGE -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_image, parent, false)
                return ImageHolder(itemView)
            }
            TYPE_NICKNAME -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_nickname, parent, false)
                return NicknameHolder(itemView)
            }
            TYPE_TIP -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_tip, parent, false)
                return TipHolder(itemView)
            }
            TYPE_TIP2 -> {
                val itemView =
                    LayoutInflater.from(context).inflate(R.layout.public_live_item_chat_tip2, parent, false)
                return TipHolder2(itemView)
            }
            TYPE_FOLLOW -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_follow, parent, false)
                return FollowHolder(itemView)
            }
            TYPE_FOLLOW_OPERATE -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_follow_operate, parent, false)
                return FollowOperateHolder(itemView)
            }
            TYPE_JOIN_ROOM -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_join_room, parent, false)
                return JoinRoomHolder(itemView)
            }
            TYPE_FLEET_INVITE -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_fleet_invite, parent, false)
                return FleetInviteHolder(itemView)
            }
            // Normal and blind-box gifts share one layout but get different holders, and the
            // holder's class decides which binder runs.
            TYPE_SEND_GIFT -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_send_gift, parent, false)
                return SendGiftHolder(itemView)
            }
            TYPE_BLIND_BOX_SEND_GIFT -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_send_gift, parent, false)
                return BlindBoxSendGiftHolder(itemView)
            }
            TYPE_KEEPSAKE_GIFT -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_keepsake_gift, parent, false)
                return KeepsakeGiftHolder(itemView)
            }
            TYPE_IMBIND_REQ_IM -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_im_bind_req, parent, false)
                return ImBindReqIMHolder(itemView)
            }
            TYPE_ADD_FRIEND_APPLY -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_add_friend_apply, parent, false)
                return AddFriendApplyHolder(itemView)
            }
            TYPE_ATTENTION -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_attention, parent, false)
                return AttentionHolder(itemView)
            }
            TYPE_PACKET_RAIN_ASSIST -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_packet_rain_assist, parent, false)
                return PacketRainAssistHolder(itemView)
            }
            TYPE_DICE -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_dice, parent, false)
                return DiceHolder(itemView)
            }
            TYPE_GIF -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_gif, parent, false)
                return GifHolder(itemView)
            }
            TYPE_HINT -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_hint, parent, false)
                return HintHolder(itemView)
            }
            TYPE_INVITE_JOIN -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_invite_join, parent, false)
                return InviteJoinHolder(itemView)
            }
            TYPE_SKILL_RELEASE -> {
                // Skill rows go through view binding, so skillText is reached as
                // binding.skillText.
                val itemView = LayoutInflater.from(context).inflate(R.layout.public_live_item_chat_release_skill, parent, false)
                return SkillReleaseHolder(PublicLiveItemChatReleaseSkillBinding.bind(itemView))
            }
            // Both playmate notice types inflate self_message_item and differ only in their
            // holder.
            TYPE_INVITE_ADD_PLAYMATE -> {
                val itemView =
                    LayoutInflater.from(context).inflate(R.layout.self_message_item,
                        parent,
                        false)
                return InviteAddPlaymateHolder(itemView)
            }
            TYPE_ADD_PLAYMATE -> {
                val itemView =
                    LayoutInflater.from(context).inflate(R.layout.self_message_item,
                        parent,
                        false)
                return AddPlaymateHolder(itemView)
            }
            else -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_text, parent, false)
                return TextHolder(itemView)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Dispatch is by holder class through separate is-checks rather than by view type.
        val bean = messages?.get(position)
        // 首次展示的消息标记为已读并通知监听者
        if (bean != null && !bean.isRead) {
            // The message is flagged read before the listener call, so a later rebind of the same
            // message does not notify again.
            bean.isRead = true
            listener?.clickMessage(bean)
        }
        var hintContent = ""
        if (holder is TextHolder) {
            holder.iconImage?.visibility = View.VISIBLE
            loadAvatar(holder.iconImage, bean?.member, bean?.pet)
            // Only the name line (nicknameOnly). The content goes into contentView as plain text.
            bindMessageText(bean, holder.nicknameView, true)
            holder.contentView.text = bean?.meta?.content ?: ""
            val isMe = bean?.member?.uid == UserSession.getSelfUid()
            var chatFrame = bean?.member?.brand?.chat_frame
            // 自己的消息没有气泡时使用当前用户的气泡
            if ((chatFrame == null || chatFrame == 0) && isMe) {
                // An own message whose member has no chat frame (null or 0) takes the frame of the
                // logged-in account.
                chatFrame = UserSession.accountManager().currentMember.brand?.chat_frame
            }
            if (chatFrame != null && chatFrame != 0) {
                ChatBubbleManager.bindBubbleBackground(holder.contentView, chatFrame, true,
                    "#FFFFFF", R.drawable.bg_chat_default)
            } else {
                // -1 is 0xFFFFFFFF, i.e. opaque white, matching the "#FFFFFF" passed to
                // bindBubbleBackground.
                holder.contentView.setTextColor(-1)
                // The background is cleared first and then set to the default.
                holder.contentView.setBackgroundResource(0)
                holder.contentView.setBackgroundResource(R.drawable.bg_chat_default)
            }
        }
        if (holder is JoinRoomHolder) {
            loadAvatar(holder.coverImage, bean?.member)
            bindJoinRoom(bean, holder)
        }
        if (holder is SendGiftHolder) {
            // The text is drawn first without pictures, then the two-argument overload starts the
            // loads that redraw it with them.
            bindSendGift(bean, holder, null, null)
            bindSendGift(bean, holder)
        }
        if (holder is BlindBoxSendGiftHolder) {
            bindBlindBox(bean, holder)
        }
        if (holder is KeepsakeGiftHolder) {
            bindKeepsakeGift(bean, holder, null, null)
            bindKeepsakeGift(bean, holder)
        }
        if (holder is ImBindReqIMHolder) {
            bindImBindReqIm(bean, holder)
        }
        if (holder is NicknameHolder) {
            loadAvatar(holder.avatarView, bean?.member)
            // A stripped bean with only member and meta lets bindMessageText draw the name and
            // content while ignoring the message's other fields.
            val nicknameBean = PublicLiveChatMsgBean()
            nicknameBean.member = bean?.member
            nicknameBean.meta = bean?.meta
            bindMessageText(nicknameBean, holder.nicknameView)
            holder.badgeView.setOnClickListener { listener?.clickNickname(bean?.member) }
            holder.levelView.setOnClickListener { listener?.clickNickname(bean?.member) }
        }
        if (holder is ImageHolder) {
            loadAvatar(holder.avatarView, bean?.member)
            val nicknameBean = PublicLiveChatMsgBean()
            nicknameBean.member = bean?.member
            // A fresh Meta takes the place of the message's meta, so the image URL stays out of
            // the name line drawn in titleView.
            nicknameBean.meta = Meta()
            bindMessageText(nicknameBean, holder.titleView)
            val url = bean?.meta?.url
            if (isNullish(url)) {
                holder.imageView.visibility = View.GONE
            } else {
                holder.imageView.visibility = View.VISIBLE
                ImageLoader.load(holder.imageView, bean?.meta?.url)
            }
            holder.titleView.setOnClickListener { listener?.clickNickname(bean?.member) }
            // A tap on the image reports the message itself, not its sender.
            holder.imageView.setOnClickListener { bean?.let { listener?.clickMessage(it) } }
        }
        if (holder is GifHolder) {
            loadAvatar(holder.avatarView, bean?.member)
            val nicknameBean = PublicLiveChatMsgBean()
            nicknameBean.member = bean?.member
            nicknameBean.meta = Meta()
            bindMessageText(nicknameBean, holder.titleView)
            val url = bean?.meta?.url
            if (isNullish(url)) {
                holder.gifView.visibility = View.GONE
            } else {
                holder.gifView.visibility = View.VISIBLE
                ImageLoader.load(holder.gifView, bean?.meta?.url)
            }
            holder.titleView.setOnClickListener { listener?.clickNickname(bean?.member) }
        }
        if (holder is DiceHolder) {
            loadAvatar(holder.avatarView, bean?.member)
            val nicknameBean = PublicLiveChatMsgBean()
            nicknameBean.member = bean?.member
            nicknameBean.meta = Meta()
            bindMessageText(nicknameBean, holder.titleView)
            holder.titleView.setOnClickListener { listener?.clickNickname(bean?.member) }
            // 只有刚掷出的骰子播放一次动画
            if (bean != null && bean.addTimeStamp == lastSeenId) {
                // Reset before the animation starts, so the next bind of this or any other row
                // shows the static face.
                lastSeenId = -1L
                holder.svgaView.visibility = View.VISIBLE
                // One loop. onFinished hides the animation and sets the face that getDiceResId
                // gives for this message.
                holder.svgaView.setmLoops(1)
                holder.svgaView.showEffect("public_live_dice.svga")
                holder.svgaView.callback = (object : SVGACallback {
                    override fun onPause() {
                    }

                    override fun onFinished() {
                        holder.svgaView.visibility = View.GONE
                        holder.diceImageView.setImageResource(getDiceResId(bean))
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }
                })
            } else {
                holder.svgaView.visibility = View.GONE
                holder.diceImageView.setImageResource(getDiceResId(bean))
            }
        }
        if (holder is FollowHolder) {
            val member = UserSession.accountManager().currentMember
            val followMember = bean?.member
            ImageLoader.load(holder.avatarView, followMember?.avatar_url, isCircle = true)
            holder.avatarView.setOnClickListener(MemberInfoClickListener(followMember))
            holder.nameView.text = "${followMember?.nickname}\u5411\u4f60\u78b0\u62f3"
            // The action is hidden for follow_type 1 or 3 and for the current member's own
            // message.
            holder.descView.visibility =
                if (followMember?.follow_type == 1 || followMember?.follow_type == 3
                    || followMember?.id == member?.id
                ) View.GONE else View.VISIBLE
            holder.descView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                }
            })
        }
        if (holder is FollowOperateHolder) {
            val member = UserSession.accountManager().currentMember
            val followMember = bean?.member
            ImageLoader.load(holder.avatarView, followMember?.avatar_url, isCircle = true)
            holder.avatarView.setOnClickListener { listener?.clickNickname(bean?.member) }
            holder.nameView.text =
                if (member.id == followMember?.id) "\u4f60 " else "${followMember?.nickname} "
            holder.nameView.setOnClickListener { listener?.clickNickname(bean?.member) }
            holder.actionButton.text =
                if (bean?.followType == 3) "\u56de\u5173\u4e86\u4f60" else "\u5173\u6ce8\u4e86\u4f60"
            // followType 3 hides the follow button and picks the first escaped text; any other
            // value shows the button with the second text.
            holder.followButton.visibility = if (bean?.followType == 3) View.GONE else View.VISIBLE
            holder.followButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                }
            })
        }
        if (holder is AddFriendApplyHolder) {
            // showType 1 is the result notice: no button and a 9 dp end margin. Otherwise it is a
            // request, where only the receiver sees the agree button and the text leaves a 68 dp
            // end margin for it.
            if (bean != null && bean.showType == 1) {
                holder.agreeView?.visibility = View.GONE
                holder.agreeView?.setOnClickListener { }
                val params = holder.contentView?.layoutParams as? FrameLayout.LayoutParams
                params?.marginEnd = dpToPx(9)
                bindAddFriendApply(bean, holder)
            } else {
                if (bean?.receiver?.id == currentMemberId) {
                    // Already friends: the button stays but reads as done, at half opacity, and
                    // its click does nothing.
                    if (bean != null && bean.is_friend) {
                        holder.agreeView?.visibility = View.VISIBLE
                        val params = holder.contentView?.layoutParams as? FrameLayout.LayoutParams
                        params?.marginEnd = dpToPx(68)
                        holder.agreeView?.text = "\u5df2\u540c\u610f"
                        holder.agreeView?.alpha = 0.5f
                        holder.agreeView?.setOnClickListener { }
                    } else {
                        holder.agreeView?.visibility = View.VISIBLE
                        holder.agreeView?.text = "\u540c\u610f"
                        holder.agreeView?.alpha = 1.0f
                        val params = holder.contentView?.layoutParams as? FrameLayout.LayoutParams
                        params?.marginEnd = dpToPx(68)
                        holder.agreeView?.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(view: View?) {
                                // Agreeing sends the paid relation for the apply's sender through
                                // agreeFriendApply.
                                agreeFriendApply(bean?.sender)
                            }
                        })
                    }
                } else {
                    holder.agreeView?.visibility = View.GONE
                    val params = holder.contentView?.layoutParams as? FrameLayout.LayoutParams
                    params?.marginEnd = dpToPx(9)
                    holder.agreeView?.setOnClickListener { }
                }
                bindAddFriendApply2(bean, holder)
            }
        }
        if (holder is AttentionHolder) {
            ImageLoader.load(holder.avatarView, bean?.attentionMember?.avatar ?: "", isCircle = true)
            // The follow button shows for follow_type 0 or 2, and a tap sends the follow through
            // bindMemberName.
            if (bean?.attentionMember?.follow_type == 0 || bean?.attentionMember?.follow_type == 2) {
                holder.tvAttention.show()
            } else {
                holder.tvAttention.hide()
            }
            holder.tvAttention.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    bindMemberName(bean?.attentionMember, holder.tvAttention)
                }
            })
            holder.avatarView.setOnClickListener(AttentionMemberClickListener(bean))
        }
        if (holder is PacketRainAssistHolder) {
            bindPacketRainAssist(bean, holder)
        }
        if (holder is HintHolder) {
            // contentColor and bgColor arrive as colour strings. Missing ones give white text and
            // the default background.
            if (!isNullish(bean?.contentColor)) {
                holder.hintText.setTextColor(Color.parseColor(bean?.contentColor))
            } else {
                holder.hintText.setTextColor(-1)
            }
            if (!isNullish(bean?.bgColor)) {
                holder.containerLayout.background = buildColorDrawable(bean?.bgColor ?: "")
            } else {
                holder.containerLayout.setBackgroundResource(R.drawable.bg_chat_default)
            }
            val content = bean?.meta?.content
            if (content != null) {
                hintContent = content
            }
            holder.hintText.text = hintContent
        }
        if (holder is InviteJoinHolder) {
            val nicknameBean = PublicLiveChatMsgBean()
            nicknameBean.member = bean?.member
            nicknameBean.meta = Meta()
            bindMessageText(nicknameBean, holder.nameView)
            holder.nameView.setOnClickListener { listener?.clickNickname(bean?.member) }
            ImageLoader.load(holder.avatarImage, bean?.ext?.background)
            holder.titleView?.text = bean?.ext?.title_theme
            holder.descView?.text = bean?.ext?.desc
            holder.actionView?.setOnClickListener(ChatInviteClickListener(bean))
            holder.actionView?.let {
                val nType = bean?.ext?.n_type
                // n_type 7, 2 or 11 gets the first escaped label, and every other value gets the
                // second. For the background, 2 and 11 share one, 7 has its own, and the rest take
                // the join style.
                it.text = if (nType == 7 || nType == 2 || nType == 11) "\u53bb\u770b\u770b" else "\u7acb\u5373\u52a0\u5165"
            }
            holder.actionView?.let {
                val nType = bean?.ext?.n_type
                it.setBackgroundResource(
                    when (nType) {
                        2 -> R.drawable.bg_invite_watch
                        11 -> R.drawable.bg_invite_watch
                        7 -> R.drawable.bg_invite_watch_alt
                        else -> R.drawable.bg_invite_join
                    }
                )
            }
        }
        if (holder is SkillReleaseHolder) {
            bean?.let { bindSkillRelease(it, holder) }
        }
        if (holder is TipHolder) {
            // The configured publicity text wins, and the escaped literal is only the fallback.
            val configuration = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
            holder.tipView.text = configuration?.live_platform_publicity?.content
                ?: "\u5e73\u53f0\u516c\u793a\uff1a\u6211\u4eec\u63d0\u5021\u79ef\u6781\u9633\u5149\u7684\u804a\u5929\u73af\u5883\uff0c\u7981\u6b62\u6d89\u9ec4\u3001\u6d89\u6050\u3001\u6d89\u653f\u3001\u4f4e\u4fd7\u3001\u8fb1\u9a82\u7b49\u884c\u4e3a\u3002\u5e73\u53f0\u4e25\u7981\u4efb\u4f55\u56de\u8d2d/\u79c1\u4e0b\u4ea4\u6613\u865a\u62df\u9053\u5177\u7684\u884c\u4e3a\u4ee5\u53ca\u5404\u79cd\u76f4\u63a5\u6216\u95f4\u63a5\u7684\u8d4c\u535a\u884c\u4e3a\u3002\u8bf7\u60a8\u8c28\u614e\u6dfb\u52a0\u597d\u53cb\uff0c\u8b66\u60d5\u8d44\u6599\u9020\u5047\u3001\u6740\u732a\u76d8\u3001\u60c5\u611f\u8bc8\u9a97\u3001\u8bf1\u5bfc\u9001\u793c\u7b49\u8fdd\u6cd5\u8fdd\u89c4\u884c\u4e3a\u3002\u4fdd\u62a4\u7eff\u8272\u7f51\u7edc\u73af\u5883\uff0c\u4ece\u4f60\u6211\u505a\u8d77\u3002"
        }
        if (holder is TipHolder2) {
            val configuration = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
            holder.tipView.text = configuration?.live_platform_publicity?.content2
                ?: "\u5e73\u53f0\u7528\u6237\u6240\u6709\u884c\u4e3a\u5747\u4e3a\u4e2a\u4eba\u884c\u4e3a\uff0c\u4e0e\u5e73\u53f0\u65e0\u5173"
        }
        if (holder is FleetInviteHolder) {
            bindFleetInvite(bean, holder)
        }
        if (holder is InviteAddPlaymateHolder) {
            bindInviteHolder(bean, holder)
        }
        if (holder is AddPlaymateHolder) {
            bean?.let { bindAddPlaymate(it, holder) }
        }
    }
}
