/*
 * Feeds a RecyclerView with live-room chat rows, picking one of five row layouts per message and
 * rendering gift, blessing, blind-box and skill notices as tappable spanned text. getItemViewType
 * maps each message to a type code, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder hands the bean to that holder's bindMessage. Attach and detach then redraw or
 * stop the avatar effect. The message list is held by reference, so clearMessages and addMessage
 * change the caller's list too before notifying. Holders look the sender up in the current live
 * room for avatars and gender-based bubbles, and gift rows fill in their text only once the gift
 * icon bitmap has loaded.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import chat.bubble.ChatBubbleManager
import app.util.dpToPx as dp2px
import app.util.dpToPx
import app.gift2.FenraRiaUtil
import app.image2.ImageLoader
import app.text.span.BaselineImageSpan
import app.live.room.DranoLorState
import app.common.ScreenUtils2
import session.UserSession
import app.span.BaseClickableSpan

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveItemChatCenterBinding
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveItemChatLeftBinding
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveItemChatLightLeftBinding
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveItemChatLightRightBinding
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveItemChatRightBinding
import com.daltavia.core.uikit.view.stateview.StateTextView

import java.util.ArrayList

/**
 * context is used for inflating rows, loading images and building icon bitmaps. messages may be
 * null: the list then shows no rows, and adding or clearing changes nothing.
 */
