package com.cydanix.dranolor.dranolor_api.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.api.service.DranoLorApi
import app.span.BaseClickableSpan
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.live.Pet
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import config.appConfiguration
import app.util.dpToPx
import dimen.dpToPxFloat
import ui.drawable.GradientTextDrawable
import ui.drawable.UrlDrawableLoader
import quararix.QuaraRixManager
import image.loadImage
import app.live.room.DranoLorState
import app.net.request.request
import app.network.ApiClient
import screen.dpToPxF
import app.text.span.CenteredImageSpan

/**
 * Adapter for the chat messages of a friend live room.
 */
class ChatListAdapter(var context: Context, private val createTime: Long) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class AddFriendApplyHolder(view: View) : RecyclerView.ViewHolder(view) {
        var messageView: TextView = view.findViewById(R.id.tv_apply_message)
        var titleView: TextView = view.findViewById(R.id.tv_apply_title)
    }
    class PacketRainAssistHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconImage: ImageView = view.findViewById(R.id.iv_packet_rain_assist)
        val hintView: TextView = view.findViewById(R.id.tv_packet_rain_assist)
    }
    private var messages: List<PublicLiveChatMsgBean>? = null
    private var listener: ChatItemListener? = null
    private var currentMemberId: String? = null
    interface ChatItemListener {
        fun clickNickname(member: DranoLorMember?, communityInfo: Pet? = null)
        fun clickLink(link: String)
        fun clickMessage(message: PublicLiveChatMsgBean)
    }
    companion object
    fun buildColorDrawable(colorStr: String): GradientDrawable {
        return GradientDrawable().apply {
            // A "#RRGGBB" colour gets a translucent fill of the same colour
            val color = if (colorStr.length == 7 && colorStr.startsWith("#")) "#33${colorStr.substring(1)}" else colorStr
            setColor(Color.parseColor(color))
            setStroke(1.dpToPx(), Color.parseColor(colorStr))
            cornerRadius = 6.dpToPxFloat()
        }
    }
    @DrawableRes
    fun getRelationIconRes(relation: Int): Int {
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
        // Only rows already in the list are marked. A null list does nothing, and nothing here
        // redraws the rows.
        messages?.forEach { it.read = true }
    }
    fun buildPlateSpan(plateUrl: String, tv: TextView): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            val drawableHeight = 14f.dpToPxF()
            val drawableWidth = 42f.dpToPxF()
            // drawableWidth comes from a dp conversion. A width of zero or less skips the span,
            // and an empty builder is returned.
            if (drawableWidth > 0) {
                val drawable =
                    UrlDrawableLoader(context, tv).createUrlDrawable(plateUrl,
                        drawableWidth, drawableHeight
                    )
                val imageSpan = CenteredImageSpan(drawable)
                // The two characters give the image span a range of 0 to 2 to sit on. Without text
                // under it, the span has nothing to attach to and the plate would not draw.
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
        if (leaderMember?.isMale == true) {
            val statusTextDrawable = context.getDrawable(R.drawable.ic_fleet_invite_male)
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
        // The badge is shown only when the leader has a location. The text below still formats the
        // province and area with empty fallbacks either way.
        if ((leaderMember?.location ?: null) != null) {
            holder.badgeView.visibility = View.VISIBLE
        } else {
            holder.badgeView.visibility = View.GONE
        }
        holder.timeView.text = "${leaderMember?.location?.province.orEmpty()} - ${info?.ext?.game_card?.area.orEmpty()}"
        holder.infoView.text = info?.ext?.game_card?.nickname.orEmpty()
        // All three avatar slots are hidden first, because holders are recycled. Without this, a
        // room with fewer online avatars would show stale images from an earlier row.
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
                QuaraRixManager.joinRoom(
                        getActivityOf(context),
                        DranoLorState.liveRoom?.id?.toIntOrNull(),
                        data?.room?.ext?.pk_id
                    ) { }
            }
        })
    }
    fun bindAddFriendApply2(message: PublicLiveChatMsgBean?, holder: AddFriendApplyHolder) {
        val spannableBuilder = SpannableStringBuilder()
        val sender = this@ChatListAdapter
        // A sender whose id matches currentMemberId is shown with the fixed self label instead of
        // a nickname. When both ids are null, they also match.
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
        // LinkMovementMethod is what routes taps to the nickname spans. Without it, clickNickname
        // is never called.
        holder.messageView.movementMethod = LinkMovementMethod.getInstance()
        holder.messageView.setText(spannableBuilder, TextView.BufferType.SPANNABLE)
    }
    fun refreshMessages() {
        val state = DranoLorState
        // Assist is needed only once the room has run longer than the configured countdown. When
        // the configuration or its field is absent, the limit falls back to 300 seconds.
        val needAssist = state.elapsedSeconds >
            (appConfiguration().get()?.red_packet_rain_cfg?.assisted_count_down_in_sec ?: 300L)
        val api = ApiClient.create(DranoLorApi::class.java)
        val room = state.liveRoom
        // The second argument is the inverse of needAssist. The list is redrawn only on success,
        // so the assist icon in bindPacketRainAssist picks up the new assisted state. A failed
        // request leaves the rows as they were.
        api.packetRainAssist(room?.id, !needAssist, 0).request {
            onSuccess { notifyDataSetChanged() }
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
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, the same flag the other spans pass by name.
        // The span covers the whole nickname, so an empty nickname gives an empty, unclickable
        // span.
        spannableString.setSpan(callback, 0, nickname.length, 33)
        spannableBuilder.append(spannableString)
        if (message?.come_from == "accelerate") {
            holder.iconImage.show()
            // The icon reflects the shared room state, not this message. Every accelerate row
            // changes together after refreshMessages redraws the list.
            val isAssisted = DranoLorState.packetRainMember?.assisted == true
            if (isAssisted) {
                holder.iconImage.setImageResource(R.drawable.ic_packet_rain_assisted)
                // Clearing the listener stops a recycled holder from keeping the assist action
                // once the member has already assisted.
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
            // End index 8 is the length of the suffix text above. If that text is changed, this
            // number must change with it, or the colour stops short or setSpan throws for running
            // past the end.
            assistedNickname.setSpan(suffix, 0, 8, 33)
            spannableBuilder.append(assistedNickname)
        } else {
            // Only accelerate messages show the icon. Hiding it here covers holders reused from an
            // accelerate row.
            holder.iconImage.hide()
            spannableBuilder.append("为红包雨助力啦，")
            val assistedNickname = SpannableString("房间助力值+1")
            val suffix = object : BaseClickableSpan(Color.parseColor("#FF4267")) {
                override fun onClick(widget: View) {
                }
            }
            // End index 7 is the length of this suffix text and must track any edit to it, as in
            // the branch above.
            assistedNickname.setSpan(suffix, 0, 7, 33)
            spannableBuilder.append(assistedNickname)
        }
        holder.hintView.movementMethod = LinkMovementMethod.getInstance()
        holder.hintView.setText(spannableBuilder, TextView.BufferType.SPANNABLE)
    }
    fun buildClickableImageSpan(string: String, intArray: IntArray, runnable: () -> Unit): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            val drawable =
                GradientTextDrawable(context, string, intArray, 12.0f).createBitmapDrawable()
            // When no bitmap can be made, the result is empty, so the caller gets neither the
            // badge nor the click action.
            if (drawable != null) {
                val imageSpan = CenteredImageSpan(drawable)
                append(" \u200b")
                setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The click span covers the same two characters as the image, so a tap on the
                // badge runs the runnable. It only fires if the TextView uses a movement method
                // such as LinkMovementMethod.
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        runnable()
                    }
                }, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
