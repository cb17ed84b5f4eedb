package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.live.Pet
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveItemChatReleaseSkillBinding
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import com.daltavia.core.uikit.view.stateview.StateTextView

/**
 * Holds the inflater context and the per-type view holders. context is lateinit and is read in
 * every branch of onCreateViewHolder, so it must be set before the RecyclerView first asks for a
 * holder, or inflation throws UninitializedPropertyAccessException.
 */
class ChatListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var context: Context

    /**
     * View type ids. They are not contiguous: 3 is unused, and 23 is declared before 20 to 22. A
     * new type needs an id that no existing constant uses, because a duplicate constant makes the
     * later when branch unreachable for that id.
     */
    companion object {
        const val TYPE_TEXT = 0
        const val TYPE_NICKNAME = 1
        const val TYPE_IMAGE = 2
        const val TYPE_TIP = 4
        const val TYPE_FOLLOW = 5
        const val TYPE_FOLLOW_OPERATE = 6
        const val TYPE_JOIN_ROOM = 7
        const val TYPE_SEND_GIFT = 8
        const val TYPE_BLIND_BOX_SEND_GIFT = 9
        const val TYPE_KEEPSAKE_GIFT = 10
        const val TYPE_ADD_FRIEND_APPLY = 11
        const val TYPE_ATTENTION = 12
        const val TYPE_PACKET_RAIN_ASSIST = 13
        const val TYPE_DICE = 14
        const val TYPE_GIF = 15
        const val TYPE_HINT = 16
        const val TYPE_INVITE_JOIN = 17
        const val TYPE_SKILL_RELEASE = 18
        const val TYPE_TIP2 = 19
        const val TYPE_IMBIND_REQ_IM = 23

        const val TYPE_FLEET_INVITE = 20

        const val TYPE_INVITE_ADD_PLAYMATE = 21
        const val TYPE_ADD_PLAYMATE = 22
    }


    /**
     * Maps each view type to its layout and holder. Every layout is inflated with attachToRoot
     * false, so the parent supplies layout params and RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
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
            TYPE_SEND_GIFT -> {
                val itemView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_send_gift, parent, false)
                return SendGiftHolder(itemView)
            }
            // Uses the same layout as TYPE_SEND_GIFT. BlindBoxSendGiftHolder only looks up
            // fl_gift_container and tv_content from it, so that layout must keep both ids.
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
            // TYPE_IMBIND_REQ_IM is 23, the highest id, although it is grouped with the lower
            // ones.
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
                val itemView = LayoutInflater.from(context).inflate(R.layout.public_live_item_chat_release_skill, parent, false)
                // The only holder built from a view binding rather than findViewById. A missing id
                // in the layout therefore fails inside bind() here, instead of later in the
                // holder.
                return SkillReleaseHolder(PublicLiveItemChatReleaseSkillBinding.bind(itemView))
            }
            // TYPE_INVITE_ADD_PLAYMATE and TYPE_ADD_PLAYMATE share the self_message_item layout
            // and differ only in the holder class.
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

    /**
     * avatarIv is nullable, so the follow layout may omit iv_follow_avatar. The name and message
     * views are non-null and must exist in the layout.
     */
    class FollowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarIv: ImageView? = view.findViewById(R.id.iv_follow_avatar)
        val nameTv: TextView = view.findViewById(R.id.tv_follow_name)
        val messageTv: TextView = view.findViewById(R.id.tv_follow_message)
    }

    /**
     * Every view here is nullable. findViewById returns null for an absent id, and these
     * properties accept that instead of failing at construction.
     */
    class FollowOperateHolder(view: View) : RecyclerView.ViewHolder(view) {
        var avatarIv: ImageView? = view.findViewById(R.id.iv_operate_avatar)
        var nameTv: TextView? = view.findViewById(R.id.tv_name)
        var followTv: TextView? = view.findViewById(R.id.tv_follow)
        var operateTv: TextView? = view.findViewById(R.id.tv_operate)
    }

    class GifHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarIv: ImageView = view.findViewById(R.id.iv_avatar)
        val titleTv: TextView = view.findViewById(R.id.tv_title)
        val gifIv: ImageView = view.findViewById(R.id.iv_gif)
    }

    /**
     * All views are non-null. The fleet invite layout must contain every one of these ids, or
     * construction fails when the result is assigned.
     */
    class FleetInviteHolder(view: View) : RecyclerView.ViewHolder(view) {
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
    }

    class HintHolder(view: View) : RecyclerView.ViewHolder(view) {
        val layout: LinearLayout = view.findViewById(R.id.ll_hint)
        val hintTv: TextView = view.findViewById(R.id.tv_hint)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTv: TextView = view.findViewById(R.id.tv_title)
        val avatarIv: ImageView = view.findViewById(R.id.iv_avatar)
        val imageIv: ImageView = view.findViewById(R.id.iv_image)
    }

    /**
     * Views come from self_message_item. The ids self_message_content_tv and self_message_btn must
     * exist there for both playmate holder types.
     */
    class AddPlaymateHolder(view: View) : RecyclerView.ViewHolder(view) {
        var contentTv: TextView? = view.findViewById(R.id.self_message_content_tv)
        var button: TextView? = view.findViewById(R.id.self_message_btn)
    }

    class ImBindReqIMHolder(view: View) : RecyclerView.ViewHolder(view) {
        val infoTv: TextView = view.findViewById(R.id.tv_info)
        val agreeTv: TextView = view.findViewById(R.id.tv_agree)
    }

    /**
     * nameTv reads the view with id tv_content, not a name-specific id.
     */
    class AddFriendApplyHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameTv: TextView? = view.findViewById(R.id.tv_content)
        var messageTv: TextView? = view.findViewById(R.id.tv_message)
    }
    class AttentionHolder(view: View) : RecyclerView.ViewHolder(view) {
        var avatarIv: ImageView? = view.findViewById(R.id.iv_avatar)
        var textTv: TextView? = view.findViewById(R.id.tv_text)
    }

    class BlindBoxSendGiftHolder(view: View) : RecyclerView.ViewHolder(view) {
        var giftContainer: FrameLayout? = view.findViewById(R.id.fl_gift_container)
        var nameTv: TextView? = view.findViewById(R.id.tv_content)
    }

    /**
     * Holds both a static dice image and an SVGA view, so either or both can be shown for a roll.
     */
    class DiceHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarIv: ImageView = view.findViewById(R.id.iv_avatar)
        val titleTv: TextView = view.findViewById(R.id.tv_title)
        val diceIv: ImageView = view.findViewById(R.id.iv_dice)
        val diceSvga: UiKitSVGAImageView = view.findViewById(R.id.svga_dice)
    }

    class KeepsakeGiftHolder(view: View) : RecyclerView.ViewHolder(view) {
        var contentTv: TextView? = view.findViewById(R.id.tv_content)
    }

    /**
     * Callbacks for taps on chat rows. In clickNickname, pet defaults to null, so callers may
     * leave it out.
     */
    interface ChatItemListener {
        fun clickNickname(member: DranoLorMember, pet: Pet? = null)
        fun clickMessage(item: PublicLiveChatMsgBean)
        fun clickLink(url: String)
    }
}