class TwoPersonChatListAdapter constructor(
    private val context: Context,
    private var messages: MutableList<PublicLiveChatMsgBean>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives avatar and name taps from every row. While it is null, taps are still tracked but
     * reach no handler.
     */
    private var listener: OnMemberClickListener? = null

    /**
     * Empties the shared list in place, so the caller's list shrinks too, then redraws every row.
     */
    fun clearMessages() {
        this.messages?.clear()
        notifyDataSetChanged()
    }


    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int {
        return messages?.size ?: 0
    }

    /**
     * Read once, when the adapter is built. getItemViewType compares member.id against this value,
     * so a change of session is seen only if this field is reassigned.
     */
    var selfId: String? = UserSession.getCurrentId()

    /**
     * The codes must match onCreateViewHolder. Example: a message from selfId with showType 1
     * gives 4, the same message with showType 0 gives 2, and any message without a member gives 1.
     * messages.get throws if position is outside the list.
     */
    override fun getItemViewType(position: Int): Int {
        val messageBean: PublicLiveChatMsgBean? = messages?.get(position)
        // 有成员时：showType 为 1 用高亮样式（自己 4，他人 3），否则普通样式（自己 2，他人 0）；无成员为居中消息 1
        return if (messageBean?.member != null) {
            if (messageBean?.showType == 1) {
                if (messageBean?.member?.id == selfId)
                    4
                else
                    3
            } else {
                //正常显示
                if (messageBean?.member?.id == selfId) 2 else 0
            }
        } else
            1
    }

    /**
     * Builds "sender 对 target 释放了N次 skill 技能" with the two names as gold tappable spans. It is
     * used only by RightHolder and sets its text at once, since it needs no image.
     */
    private fun bindSkillMessage(
        messageText: StateTextView?,
        messageBean: PublicLiveChatMsgBean?
    ) {

        val skillMsgBean = messageBean?.skillInfo
        val spannableStringBuilder: SpannableStringBuilder =
            SpannableStringBuilder()
        val ss = messageBean?.member?.member_id
        // Compares member_id here, whereas the gift binders compare member.id.
        val myText: String = if (ss == UserSession.getCurrentId()) {
            "我 "
        } else {
            (messageBean?.member?.nickname ?: "") + " "
        }

        var memberSpan = SpannableString(myText)
        val myColor: Int = Color.parseColor("#FEDB7C")
        memberSpan.setSpan(
            object : BaseClickableSpan(myColor) {
                @SensorsDataInstrumented
                override fun onClick(widget: View) {
                    // This span opens the sender from messageBean.member, whose name it shows.
                    listener?.onNameClick(
                        DranoLorMember.fromMember(
                            messageBean?.member
                        )
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }
            },
            0,
            myText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(memberSpan)

        spannableStringBuilder.append("对 ")

        // A missing target yields an empty name with a zero-length span, which cannot be tapped.
        var targetText = messageBean?.target?.nickname ?: ""
        var targetSpan = SpannableString(targetText)
        targetSpan.setSpan(
            object : BaseClickableSpan(myColor) {
                @SensorsDataInstrumented
                override fun onClick(widget: View) {
                    listener?.onNameClick(DranoLorMember.fromMember(messageBean?.target))
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }
            },
            0,
            targetText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(targetSpan)

        spannableStringBuilder.append(" 释放了")
        // A null hit_times prints 1次; a value of 5 prints 5次.
        spannableStringBuilder.append((skillMsgBean?.hit_times?.toString() ?: "1") + "次")
        spannableStringBuilder.append(skillMsgBean?.skill_name ?: "")
        spannableStringBuilder.append(" 技能")

        // LinkMovementMethod routes touches to the ClickableSpans; without it the names render but
        // taps do nothing.
        messageText?.movementMethod = LinkMovementMethod.getInstance()
        messageText?.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Handles send_gift messages. come_from "bless" gets the blessing wording; any other value,
     * null included, gets the ordinary gift wording. Both forms read giftSend.
     */
    private fun bindGiftOrBless(
        messageText: StateTextView?,
        messageBean: PublicLiveChatMsgBean?,
        bitmap: Bitmap?
    ) {
        if (messageBean?.come_from == "bless")
            bindBlessSendMessage(messageText, messageBean?.giftSend, bitmap)
        else
            bindGiftSendMessage(messageText, messageBean?.giftSend, bitmap)
    }

    /**
     * Builds "sender从【box】开出价值P金币的 gift [icon]送给了 names". It then adds a wealth line when the
     * current user sent it, and a coins line when the current user is among the recipients and has
     * a positive share.
     */
    private fun bindBlindBoxMessage(
        messageText: StateTextView?,
        giftSend: GiftSend?,
        bitmap: Bitmap?
    ) {
        val spannableStringBuilder = SpannableStringBuilder()
        // If both the sender id and the session id are null, this also compares as true.
        val myId = giftSend?.member?.id == UserSession.getCurrentId()

        val separator = "、"

        var text =
            if (myId) "我 " else (giftSend?.member?.nickname ?: "") + " "
        var spannableString = SpannableString(text)

        var myColor: Int = Color.parseColor("#FEDB7C")
        spannableString.setSpan(
            object : BaseClickableSpan(myColor) {
                @SensorsDataInstrumented
                override fun onClick(widget: View) {
                    listener?.onNameClick(DranoLorMember.fromMember(giftSend?.member))
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }
            },
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableStringBuilder.append(spannableString)
        spannableStringBuilder.append("从")
        var blindBoxName = giftSend?.blind_box_name ?: "许愿精灵"
        spannableStringBuilder.append("【$blindBoxName】")
        spannableStringBuilder.append("开出价值")

        // A missing blind-box gift or price prints 0金币.
        spannableStringBuilder.append(((giftSend?.blind_box_gift?.price ?: 0).toString() + "金币") + "的 ")
        spannableStringBuilder.append(giftSend?.blind_box_gift?.name ?: "")
        // Without a bitmap the icon is left out, and the gift name runs straight into 送给了.
        bitmap?.apply {
            val giftBitmap = bitmap // 获取礼物的Bitmap
            val giftIcon = buildGiftIcon(giftBitmap)
            spannableStringBuilder.append(giftIcon)
        }
        spannableStringBuilder.append("送给了")

        var count = 1
        // Prefers the targets list. When that list is null or empty, the single target is wrapped
        // in a new list, which stays empty if target is also null, so no names are written.
        val targets = if ((giftSend?.targets?.size ?: 0) > 0)
            giftSend?.targets
        else
            ArrayList<Member>().apply {
                giftSend?.target?.apply {
                    add(this)
                }
            }

        // count runs one ahead of the loop index, so count - 1 is the 1-based position of the
        // current name. With targets a, b, c the output is "a、b、c ": a separator after every name
        // but the last, which gets a space.
        targets?.forEach { target ->
            count++
            val name = target.nickname ?: ""
            spannableString = SpannableString(name)
            myColor = Color.parseColor("#FEDB7C")
            spannableString.setSpan(
                object : BaseClickableSpan(myColor) {
                    @SensorsDataInstrumented
                    override fun onClick(widget: View) {
                        listener?.onNameClick(DranoLorMember.fromMember(target))
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                    }
                },
                0,
                name.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(spannableString)

            // 如果不是最后一个用户,则添加分隔符
            if (count - 1 != targets.size)
                spannableStringBuilder.append(separator)
            else
                spannableStringBuilder.append(" ")
        }

        if (myId) {
            spannableStringBuilder.append("\n我的")
            // Uses the regular gift price, not the blind-box gift price, times the number of
            // recipients. For example, price 100 sent to 3 targets prints +300. The span adds only
            // colour and tap tracking.
            text = "财富值" + " +${(giftSend?.gift?.price ?: 0) * (targets?.size ?: 0)}"
            spannableString = SpannableString(text)
            myColor = Color.parseColor("#FEDB7C")
            spannableString.setSpan(
                object : BaseClickableSpan(myColor) {
                    @SensorsDataInstrumented
                    override fun onClick(widget: View) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                    }
                },
                0,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(spannableString)
        }
        // 自己在收礼人中且有分成时，展示获得的金币
        targets?.firstOrNull { target ->
            target.id == UserSession.getCurrentId() && target.sharing_balance > 0L
        }?.apply {
            spannableStringBuilder.append("\n我获得")
            // Long division by 10 drops the remainder: a sharing_balance of 125 prints 12金币. Only
            // the first matching recipient is shown.
            text = "${this.sharing_balance / 10}金币"
            spannableString = SpannableString(text)
            myColor = Color.parseColor("#FEDB7C")
            spannableString.setSpan(
                object : BaseClickableSpan(myColor) {
                    @SensorsDataInstrumented
                    override fun onClick(widget: View) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                    }
                },
                0,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(spannableString)
        }

        messageText?.movementMethod = LinkMovementMethod.getInstance()
        messageText?.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Builds "送给 names gift [icon]x1". The sender's name is not part of this text. A wealth line
     * follows only when the current user is the sender and cost_type is not 1.
     */
    private fun bindGiftSendMessage(
        messageText: StateTextView?,
        giftSend: GiftSend?,
        bitmap: Bitmap?
    ) {
        val myId = giftSend?.member?.id == UserSession.getCurrentId()

        val separator = "、"
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append("送给 ")


        var count = 1
        val targets = if ((giftSend?.targets?.size ?: 0) > 0)
            giftSend?.targets
        else
            ArrayList<Member>().apply {
                giftSend?.target?.apply {
                    add(this)
                }
            }
        targets?.forEach { target ->
            count++
            val name = target.nickname ?: ""
            val spannableString = SpannableString(name)
            val myColor = Color.parseColor("#FEDB7C")
            spannableString.setSpan(
                object : BaseClickableSpan(myColor) {
                    @SensorsDataInstrumented
                    override fun onClick(widget: View) {
                        listener?.onNameClick(DranoLorMember.fromMember(target))
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                    }
                },
                0,
                name.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(spannableString)


            // 如果不是最后一个用户,则添加分隔符
            if (count - 1 != targets.size)
                spannableStringBuilder.append(separator)
            else
                spannableStringBuilder.append(" ")
        }
        spannableStringBuilder.append(giftSend?.gift?.name ?: "")
        bitmap?.apply {
            spannableStringBuilder.append(" ")
            val giftBitmap = bitmap // 获取礼物的Bitmap
            val giftIcon = buildGiftIcon(giftBitmap)
            spannableStringBuilder.append(giftIcon)
        }
        // The gift part of this text always ends with x1.
        spannableStringBuilder.append("x1")
        if (myId) {
            // cost_type 1 suppresses the wealth line. Any other value, including a missing gift,
            // shows it. For example, price 520 sent to 2 targets prints 我的 财富值 +1040.
            val costGold = (giftSend?.gift?.cost_type == 1)
            if (!costGold) {
                spannableStringBuilder.append("\n")
                val price = giftSend?.gift?.price ?: 0
                val text = "我的 " + "财富值" + " +${price * (targets?.size ?: 0)}"
                val mSpannableString = SpannableString(text)
                val myColor: Int = Color.parseColor("#FEDB7C")
                mSpannableString.setSpan(
                    object : BaseClickableSpan(myColor) {
                        @SensorsDataInstrumented
                        override fun onClick(widget: View) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                        }
                    },
                    0,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.append(mSpannableString)
            }
        }

        messageText?.movementMethod = LinkMovementMethod.getInstance()
        messageText?.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Same structure and cost_type rule as the gift text, worded as a blessing: "给 names送上祝福 gift
     * [icon]x1".
     */
    private fun bindBlessSendMessage(
        messageText: StateTextView?,
        blessSend: GiftSend?,
        bitmap: Bitmap?
    ) {
        val myId = blessSend?.member?.id == UserSession.getCurrentId()
        val separator = "、"
        val spannableStringBuilder = SpannableStringBuilder()

        spannableStringBuilder.append("给 ")

        var count = 1
        val targets = if ((blessSend?.targets?.size ?: 0) > 0)
            blessSend?.targets
        else
            ArrayList<Member>().apply {
                blessSend?.target?.apply {
                    add(this)
                }
            }

        targets?.forEach { target ->
            count++
            val name = target.nickname ?: ""
            var spannableString = SpannableString(name)
            var myColor = Color.parseColor("#FEDB7C")
            spannableString.setSpan(
                object : BaseClickableSpan(myColor) {
                    @SensorsDataInstrumented
                    override fun onClick(widget: View) {
                        listener?.onNameClick(DranoLorMember.fromMember(target))
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                    }
                },
                0,
                name.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(spannableString)

            // 如果不是最后一个用户,则添加分隔符
            if (count - 1 != targets.size)
                spannableStringBuilder.append(separator)
            else
                spannableStringBuilder.append(" ")

        }

        spannableStringBuilder.append("送上祝福 ")
        spannableStringBuilder.append(blessSend?.gift?.name ?: "")
        bitmap?.apply {
            spannableStringBuilder.append(" ")
            val giftBitmap = bitmap // 获取礼物的Bitmap
            val giftIcon = buildGiftIcon(giftBitmap)
            spannableStringBuilder.append(giftIcon)
        }
        spannableStringBuilder.append("x1")


        if (myId) {
            val costGold = (blessSend?.gift?.cost_type == 1)
            if (!costGold) {
                spannableStringBuilder.append("\n")
                val price = blessSend?.gift?.price ?: 0
                val text = "我的 " + "财富值" + " +${price * (targets?.size ?: 0)}"
                val mSpannableString = SpannableString(text)
                val myColor: Int = Color.parseColor("#FEDB7C")
                mSpannableString.setSpan(
                    object : BaseClickableSpan(myColor) {
                        @SensorsDataInstrumented
                        override fun onClick(widget: View) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                        }
                    },
                    0,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.append(mSpannableString)
            }
        }

        messageText?.movementMethod = LinkMovementMethod.getInstance()
        messageText?.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Returns the live list itself, so changes made through it bypass the adapter's notifications.
     */
    fun getMessages(): MutableList<PublicLiveChatMsgBean>? {
        return this.messages
    }

    /**
     * Holders use this context for bitmap loading.
     */
    fun getContext(): Context {
        return this.context
    }


    /**
     * Redraws the gift bitmap into a fresh 10dp by 10dp ARGB square and attaches that square as a
     * BaselineImageSpan over a placeholder word followed by a space. A null bitmap leaves the
     * square transparent. If the dp conversion gives a width of 0 or less, an empty builder is
     * returned and nothing visible is appended. The result is never null despite its nullable
     * type.
     */
    private fun buildGiftIcon(giftBitmap: Bitmap?): SpannableStringBuilder? {

        val spannableStringBuilder = SpannableStringBuilder()
        val dpHeight = 10
        val dpWidth = 10
        val height = ScreenUtils2.dpToPixel(dpHeight.toFloat())
        val width = ScreenUtils2.dpToPixel(dpWidth.toFloat())
        if (width > 0) {
            val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(b)

            // Setting the bounds to the whole square scales the source to 10dp by 10dp whatever
            // its aspect ratio.
            giftBitmap?.apply {
                val drawable: Drawable = BitmapDrawable(context.resources, giftBitmap)
                val left: Int = 0
                val top: Int = 0
                val right: Int = width
                val bottom: Int = height

                drawable.bounds = Rect(left, top, right, bottom)
                drawable.draw(canvas)
            }

            val imageSpan: BaselineImageSpan =
                BaselineImageSpan(context, b)

            // The image span covers exactly these placeholder characters, so they are drawn as the
            // icon, not as text.
            val sb = "<img>"
            spannableStringBuilder.append(sb)
            spannableStringBuilder.append(" ")
            spannableStringBuilder.setSpan(imageSpan, 0, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableStringBuilder
    }

    /**
     * Any code outside 0 to 4 falls back to the plain left layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                return LeftHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_left, parent, false)
                )
            }

            1 -> {
                return CenterHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_center, parent, false)
                )
            }

            2 -> {
                return RightHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_right, parent, false)
                )
            }

            3 -> {
                return LightLeftHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_light_left, parent, false)
                )
            }

            4 -> {
                return LightRightHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.public_live_item_chat_light_right, parent, false)
                )
            }
        }

        return LeftHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.public_live_item_chat_left, parent, false)
        )
    }

    /**
     * Redraws the avatar effect for rows coming back on screen, because detach stops it.
     * bindAvatar reuses the path that bindMessage saved in the avatar's tag. CenterHolder has no
     * avatar and is skipped.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is LeftHolder -> {
                holder.bindAvatar(holder.position)
            }

            is RightHolder -> {
                holder.bindAvatar(holder.position)
            }

            is LightLeftHolder -> {
                holder.bindAvatar(holder.position)
            }

            is LightRightHolder -> {
                holder.bindAvatar(holder.position)
            }
        }
    }

    /**
     * Every holder with an avatar stops its avatar effect on detach.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is LeftHolder -> {
                holder.releaseAvatar()
            }

            is RightHolder -> {
                holder.releaseAvatar()
            }

            is LightLeftHolder -> {
                holder.binding?.avatar?.stopAvatarEffect()
            }

            is LightRightHolder -> {
                holder.binding?.avatar?.stopAvatarEffect()
            }

        }
    }

    /**
     * Passes the bean at this position to whichever holder type was created for it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val messageBean: PublicLiveChatMsgBean? = messages?.get(position)
        when (holder) {
            is LeftHolder -> {
                holder.bindMessage(messageBean, position)
            }

            is CenterHolder -> {
                holder.bindMessage(messageBean, position)
            }

            is RightHolder -> {
                holder.bindMessage(messageBean, position)
            }

            is LightLeftHolder -> {
                holder.bindMessage(messageBean, position)
            }

            is LightRightHolder -> {
                holder.bindMessage(messageBean, position)
            }
        }
    }

    /**
     * Appends the bean and reports one insertion at its index. indexOf returns the first equal
     * element, so for a duplicate the earlier position is reported. With a null list nothing is
     * added and -1 is passed.
     */
    fun addMessage(msgBean: PublicLiveChatMsgBean) {
        this.messages?.add(msgBean)
        notifyItemInserted(this.messages?.indexOf(msgBean) ?: -1)
    }

    /**
     * Spans and click handlers read this field at tap time, so a new listener also applies to rows
     * already bound.
     */
    fun setListener(listener: OnMemberClickListener?) {
        this.listener = listener
    }

    /**
     * Avatar taps pass the member found in the live room. Name taps pass the member converted from
     * the message. Either may be null.
     */
    interface OnMemberClickListener {
        fun onAvatarClick(member: DranoLorMember?)
        fun onNameClick(member: DranoLorMember?)
    }

    /**
     * Highlighted row for the current user's showType-1 messages. It shows only meta.content, gift
     * messages included, on a gender-chosen right bubble with a pink or pale blue text colour.
     */
    inner class LightRightHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: PublicLiveItemChatLightRightBinding? =
            PublicLiveItemChatLightRightBinding.bind(itemView)

        /**
         * Takes the member straight from the message rather than from the live-room lookup that
         * bindMessage uses. A tag that is not a String gives a null effect path.
         */
        fun bindAvatar(position: Int) {
            val messageBean = messages?.get(position)
            val member = messageBean?.member
            val path = binding?.avatar?.getTag()
            var pathStr: String? = null
            if (path is String) {
                pathStr = path as String?
            }
            binding?.avatar?.showStaticAvatarAsDefault(true)
            binding?.avatar?.showAvatarWithPath(member?.avatar_url ?: member?.avatar, pathStr)
        }

        /**
         * Looks the sender up in the current live room by id. If the room is missing or the sender
         * is not in it, member is null: the avatar gets no URL, the bubble and colour take the
         * non-female choice, and the avatar tap reports null.
         */
        fun bindMessage(messageBean: PublicLiveChatMsgBean?, position: Int) {
            val room = DranoLorState.getLiveRoom()
            val member: DranoLorMember? = room?.getMemberById(messageBean?.member?.id)
            val ss = FenraRiaUtil
                .resolveSvgaPath(itemView.context, member?.brand?.svga_name)
            binding?.avatar?.setPadding(dp2px(0), dp2px(0))
            binding?.avatar?.setMargin(dpToPx(7), dpToPx(0))
            binding?.avatar?.showStaticAvatarAsDefault(true)
            binding?.avatar?.showAvatarWithPath(member?.avatar_url ?: member?.avatar, ss)
            // Saved so that bindAvatar can redraw the same effect after the row is reattached.
            binding?.avatar?.setTag(ss)
            binding?.avatar?.setOnClickListener(object : View.OnClickListener {

                @SensorsDataInstrumented
                override fun onClick(v: View) {
                    listener?.onAvatarClick(member)

                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })

            binding?.bubbleContainer?.setBackgroundResource(
                if (member?.isFemale == true) R.drawable.audio_live_message_ling_bubble_right_bg else R.drawable.audio_live_message_lan_bubble_right_bg
            )
            binding?.contentText?.setText(messageBean?.meta?.content)
            binding?.contentText?.setTextColor(
                Color.parseColor(if (member?.isFemale == true) "#FF8CB3" else "#D1F0F9")
            )
        }
    }

    /**
     * Counterpart of LightRightHolder for other users, with left bubbles. Its bindAvatar repeats
     * the live-room lookup.
     */
    inner class LightLeftHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: PublicLiveItemChatLightLeftBinding? =
            PublicLiveItemChatLightLeftBinding.bind(itemView)

        fun bindAvatar(position: Int) {
            val room = DranoLorState.getLiveRoom()
            // getOrNull turns an out-of-range position into a null bean, and so a null member.
            val messageBean = messages?.getOrNull(position)
            val member: DranoLorMember? = room?.getMemberById(messageBean?.member?.id)
            val path = binding?.avatar?.getTag()
            var pathStr: String? = null
            if (path is String) {
                pathStr = path as String?
            }
            binding?.avatar?.showStaticAvatarAsDefault(true)
            binding?.avatar?.showAvatarWithPath(member?.avatar_url ?: member?.avatar, pathStr)
        }

        fun bindMessage(messageBean: PublicLiveChatMsgBean?, position: Int) {
            val room = DranoLorState.getLiveRoom()
            val member: DranoLorMember? = room?.getMemberById(messageBean?.member?.id)
            val ss = FenraRiaUtil
                .resolveSvgaPath(itemView.context, member?.brand?.svga_name)
            binding?.avatar?.setPadding(dp2px(0), dp2px(0))
            binding?.avatar?.setMargin(dpToPx(7), dpToPx(0))
            binding?.avatar?.showStaticAvatarAsDefault(true)
            binding?.avatar?.showAvatarWithPath(member?.avatar_url ?: member?.avatar, ss)
            binding?.avatar?.setTag(ss)
            binding?.avatar?.setOnClickListener(object : View.OnClickListener {

                @SensorsDataInstrumented
                override fun onClick(v: View) {
                    listener?.onAvatarClick(member)

                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })

            binding?.bubbleContainer?.setBackgroundResource(
                if (member?.isFemale == true) R.drawable.audio_live_message_ling_bubble_left_bg else R.drawable.audio_live_message_lan_bubble_left_bg
            )
            binding?.contentText?.setText(messageBean?.meta?.content)
            binding?.contentText?.setTextColor(
                Color.parseColor(if (member?.isFemale == true) "#FF8CB3" else "#D1F0F9")
            )
        }
    }

    /**
     * Row for messages without a member. It shows only meta.content.
     */
    inner class CenterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: PublicLiveItemChatCenterBinding? = PublicLiveItemChatCenterBinding.bind(
            itemView
        )

        fun bindMessage(messageBean: PublicLiveChatMsgBean?, position: Int) {
            binding?.messageText?.setText(messageBean?.meta?.content)
        }
    }

    /**
     * Row for the current user's ordinary messages. Text messages may use a chat frame; gift,
     * blind-box and skill messages get spanned text.
     */
    inner class RightHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: PublicLiveItemChatRightBinding? = PublicLiveItemChatRightBinding.bind(
            itemView
        )

        /**
         * Called on detach so that the avatar effect stops once the row leaves the screen.
         */
        fun releaseAvatar() {
            binding?.avatar?.stopAvatarEffect()
        }

        fun bindAvatar(position: Int) {
            // Uses get, so position must lie within the list.
            val messageBean = messages?.get(position)
            val member = messageBean?.member
            val path = binding?.avatar?.getTag()
            var pathStr: String? = null
            if (path is String) {
                pathStr = path as String?
            }
            binding?.avatar?.showStaticAvatarAsDefault(true)
            binding?.avatar?.showAvatarWithPath(member?.avatar_url ?: member?.avatar, pathStr)
        }

        fun bindMessage(messageBean: PublicLiveChatMsgBean?, position: Int) {
            val room = DranoLorState.getLiveRoom()
            val member: DranoLorMember? = room?.getMemberById(messageBean?.member?.id)
            val ss = FenraRiaUtil
                .resolveSvgaPath(itemView.context, member?.brand?.svga_name)
            binding?.avatar?.setPadding(dp2px(0), dp2px(0))
            binding?.avatar?.setMargin(dpToPx(7), dpToPx(0))
            binding?.avatar?.showStaticAvatarAsDefault(true)
            binding?.avatar?.showAvatarWithPath(member?.avatar_url ?: member?.avatar, ss)
            binding?.avatar?.setTag(ss)
            binding?.avatar?.setOnClickListener(object : View.OnClickListener {

                @SensorsDataInstrumented
                override fun onClick(v: View) {
                    listener?.onAvatarClick(member)

                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })

            binding?.apply {

                if (messageBean?.meta_type == "text") {
                    // Compares member.uid, while getItemViewType compares member.id.
                    val myId: Boolean = messageBean?.member?.uid == UserSession.getCurrentId()
                    // The sender's chat_frame is used first. If it is null or 0 and the sender is
                    // the current user, the account's own frame is used instead. Any non-null
                    // value goes to ChatBubbleManager; only null falls back to the gender bubble
                    // with white text. Example: another user with chat_frame 0 still takes the
                    // ChatBubbleManager path with 0.
                    var bubbleId: Int? = messageBean?.member?.brand?.chat_frame
                    if ((bubbleId == null || bubbleId == 0) && myId)
                        bubbleId =
                            UserSession.accountManager().currentMember.brand?.chat_frame
                    if (bubbleId != null) {
                        ChatBubbleManager.bindBubbleBackground(
                            contentText,
                            bubbleId,
                            !myId,
                            "#FFFFFF",
                            0,
                            object : ChatBubbleManager.DefaultBubbleSetter() {
                                override fun setLeftBubble(resId: Int) {
                                    contentText.setBackgroundResource(resId)
                                }

                                override fun setColor(color: Int) {
                                    contentText.setTextColor(color)
                                }
                            }
                        )
                    } else {
                        contentText.setBackgroundResource(
                            if (member?.isFemale == true) R.drawable.audio_live_message_ling_bubble_bg else R.drawable.audio_live_message_lan_bubble_bg
                        )
                        contentText.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                } else {
                    // Every non-text message gets the gender bubble and white text before its
                    // content is filled in below.
                    contentText.setBackgroundResource(
                        if (member?.isFemale == true) R.drawable.audio_live_message_ling_bubble_bg else R.drawable.audio_live_message_lan_bubble_bg
                    )
                    contentText.setTextColor(Color.parseColor("#FFFFFF"))
                }
            }

            // The gift text is set in the image-load callback, so until it fires the row keeps the
            // text from the branch above or from an earlier bind; if the row now shows another
            // message, the callback leaves it alone.
            if (messageBean?.meta_type == "send_gift") {
                // The callback compares the bean by identity at the current adapterPosition. An
                // equal but distinct bean therefore fails the check, and the text is not written.
                val context = getContext()
                val iconUrl = messageBean?.giftSend?.gift?.icon_url
                ImageLoader.loadBitmapFromUrl(context, iconUrl) { bitmap ->
                    if (messages?.getOrNull(adapterPosition) === messageBean)
                        bindGiftOrBless(binding?.contentText, messageBean, bitmap)

                }


            } else if (messageBean?.meta_type == "blind_box_send_gift") {
                val context = getContext()
                val iconUrl = messageBean?.giftSend?.gift?.icon_url
                ImageLoader.loadBitmapFromUrl(context, iconUrl) { bitmap ->
                    if (messages?.getOrNull(adapterPosition) === messageBean)
                        bindBlindBoxMessage(binding?.contentText, messageBean?.giftSend, bitmap)
                }

            } else if (messageBean?.meta_type == "skill") {
                bindSkillMessage(binding?.contentText, messageBean)
            } else {
                binding?.contentText?.setText(messageBean?.meta?.content)
            }

        }
    }

    /**
     * Row for other users' ordinary messages. Binding matches RightHolder, except that skill
     * messages are not handled separately.
     */
    inner class LeftHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: PublicLiveItemChatLeftBinding? = PublicLiveItemChatLeftBinding.bind(
            itemView
        )

        fun releaseAvatar() {
            binding?.avatar?.stopAvatarEffect()
        }

        fun bindAvatar(position: Int) {
            val room = DranoLorState.getLiveRoom()
            val messageBean = messages?.getOrNull(position)
            val member: DranoLorMember? = room?.getMemberById(messageBean?.member?.id)
            val path = binding?.avatar?.getTag()
            var pathStr: String? = null
            if (path is String) {
                pathStr = path as String?
            }
            binding?.avatar?.showStaticAvatarAsDefault(true)
            binding?.avatar?.showAvatarWithPath(member?.avatar_url ?: member?.avatar, pathStr)
        }

        fun bindMessage(messageBean: PublicLiveChatMsgBean?, position: Int) {
            val room: DranoLorRoom? = DranoLorState.getLiveRoom()
            val member: DranoLorMember? = room?.getMemberById(messageBean?.member?.id)
            val ss = FenraRiaUtil
                .resolveSvgaPath(itemView.context, member?.brand?.svga_name)
            binding?.avatar?.setPadding(dp2px(0), dp2px(0))
            binding?.avatar?.setMargin(dpToPx(7), dpToPx(0))
            binding?.avatar?.showStaticAvatarAsDefault(true)
            binding?.avatar?.showAvatarWithPath(member?.avatar_url ?: member?.avatar, ss)
            binding?.avatar?.setTag(ss)
            binding?.avatar?.setOnClickListener(object : View.OnClickListener {

                @SensorsDataInstrumented
                override fun onClick(v: View) {
                    listener?.onAvatarClick(member)

                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })
            binding?.apply {

                if (messageBean?.meta_type == "text") {
                    val myId: Boolean = messageBean?.member?.uid == UserSession.getCurrentId()
                    var bubbleId: Int? = messageBean?.member?.brand?.chat_frame
                    // Same frame rule as RightHolder: the account's own frame is used only when
                    // the sender is the current user.
                    if ((bubbleId == null || bubbleId == 0) && myId)
                        bubbleId = UserSession.accountManager().currentMember.brand?.chat_frame
                    if (bubbleId != null) {

                        ChatBubbleManager.bindBubbleBackground(
                            contentText,
                            bubbleId,
                            !myId,
                            "#FFFFFF",
                            0,
                            object : ChatBubbleManager.DefaultBubbleSetter() {
                                override fun setLeftBubble(resId: Int) {
                                    contentText.setBackgroundResource(resId)
                                }

                                override fun setColor(color: Int) {
                                    contentText.setTextColor(color)
                                }
                            }
                        )
                    } else {
                        contentText.setBackgroundResource(
                            if (member?.isFemale == true) R.drawable.audio_live_message_ling_bubble_bg else R.drawable.audio_live_message_lan_bubble_bg
                        )
                        contentText.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                } else {
                    contentText.setBackgroundResource(
                        if (member?.isFemale == true) R.drawable.audio_live_message_ling_bubble_bg else R.drawable.audio_live_message_lan_bubble_bg
                    )
                    contentText.setTextColor(Color.parseColor("#FFFFFF"))
                }
            }


            // Gift and blind-box text is written in the image callback, behind the same identity
            // check on adapterPosition as in RightHolder.
            if (messageBean?.meta_type == "send_gift") {
                val context = getContext()
                val iconUrl = messageBean.giftSend?.gift?.icon_url
                ImageLoader.loadBitmapFromUrl(context, iconUrl) { bitmap ->
                    if (messages?.getOrNull(adapterPosition) === messageBean)
                        bindGiftOrBless(binding?.contentText, messageBean, bitmap)


                }


            } else if (messageBean?.meta_type == "blind_box_send_gift") {
                val context = getContext()
                val iconUrl = messageBean.giftSend?.gift?.icon_url
                ImageLoader.loadBitmapFromUrl(context, iconUrl) { bitmap ->
                    if (messages?.getOrNull(adapterPosition) === messageBean)
                        bindBlindBoxMessage(binding?.contentText, messageBean?.giftSend, bitmap)

                }


            } else {
                // Every other meta_type, skill included, shows meta.content as plain text.
                binding?.contentText?.setText(messageBean?.meta?.content)
            }
        }
    }

    companion object
}
