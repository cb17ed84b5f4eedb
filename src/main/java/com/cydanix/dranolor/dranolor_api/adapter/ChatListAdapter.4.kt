package com.cydanix.dranolor.dranolor_api.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.live.Pet
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import session.UserSession
import app.span.BaseClickableSpan
import app.log4.Logger2 as Logger
import image.loadImage

/**
 * 聊天列表适配器
 */
class ChatListAdapter internal constructor() :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Defaults to the session member, and is used to decide when a name is shown as "我".
     */
    var currentPlayerId: String? = UserSession.memberId

    companion object

    /**
     * 送礼（单个）
     */
    class SendGiftHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val giftContainer: FrameLayout = view.findViewById(DranoLorApiConstants.fl_gift)
        val giftCountView: TextView = view.findViewById(DranoLorApiConstants.tv_content)
    }

    /**
     * 信物礼物
     */
    class KeepsakeGiftHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val contentView: TextView? = view.findViewById(DranoLorApiConstants.tv_content)
    }

    /**
     * 申请玩伴
     */
    class AddPlaymateHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var descriptionView: TextView = view.findViewById(DranoLorApiConstants.tv_desc)
        val buttonView: TextView = view.findViewById(DranoLorApiConstants.tv_add_playmate)
    }

    /**
     * 成为玩伴
     */
    class AddFriendApplyHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(DranoLorApiConstants.tv_content)
        var messageView: TextView = view.findViewById(DranoLorApiConstants.tv_message)
    }

    interface ChatItemListener {
        fun clickNickname(member: DranoLorMember?, pet: Pet? = null)
        fun clickLink(link: String?)
        fun clickMessage(message: PublicLiveChatMsgBean?)
    }

    private fun bindSendGift2(
        bean: PublicLiveChatMsgBean?, holder: SendGiftHolder,
        avatarBitmap: Bitmap?, giftBitmap: Bitmap?,
    ) {
        val builder = SpannableStringBuilder()
        // The avatar span is only prepended when a bitmap has already been loaded. Otherwise the
        // line starts directly with the name.
        if (avatarBitmap != null) {
            builder.append(buildAvatarSpan(avatarBitmap))
        }
        // 赠送者
        val senderIsMine = bean?.giftSend?.member?.id == UserSession.memberId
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
        var receivers: MutableList<Member>? = bean?.giftSend?.targets
        // When the targets list is null or empty, the single target field is used instead, so
        // one-recipient and multi-recipient messages render the same way. If both are absent, the
        // list stays empty and no names are appended.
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
            // Recipients are separated by "、", and the last one is followed by a space so the next
            // fixed text does not run into the name.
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
        builder.append("x$giftCount")
        // Only the sender sees their own wealth gain, and only for gifts with a positive price.
        if (senderIsMine) {
            val giftPrice = bean?.giftSend?.gift?.price ?: 0
            if (giftPrice > 0) {
                // The wealth line is skipped when cost_type is 1 or when the gift's parsed
                // extension sets no_show_wealth to true. An absent extension counts as showing it.
                if (bean?.giftSend?.gift?.cost_type != 1 && bean?.giftSend?.gift?.extendParsed?.no_show_wealth != true) {
                    builder.append("\n")
                    // The wealth gain is price times count times recipient count. For example, a
                    // gift priced 10 sent to 3 recipients shows "+30". An empty recipient list
                    // yields +0.
                    val message = "我的 财富值 +${giftPrice * giftCount * (receivers?.size ?: 0)}"
                    builder.append(SpannableString(message).apply {
                        setSpan(ColoredClickSpan(Color.parseColor("#FEDB7C")), 0, message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    })
                }
            }
        }
        // 将消息内容设置到 textview
        holder.giftCountView.movementMethod = LinkMovementMethod.getInstance()
        // SPANNABLE keeps the spans attached so clicks and colours survive.
        holder.giftCountView.setText(builder, TextView.BufferType.SPANNABLE)

    }

    private fun bindKeepsakeGift2(
        bean: PublicLiveChatMsgBean,
        holder: KeepsakeGiftHolder
    ) {
        // The colour is set before both bind steps, so neither needs to set it.
        holder.contentView?.setTextColor(Color.parseColor("#FEDB7C"))
        // Both bind calls run in this order on the same holder, so the second one can override
        // what the first wrote.
        bindKeepsakeGiftWithBitmaps(bean, holder)
        bindKeepsakeGift(bean, holder)
    }

    private fun bindAddPlaymate(bean: PublicLiveChatMsgBean, holder: AddPlaymateHolder?) {
        holder?.descriptionView?.text = "一起上麦这么久，可以加对方玩伴方便沟通"
        holder?.buttonView?.text = "加玩伴"
        holder?.buttonView?.setOnClickListener(AddPlaymateClickListener(bean))
    }

    private fun bindAddFriendApply(bean: PublicLiveChatMsgBean?, holder: AddFriendApplyHolder) {
        val builder = SpannableStringBuilder()
        // Identity is compared against currentPlayerId, which may differ from the session member,
        // whereas the gift binding compares against UserSession.memberId directly.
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
        // Messages whose come_from is "bless" get the bless layout. Everything else, including a
        // null bean, falls through to the normal join layout.
        if (bean?.come_from == "bless") {
            bindBlessJoinRoom(bean, holder)
        } else {
            bindNormalJoinRoom(bean, holder)
        }
    }

    private fun loadAvatar(view: ImageView?, member: DranoLorMember?, pet: Pet?) {
        Logger.log("ChatListAdapter", "loadAvatar::pet=$pet member=${member?.id}")
        // avatar_url is preferred, and avatar is the fallback when it is null.
        loadImage(view, member?.avatar_url ?: member?.avatar, isCircle = true)
        view?.setOnClickListener(AvatarClickListener(pet, member))
    }

    /**
     * Unknown relation codes map to an empty label, so callers can append the result without
     * checking.
     */
    fun relationLabel(relation: Int): String {
        return when (relation) {
            1 -> "CP"
            2 -> "闺蜜"
            3 -> "铁铁"
            4 -> "知己"
            else -> ""
        }
    }
}
