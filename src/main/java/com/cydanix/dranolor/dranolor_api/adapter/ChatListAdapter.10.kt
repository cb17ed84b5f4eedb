package com.cydanix.dranolor.dranolor_api.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import chat.bubble.ChatBubbleManager
import com.google.android.material.imageview.ShapeableImageView
import com.opensource.svgaplayer.SVGACallback
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.live.Pet
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.Meta
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import app.config6.ConfigManager
import app.image2.ImageLoader
import session.UserSession
import app.text.isNullish
import app.util.dpToPx

/**
 * Renders the live room's public chat list. Each message is mapped to one view type, and each view
 * type to one holder class. Most binding work is delegated to the bind* helpers.
 */
class ChatListAdapter : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Every view type is a distinct single-bit value, from 1 shl 0 up to 1 shl 24, so no two types
     * share a value and all fit in a positive Int.
     */
    companion object {
        private const val TYPE_TIP = 1 shl 0 // 平台提示
        private const val TYPE_HINT = 1 shl 1 // 系统提示
        private const val TYPE_TEXT = 1 shl 2 // 文字消息
        private const val TYPE_JOIN = 1 shl 3 // 进入房间
        private const val TYPE_IM_GIFT = 1 shl 4 // 私聊赠送礼物
        private const val TYPE_BLIND_GIFT = 1 shl 5 // 神秘礼物
        private const val TYPE_NICKNAME = 1 shl 6 // 昵称
        private const val TYPE_IMAGE = 1 shl 7 // 公屏图文消息
        private const val TYPE_MEMORY_GIFT = 1 shl 8 // 纪念物礼物
        private const val TYPE_TIP2 = 1 shl 9 // 平台提示
        private const val TYPE_GIF = 1 shl 10 // 大表情需求
        private const val TYPE_FLEET_INVITE = 1 shl 11 // 车队邀请
        private const val TYPE_IM_BIND_REQ_IM = 1 shl 12 // I 秘礼物互信申请回执
        private const val TYPE_ADD_FRIEND_APPLY = 1 shl 13 // 添加好友申请
        private const val TYPE_ATTENTION = 1 shl 14 // 关注消息
        private const val TYPE_ADD_FRIEND_RECEIVE = 1 shl 15 // 已収到添加好友申请
        private const val TYPE_SKILL_RELEASE = 1 shl 16 // 技能释放消息
        private const val TYPE_FOLLOW = 1 shl 17 // 现场连接
        private const val TYPE_FOLLOW2 = 1 shl 18 // 猜拳玩法
        private const val TYPE_DICE = 1 shl 19 // 掷骰子玩法
        private const val TYPE_INVITE_JOIN = 1 shl 20 // 玩伴入队邀请
        private const val TYPE_ADD_PLAYMATE = 1 shl 21 // 集结号入队通知
        private const val TYPE_INVITE_ADD_PLAYMATE = 1 shl 22 // 玩伴邀请集结号
        private const val TYPE_PACKET_RAIN_ASSIST = 1 shl 23 // 红包雨助力
        private const val TYPE_KEEP_SAKE_GIFT_2 = 1 shl 24 // 纪念物礼物提示
    }

    /**
     * Callbacks for taps inside chat rows. While no listener is bound, every tap that goes through
     * it does nothing.
     */
    interface ChatItemListener {
        fun clickMessage(message: PublicLiveChatMsgBean?)
        fun clickNickname(member: DranoLorMember?, pet: Pet? = null)
        fun clickLink(link: String)
    }

    private var listener: ChatItemListener? = null

    fun bindChatItemListener(listener: ChatItemListener) {
        this.listener = listener
    }

    private var messages: List<PublicLiveChatMsgBean>? = null
    /**
     * Only the list reference is stored and nothing is notified, so the caller must trigger the
     * matching RecyclerView notify call after rebinding.
     */
    fun bindMessages(messages: List<PublicLiveChatMsgBean>?) {
        this.messages = messages
    }

    private var autoScroll: Boolean = false
    fun bindAutoScroll(autoScroll: Boolean) {
        this.autoScroll = autoScroll
    }

    /**
     * Timestamp of the dice message whose roll animation should play next. A match is consumed in
     * onBindViewHolder by setting it to -1.
     */
    private var lastSeenId: Long = 0
    private var currentMemberId: String? = null
    fun setCurrentMemberId(currentMemberId: String?) {
        this.currentMemberId = currentMemberId
    }

    /**
     * getOrNull lets an out-of-range position reach getMessageViewType as null instead of
     * throwing.
     */
    override fun getItemViewType(position: Int): Int {
        return getMessageViewType(messages?.getOrNull(position))
    }

    open class TextHolder(view: View) : ViewHolder(view) {
        val contentView: TextView = itemView.findViewById(R.id.content)
        val nicknameView: TextView = itemView.findViewById(R.id.nickname)
        val iconImage: ImageView? = itemView.findViewById(R.id.icon)
    }

    class HintHolder(view: View) : ViewHolder(view) {
        val containerLayout: LinearLayout = view.findViewById(R.id.ll_hint)
        val hintText: TextView = view.findViewById(R.id.tv_hint)
    }

    // 图文消息
    open class ImageHolder(view: View) : ViewHolder(view) {
        val avatarView: ImageView = itemView.findViewById(R.id.avatar)
        val titleView: TextView = itemView.findViewById(R.id.title)
        val imageView: ImageView = itemView.findViewById(R.id.image)
    }

    open class GifHolder(view: View) : ViewHolder(view) {
        val avatarView: ImageView = itemView.findViewById(R.id.avatar)
        val titleView: TextView = itemView.findViewById(R.id.title)
        val gifView: ImageView = itemView.findViewById(R.id.image)
    }

    open class NicknameHolder(view: View) : ViewHolder(view) {
        val avatarView: ImageView = itemView.findViewById(R.id.avatar)
        val nicknameView: TextView = itemView.findViewById(R.id.label)
        val badgeView: ImageView = itemView.findViewById(R.id.badge)
        val levelView: ImageView = itemView.findViewById(R.id.level)
    }

    open class JoinRoomHolder(view: View) : ViewHolder(view) {
        val coverImage: ImageView = itemView.findViewById(R.id.avatar)
        val titleView: TextView = itemView.findViewById(R.id.title)
        val infoView: TextView = itemView.findViewById(R.id.info)
    }

    open class SendGiftHolder(view: View) : ViewHolder(view) {
        val coverImage: ImageView = itemView.findViewById(R.id.avatar)
        val titleView: TextView = itemView.findViewById(R.id.title)
        val infoView: TextView = itemView.findViewById(R.id.info)
    }

    open class SkillReleaseHolder(view: View) : ViewHolder(view) {
        val coverImage: ImageView = itemView.findViewById(R.id.avatar)
        val titleView: TextView = itemView.findViewById(R.id.title)
        val infoView: TextView = itemView.findViewById(R.id.info)
    }

    class BlindBoxSendGiftHolder(view: View) : ViewHolder(view) {
        private var giftFrame = view.findViewById<FrameLayout>(R.id.fl_gift)
        var nameView = view.findViewById<TextView>(R.id.tv_content)
    }

    class KeepsakeGiftHolder(view: View) : ViewHolder(view) {
        var contentView = view.findViewById<TextView>(R.id.tv_content)
    }

    // I 秘私信互信申请回执
    open class ImBindReqIMHolder(view: View) : ViewHolder(view) {
        val cardView: CardView = itemView.findViewById(R.id.badge)
        val coverImage: ImageView = itemView.findViewById(R.id.avatar)
        val tagLayout: FrameLayout = itemView.findViewById(R.id.frame)
        val tagView: TextView = itemView.findViewById(R.id.tag)
        val authView: TextView = itemView.findViewById(R.id.action)
        val collectView: ImageView = itemView.findViewById(R.id.content)
        val collectLayout: LinearLayout = itemView.findViewById(R.id.image)
    }

    // 添加好友申请
    class AddFriendApplyHolder(view: View) : ViewHolder(view) {
        var contentView = view.findViewById<TextView>(R.id.tv_content)
        var agreeView = view.findViewById<TextView>(R.id.tv_agree)
    }

    // 关注消息
    class AttentionHolder(view: View) : ViewHolder(view) {
        var avatarView = view.findViewById<ImageView>(R.id.iv_attention_avatar)
        var tvAttention = view.findViewById<TextView>(R.id.tv_attention)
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
    }

    // 添加玩伴邀请
    open class InviteAddPlaymateHolder(view: View) : ViewHolder(view) {
        val descriptionView: TextView = itemView.findViewById(R.id.desc)
        val buttonView: TextView = itemView.findViewById(R.id.action)
    }

    // 添加玩伴
    class AddPlaymateHolder(view: View) : ViewHolder(view) {
        var descriptionView = view.findViewById<TextView>(R.id.tv_playmate_desc)
        var buttonView = view.findViewById<TextView>(R.id.tv_playmate_button)
    }

    // 骰子
    open class DiceHolder(view: View) : ViewHolder(view) {
        val avatarView: ImageView = itemView.findViewById(R.id.avatar)
        val diceImageView: ImageView = itemView.findViewById(R.id.title)
        val titleView: TextView = itemView.findViewById(R.id.desc)
        val svgaView: UiKitSVGAImageView = itemView.findViewById(R.id.content)
    }

    // 碰拳
    open class FollowHolder(view: View) : ViewHolder(view) {
        val avatarView: ImageView = itemView.findViewById(R.id.label)
        val nameView: TextView = itemView.findViewById(R.id.info)
        val descView: TextView = itemView.findViewById(R.id.icon)
    }

    // 关注通知
    open class FollowOperateHolder(view: View) : ViewHolder(view) {
        val avatarView: ImageView = itemView.findViewById(R.id.label)
        val nameView: TextView = itemView.findViewById(R.id.info)
        val followButton: TextView = itemView.findViewById(R.id.frame)
        val actionButton: TextView = itemView.findViewById(R.id.button)
    }

    // 红包雨助力
    open class PacketRainAssistHolder(view: View) : ViewHolder(view) {
        val avatarView: ImageView = itemView.findViewById(R.id.title)
        val nameView: TextView = itemView.findViewById(R.id.name)
        val timeView: TextView = itemView.findViewById(R.id.frame)
    }

    /**
     * Unrecognised view types fall back to the plain text row, so a new message type still gets a
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        return when (viewType) {
            TYPE_TIP -> {
                val view: View = layoutInflater.inflate(R.layout.item_chat_tip, parent, false)
                TipHolder(view)
            }
            TYPE_TIP2 -> {
                val view = layoutInflater.inflate(R.layout.item_chat_tip2, parent, false)
                TipHolder2(view)
            }
            TYPE_HINT -> {
                val view = layoutInflater.inflate(R.layout.item_chat_hint, parent, false)
                HintHolder(view)
            }
            TYPE_TEXT -> {
                val view = layoutInflater.inflate(R.layout.item_chat_text, parent, false)
                TextHolder(view)
            }
            TYPE_JOIN -> {
                val view = layoutInflater.inflate(R.layout.item_chat_join_room, parent, false)
                JoinRoomHolder(view)
            }
            TYPE_IM_GIFT -> {
                val view = layoutInflater.inflate(R.layout.item_chat_send_gift, parent, false)
                SendGiftHolder(view)
            }
            TYPE_BLIND_GIFT -> {
                val view = layoutInflater.inflate(R.layout.item_chat_blind_box, parent, false)
                BlindBoxSendGiftHolder(view)
            }
            TYPE_NICKNAME -> {
                val view = layoutInflater.inflate(R.layout.item_chat_nickname, parent, false)
                NicknameHolder(view)
            }
            TYPE_IMAGE -> {
                val view = layoutInflater.inflate(R.layout.item_chat_image, parent, false)
                ImageHolder(view)
            }
            TYPE_GIF -> {
                val view = layoutInflater.inflate(R.layout.item_chat_gif, parent, false)
                GifHolder(view)
            }
            TYPE_MEMORY_GIFT -> {
                val view = layoutInflater.inflate(R.layout.item_chat_keepsake_gift, parent, false)
                SendGiftHolder(view)
            }
            TYPE_KEEP_SAKE_GIFT_2 -> {
                val view = layoutInflater.inflate(R.layout.item_chat_nickname, parent, false)
                KeepsakeGiftHolder(view)
            }
            TYPE_IM_BIND_REQ_IM -> {
                val view = layoutInflater.inflate(R.layout.item_chat_im_bind_req, parent, false)
                ImBindReqIMHolder(view)
            }
            TYPE_ATTENTION -> {
                val view = layoutInflater.inflate(R.layout.item_chat_attention, parent, false)
                AttentionHolder(view)
            }
            TYPE_ADD_FRIEND_APPLY -> {
                val view = layoutInflater.inflate(R.layout.item_chat_add_friend_apply, parent, false)
                AddFriendApplyHolder(view)
            }
            // The add-friend-received type reuses the invite-join layout and holder.
            TYPE_ADD_FRIEND_RECEIVE -> {
                val view = layoutInflater.inflate(R.layout.item_chat_invite_join, parent, false)
                InviteJoinHolder(view)
            }
            TYPE_SKILL_RELEASE -> {
                val view = layoutInflater.inflate(R.layout.item_chat_skill_release, parent, false)
                SkillReleaseHolder(view)
            }
            TYPE_FLEET_INVITE -> {
                val view = layoutInflater.inflate(R.layout.item_chat_fleet_invite, parent, false)
                FleetInviteHolder(view)
            }
            TYPE_INVITE_ADD_PLAYMATE -> {
                val view = layoutInflater.inflate(R.layout.item_chat_invite_add_playmate, parent, false)
                InviteAddPlaymateHolder(view)
            }
            TYPE_ADD_PLAYMATE -> {
                val view = layoutInflater.inflate(R.layout.item_chat_add_playmate, parent, false)
                AddPlaymateHolder(view)
            }
            TYPE_DICE -> {
                val view = layoutInflater.inflate(R.layout.item_chat_dice, parent, false)
                DiceHolder(view)
            }
            TYPE_FOLLOW -> {
                val view = layoutInflater.inflate(R.layout.item_chat_blind_box, parent, false)
                FollowHolder(view)
            }
            TYPE_FOLLOW2 -> {
                val view = layoutInflater.inflate(R.layout.item_chat_follow_operate, parent, false)
                FollowOperateHolder(view)
            }
            TYPE_PACKET_RAIN_ASSIST -> {
                val view = layoutInflater.inflate(R.layout.item_chat_packet_rain_assist, parent, false)
                PacketRainAssistHolder(view)
            }
            else -> {
                val view = layoutInflater.inflate(R.layout.item_chat_text, parent, false)
                TextHolder(view)
            }
        }
    }

    /**
     * The branches below are separate ifs rather than else-ifs. None of the holder classes here
     * extends another, so each holder matches only its own branch.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // get throws for a position outside the list, so the list must not shrink without a
        // matching notify call.
        val bean = messages?.get(position)
        // 首次展示的消息标记为已读并通知监听者
        if (bean != null && !bean.isRead) {
            bean.isRead = true
            listener?.clickMessage(bean)
        }
        var hintContent = ""
        if (holder is TextHolder) {
            holder.iconImage?.visibility = View.VISIBLE
            setAvatar(holder.iconImage, bean?.member, bean?.pet)
            setNickname(bean, holder.nicknameView, true)
            holder.contentView.text = bean?.meta?.content ?: ""
            // If both uid values are null, isMe is true.
            val isMe = bean?.member?.uid == UserSession.currentUid()
            var chatFrame = bean?.member?.brand?.chat_frame
            // 自己的消息没有气泡时使用当前用户的气泡
            if ((chatFrame == null || chatFrame == 0) && isMe) {
                chatFrame = UserSession.memberStore.currentMember().brand?.chat_frame
            }
            if (chatFrame != null && chatFrame != 0) {
                ChatBubbleManager.applyChatFrame(holder.contentView, chatFrame, true,
                    "#FFFFFF", R.drawable.bg_chat_default)
            } else {
                // -1 is 0xFFFFFFFF, i.e. opaque white, matching the "#FFFFFF" passed to
                // applyChatFrame.
                holder.contentView.setTextColor(-1)
                // Clearing the background before setting the default drops any frame left over
                // from a recycled row.
                holder.contentView.setBackgroundResource(0)
                holder.contentView.setBackgroundResource(R.drawable.bg_chat_default)
            }
        }
        if (holder is JoinRoomHolder) {
            setAvatar(holder.coverImage, bean?.member)
            bindJoinRoom(bean, holder)
        }
        if (holder is SendGiftHolder) {
            bindSendGift(bean, holder)
        }
        if (holder is BlindBoxSendGiftHolder) {
            bindBlindBoxGift(bean, holder)
        }
        if (holder is KeepsakeGiftHolder) {
            bindKeepsakeGift(bean, holder)
        }
        if (holder is ImBindReqIMHolder) {
            bindImBindReq(bean, holder)
        }
        if (holder is NicknameHolder) {
            setAvatar(holder.avatarView, bean?.member)
            // A reduced bean carrying only member and meta, so setNickname does not see the other
            // fields of the message.
            val nicknameBean = PublicLiveChatMsgBean()
            nicknameBean.member = bean?.member
            nicknameBean.meta = bean?.meta
            setNickname(nicknameBean, holder.nicknameView)
            holder.badgeView.setOnClickListener { listener?.clickNickname(bean?.member) }
            holder.levelView.setOnClickListener { listener?.clickNickname(bean?.member) }
        }
        if (holder is ImageHolder) {
            setAvatar(holder.avatarView, bean?.member)
            // An empty Meta is passed so the nickname line is built without the message's own meta
            // content.
            val nicknameBean = PublicLiveChatMsgBean()
            nicknameBean.member = bean?.member
            nicknameBean.meta = Meta()
            setNickname(nicknameBean, holder.titleView)
            val url = bean?.meta?.url
            // Without a url the image view is hidden. Otherwise a recycled row would keep showing
            // the previous message's image.
            if (isNullish(url)) {
                holder.imageView.visibility = View.GONE
            } else {
                holder.imageView.visibility = View.VISIBLE
                ImageLoader.load(holder.imageView, bean?.meta?.url)
            }
            holder.titleView.setOnClickListener { listener?.clickNickname(bean?.member) }
            holder.imageView.setOnClickListener { listener?.clickMessage(bean) }
        }
        if (holder is GifHolder) {
            setAvatar(holder.avatarView, bean?.member)
            val nicknameBean = PublicLiveChatMsgBean()
            nicknameBean.member = bean?.member
            nicknameBean.meta = Meta()
            setNickname(nicknameBean, holder.titleView)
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
            setAvatar(holder.avatarView, bean?.member)
            val nicknameBean = PublicLiveChatMsgBean()
            nicknameBean.member = bean?.member
            nicknameBean.meta = Meta()
            setNickname(nicknameBean, holder.titleView)
            holder.titleView.setOnClickListener { listener?.clickNickname(bean?.member) }
            // 只有刚掷出的骰子播放一次动画
            if (bean != null && bean.addTimeStamp == lastSeenId) {
                lastSeenId = -1L
                holder.svgaView.visibility = View.VISIBLE
                // One loop only, so onFinished is reached and swaps in the final dice face.
                holder.svgaView.setmLoops(1)
                holder.svgaView.showEffect("public_live_dice.svga")
                holder.svgaView.setCallback(object : SVGACallback {
                    override fun onPause() {
                    }

                    // When the animation ends, the animation view is hidden and the static face
                    // for this roll is shown in its place.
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
                // Every non-animated bind hides the animation view explicitly, because a recycled
                // holder may still show it.
                holder.svgaView.visibility = View.GONE
                holder.diceImageView.setImageResource(getDiceResId(bean))
            }
        }
        if (holder is FollowHolder) {
            val member = UserSession.memberStore.currentMember()
            val followMember = bean?.member
            // The avatar is loaded as a circle.
            ImageLoader.load(holder.avatarView, followMember?.avatar_url, isCircle = true)
            // Assigning a listener on every bind replaces any listener left from the previous
            // message in a recycled row.
            holder.avatarView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                }
            })
            holder.nameView.text = "${followMember?.nickname}\u5411\u4f60\u78b0\u62f3"
            // The action view is hidden for follow_type 1 or 3, or when the member is the current
            // user. Otherwise it is shown.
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
            val member = UserSession.memberStore.currentMember()
            val followMember = bean?.member
            ImageLoader.load(holder.avatarView, followMember?.avatar_url, isCircle = true)
            holder.avatarView.setOnClickListener { listener?.clickNickname(bean?.member) }
            holder.nameView.text =
                if (member.id == followMember?.id) "\u4f60 " else "${followMember?.nickname} "
            holder.nameView.setOnClickListener { listener?.clickNickname(bean?.member) }
            holder.actionButton.text =
                if (bean?.followType == 3) "\u56de\u5173\u4e86\u4f60" else "\u5173\u6ce8\u4e86\u4f60"
            holder.followButton.visibility = if (bean?.followType == 3) View.GONE else View.VISIBLE
            holder.followButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                }
            })
        }
        if (holder is AddFriendApplyHolder) {
            // showType 1 takes the first branch: no agree button, and the 9dp end margin, before
            // bindSelfFriendApply.
            if (bean != null && bean.showType == 1) {
                holder.agreeView?.visibility = View.GONE
                // An empty listener replaces whatever a recycled row had attached.
                holder.agreeView?.setOnClickListener { }
                // The cast is safe-cast: if contentView is not inside a FrameLayout, the margin
                // change is skipped.
                val params = holder.contentView?.layoutParams as? FrameLayout.LayoutParams
                // 9dp when the agree button is hidden and 68dp when it is shown, so the content
                // text clears the button. Every branch sets the margin because holders are
                // recycled.
                params?.marginEnd = dpToPx(9)
                bindSelfFriendApply(bean, holder)
            } else {
                // The agree button appears only when the current member is the receiver.
                if (bean?.receiver?.id == currentMemberId) {
                    // Already friends: the button stays visible at half alpha with a no-op click.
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
                                // The sender is captured when the row is bound, so a later rebind
                                // cannot change who is accepted.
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
                bindFriendApply(bean, holder)
            }
        }
        if (holder is AttentionHolder) {
            ImageLoader.load(holder.avatarView, bean?.attentionMember?.avatar ?: "", isCircle = true)
            // The attention button is shown only for follow_type 0 or 2. Any other value,
            // including null, hides it.
            if (bean?.attentionMember?.follow_type == 0 || bean?.attentionMember?.follow_type == 2) {
                holder.tvAttention.show()
            } else {
                holder.tvAttention.hide()
            }
            holder.tvAttention.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    followAttentionMember(bean?.attentionMember, holder.tvAttention)
                }
            })
            holder.avatarView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                }
            })
        }
        if (holder is PacketRainAssistHolder) {
            bindPacketRainAssist(bean, holder)
        }
        if (holder is HintHolder) {
            // Color.parseColor throws IllegalArgumentException for an unparsable string. Only
            // emptiness is checked here, so the server colour must be well formed.
            if (!isNullish(bean?.contentColor)) {
                holder.hintText.setTextColor(Color.parseColor(bean?.contentColor))
            } else {
                // -1 is opaque white, the default hint colour.
                holder.hintText.setTextColor(-1)
            }
            if (!isNullish(bean?.bgColor)) {
                // The empty-string default only satisfies the non-null parameter; bgColor was
                // already checked non-empty above.
                holder.containerLayout.background = createHintBackground(bean?.bgColor ?: "")
            } else {
                holder.containerLayout.setBackgroundResource(R.drawable.bg_chat_default)
            }
            val content = bean?.meta?.content
            if (content != null) {
                // hintContent starts as "" so a null content clears text left over from a recycled
                // row.
                hintContent = content
            }
            holder.hintText.text = hintContent
        }
        if (holder is InviteJoinHolder) {
            val nicknameBean = PublicLiveChatMsgBean()
            nicknameBean.member = bean?.member
            nicknameBean.meta = Meta()
            setNickname(nicknameBean, holder.nameView)
            holder.nameView.setOnClickListener { listener?.clickNickname(bean?.member) }
            ImageLoader.load(holder.avatarImage, bean?.ext?.background)
            holder.titleView?.text = bean?.ext?.title_theme
            holder.descView?.text = bean?.ext?.desc
            holder.actionView?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                }
            })
            holder.actionView?.let {
                // n_type 2, 7 and 11 use the alternate label. Every other value, including null,
                // uses the default label and bg_invite_join.
                val nType = bean?.ext?.n_type
                it.text = if (nType == 7 || nType == 2 || nType == 11) "\u53bb\u770b\u770b" else "\u7acb\u5373\u52a0\u5165"
            }
            holder.actionView?.let {
                val nType = bean?.ext?.n_type
                it.setBackgroundResource(
                    when (nType) {
                        // Types 2 and 11 share one background; type 7 has its own.
                        2 -> R.drawable.bg_invite_watch
                        11 -> R.drawable.bg_invite_watch
                        7 -> R.drawable.bg_invite_watch_alt
                        else -> R.drawable.bg_invite_join
                    }
                )
            }
        }
        if (holder is SkillReleaseHolder) {
            bindSkillRelease(bean, holder)
        }
        if (holder is TipHolder) {
            // The cast is nullable, so a missing configuration falls back to the built-in text
            // below.
            val configuration = ConfigManager.appConfig().get() as AppConfiguration?
            holder.tipView.text = configuration?.live_platform_publicity?.content
                ?: "\u5e73\u53f0\u516c\u793a\uff1a\u6211\u4eec\u63d0\u5021\u79ef\u6781\u9633\u5149\u7684\u804a\u5929\u73af\u5883\uff0c\u7981\u6b62\u6d89\u9ec4\u3001\u6d89\u6050\u3001\u6d89\u653f\u3001\u4f4e\u4fd7\u3001\u8fb1\u9a82\u7b49\u884c\u4e3a\u3002\u5e73\u53f0\u4e25\u7981\u4efb\u4f55\u56de\u8d2d/\u79c1\u4e0b\u4ea4\u6613\u865a\u62df\u9053\u5177\u7684\u884c\u4e3a\u4ee5\u53ca\u5404\u79cd\u76f4\u63a5\u6216\u95f4\u63a5\u7684\u8d4c\u535a\u884c\u4e3a\u3002\u8bf7\u60a8\u8c28\u614e\u6dfb\u52a0\u597d\u53cb\uff0c\u8b66\u60d5\u8d44\u6599\u9020\u5047\u3001\u6740\u732a\u76d8\u3001\u60c5\u611f\u8bc8\u9a97\u3001\u8bf1\u5bfc\u9001\u793c\u7b49\u8fdd\u6cd5\u8fdd\u89c4\u884c\u4e3a\u3002\u4fdd\u62a4\u7eff\u8272\u7f51\u7edc\u73af\u5883\uff0c\u4ece\u4f60\u6211\u505a\u8d77\u3002"
        }
        if (holder is TipHolder2) {
            // Same fallback rule as the first tip, using content2 and its own built-in text.
            val configuration = ConfigManager.appConfig().get() as AppConfiguration?
            holder.tipView.text = configuration?.live_platform_publicity?.content2
                ?: "\u5e73\u53f0\u7528\u6237\u6240\u6709\u884c\u4e3a\u5747\u4e3a\u4e2a\u4eba\u884c\u4e3a\uff0c\u4e0e\u5e73\u53f0\u65e0\u5173"
        }
        if (holder is FleetInviteHolder) {
            bindFleetInvite(bean, holder)
        }
        if (holder is InviteAddPlaymateHolder) {
            bindInviteAddPlaymate(bean, holder)
        }
        if (holder is AddPlaymateHolder) {
            bindAddPlaymate(bean, holder)
        }
    }

    /**
     * A null list shows zero rows.
     */
    override fun getItemCount(): Int {
        return messages?.size ?: 0
    }
}
