package com.cydanix.dranolor.dranolor_api.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dranolor.room2.RalrirelFriendCache
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.live.Pet
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.ApplyRequestBean
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import feature.gift.GiftModule
import app.api.service.DranoLorApi
import app.live.room.DranoLorState
import app.network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import session.UserSession
import app.span.BaseClickableSpan
import app.charset.StringUtils4
import textutil.Utils
import app.coroutine2.Globals.ToastUtils

class ChatListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    var messages: List<PublicLiveChatMsgBean>? = null
    val maxCount = 30
    private var lastSeenId: Long = 0

    private fun bindMemberName(
        member: Member?,
        tvAction: TextView
    ) {
        val id = member?.id
        // A nullish id returns without any toast. Only a blank id that gets past this check
        // reaches the error toast below.
        if (Utils.isNullish(id)) {
            return
        }

        if (id == null || StringUtils4.isBlank(id)) {
            ToastUtils.show("操作失败，未获取到对方信息！")
            GiftModule.getGiftModule().e("ChatListAdapter", "applyFollow failed, targetId id empty,return!")
            return
        }

        val body = ApplyRequestBean()
        body.setTarget_id(id)
        body.setType(1)
        try {
            // The room id is optional. With no current room it is -1. If toInt() throws, the
            // exception is dropped and the room id is never set on the body.
            body.setRoom_id(DranoLorState.instance.getLiveRoom()?.id?.toInt() ?: -1)
        } catch (t: Throwable) {
        }
        ApiClient.instance.getDefaultService(DranoLorApi::class.java).followMember(body).apply {
            // 监听关注事件
            enqueue(object : Callback<BaseResponse<Member>> {

                override fun onResponse(
                    call: Call<BaseResponse<Member>>,
                    response: Response<BaseResponse<Member>>
                ) {
                    try {
                        // An HTTP-level failure stops here, before the body is read.
                        if (!response.isSuccessful) {
                            ToastUtils.show("关注失败")
                            return
                        }
                        // A body code of 0 or 400060 both count as a successful follow. Any other
                        // code shows the server's message as a toast, and a null message shows as
                        // "null".
                        if (response.body()?.code == 0 || response.body()?.code == 400060) {
                            // 关注成功
                            setFellowSuccess(tvAction)
                        } else {
                            ToastUtils.show("" + response.body()?.message)
                        }
                    } catch (t: Throwable) {
                        ToastUtils.show("产生错误")
                        GiftModule.getGiftModule().e("ChatListAdapter", "关注接口回调，处理事件时，产生错误", t)
                    }
                }

                override fun onFailure(call: Call<BaseResponse<Member>>, t: Throwable) {
                    ToastUtils.show("关注失败")
                }
            })
        }
    }

    /**
     * Returns -1 when the member is null or not present in the friend cache.
     */
    private fun findIntimacyRelation(member: DranoLorMember?): Int {
        val ralrirelFriendBean =
            RalrirelFriendCache.getFriends()[member?.id]
        return ralrirelFriendBean?.getIntimacy_relation() ?: -1
    }

    private fun bindImBindRequest(
        chat: PublicLiveChatMsgBean?,
        holder: ImBindReqIMHolder,
        giftBitmap: Bitmap?
    ) {
        val sb = SpannableStringBuilder()
        val pre = buildTextSpan("赠送了")
        sb.append(pre)
        if (giftBitmap != null) {
            val giftSpan = buildGiftSpan(giftBitmap)
            sb.append(giftSpan)
        }
        val giftName = chat?.giftSend?.gift?.name ?: ""
        val sss = buildTextSpan(giftName)
        sb.append(sss)

        // A missing gift, extra or relation is treated as relation 0.
        val relation = chat?.giftSend?.gift?.extra?.getIntimacy_relation() ?: 0
        var relationName = relationLabel(relation)
        // When the relation has no label, the request text falls back to "CP" so the sentence
        // never reads "发送申请".
        if (relationName.isEmpty()) {
            relationName = "CP"
        }
        sb.append(buildTextSpan("，发送${relationName}申请"))
        holder.contentView.setText(sb, TextView.BufferType.SPANNABLE)
    }

    private fun buildTextSpan(text: String): SpannableString {
        val span = SpannableString(text)
        // Empty text is returned without a color span, so setSpan is never called on a zero-length
        // range.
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
        // The span length is nickname.length + 1 so the bold and click ranges also cover the
        // trailing space added above.
        nameSb.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            nickname.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val nameClickListener =
            object : BaseClickableSpan(Color.parseColor("#FEDB7C")) {
                override fun onClick(widget: View) {
                    getListener(this@ChatListAdapter)?.clickNickname(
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
        // When targets is null or empty, fall back to a list holding the single target. If that is
        // also null, the list stays empty and no recipient names are appended.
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
                            getListener(this@ChatListAdapter)?.clickNickname(
                                DranoLorMember.fromMember(
                                    member
                                )
                            )
                        }
                    }
                nameSb2.setSpan(nameClickListener2, 0, name2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.append(nameSb2)

                // Names are joined with "、". The last name is followed by a space so the next text
                // does not run into it.
                if (idx == list.size - 1) {
                    sb.append(" ")
                } else {
                    sb.append("、")
                }
            }
        }

        // 礼物
        sb.append("赠送了")
        // A space separates "赠送了" from the gift image only when an image is present.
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

        val relation = chat?.giftSend?.gift?.extra?.getIntimacy_relation() ?: 0
        var relationName = relationLabel(relation)
        // The relation label is inserted as is. An empty label gives "发送申请".
        val messageStr = "发送${relationName}申请"
        val clickStr = SpannableString(messageStr)
        val actionClickListener =
            ColoredClickSpanD(Color.parseColor("#FEDB7C"))
        clickStr.setSpan(actionClickListener, 0, messageStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append(clickStr)

        // Clickable spans only get taps when the TextView uses LinkMovementMethod. Without it the
        // nickname and action spans are inert.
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
                    getListener(this@ChatListAdapter)?.clickNickname(
                        DranoLorMember.fromMember(
                            chat?.giftSend?.member
                        )
                    )
                }
            }
        nameSb.setSpan(nameClickListener, 0, nickname.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append(nameSb)
        sb.append("从")

        // A null box name is shown with the default name "许愿精灵".
        val gifBoxName = chat?.giftSend?.blind_box_name ?: "许愿精灵"
        sb.append("【$gifBoxName】")
        sb.append("开出价值")
        // A missing blind-box gift price is shown as 0 coins.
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
        // Same fallback as the keepsake message: an empty or null targets list falls back to the
        // single target, if there is one.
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
                            getListener(this@ChatListAdapter)?.clickNickname(
                                DranoLorMember.fromMember(
                                    member
                                )
                            )
                        }
                    }
                nameSb2.setSpan(nameClickListener2, 0, name2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.append(nameSb2)
                // A null gift_num is shown as x1, which matches the count used for the wealth
                // total.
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
        // The wealth line appears only when the sender is the current user, the gift has a
        // positive price, and no_show_wealth is not true.
        if (isMyself && giftPrice > 0) {
            // 增加展示我的获得
            if (!(chat?.giftSend?.gift?.extendParsed?.no_show_wealth ?: false)) {
                sb.append("\n我的")
                // Each target's gift_num counts as 1 when null. For example, price 10 with targets
                // whose gift_num are 3 and null gives 10 * (3 + 1) = 40.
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

        // Only the first target that is the current user with a positive sharing_balance adds a
        // line. Other matches are ignored.
        targets?.firstOrNull { singleMember ->
            singleMember.id == UserSession.getUserId() && singleMember.sharing_balance > 0
        }?.also { singleMember -> // 贡献值营收
            sb.append("\n我获得")
            // sharing_balance is divided by 10 before it is shown as coins. For example, 120 is
            // shown as 12金币.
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

        // Needed so the nickname and reward spans react to taps.
        holder.nameView.movementMethod = LinkMovementMethod.getInstance()
        holder.nameView.setText(sb, TextView.BufferType.SPANNABLE)
    }

    /**
     * Holder for the IM bind-request gift row. Its text is built by bindImBindRequest.
     */
    class ImBindReqIMHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView =
            itemView.findViewById(R.id.tv_title)

        val contentView: TextView =
            itemView.findViewById(R.id.tv_content)
    }

    /**
     * Holder for blind-box gift rows. The whole message, including avatar and gift images, goes
     * into nameView.
     */
    class BlindBoxSendGiftHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var giftFrame = itemView.findViewById<FrameLayout>(R.id.fl_gift)

        var nameView = itemView.findViewById<TextView>(R.id.tv_msg)
    }

    class KeepsakeGiftHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentView = itemView.findViewById<TextView>(R.id.tv_msg)
    }

    /**
     * Callbacks for taps on chat rows. Nickname spans pass the member converted with
     * DranoLorMember.fromMember.
     */
    interface ChatItemListener {
        fun clickMessage(msg: PublicLiveChatMsgBean)

        fun clickNickname(member: DranoLorMember?, pet: Pet? = null)

        fun clickLink(link: String)
    }

    /**
     * Only a "dice" message whose addTimeStamp equals seenId is accepted. The first match updates
     * lastSeenId and refreshes only that row. With no match, or with messages null, lastSeenId
     * keeps its old value and nothing is redrawn.
     */
    fun setLastSeenId(seenId: Long) {
        // 先找到这个 id 的 position
        messages?.forEachIndexed { index, publicLiveChatMsgBean ->
        if (publicLiveChatMsgBean.addTimeStamp == seenId && publicLiveChatMsgBean.meta_type == "dice") {
                // The new value is stored before notifyItemChanged, so the rebinding row sees the
                // new lastSeenId.
                lastSeenId = seenId
                notifyItemChanged(index)
                return
            }
        }

    }
}
