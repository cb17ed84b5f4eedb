package com.cydanix.dranolor.dranolor_api.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.live.Pet
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import session.UserSession
import app.span.BaseClickableSpan

class ChatListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    interface ChatItemListener {
        fun clickNickname(member: DranoLorMember, pet: Pet? = null)
        fun clickLink(link: String)
        fun clickMessage(message: PublicLiveChatMsgBean)
    }

    companion object

    class SendGiftHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val giftContainer = itemView.findViewById<FrameLayout>(R.id.live_item_gift_container)
        val giftCountView = itemView.findViewById<TextView>(R.id.live_item_gift)
    }

    fun bindGiftMessage(msg: PublicLiveChatMsgBean?, giftHolder: SendGiftHolder, avatarBitmap: Bitmap?, giftBitmap: Bitmap?) {
        val builder = SpannableStringBuilder()
        // 用户头像
        if (avatarBitmap != null) {
            builder.append(buildAvatarSpan(avatarBitmap))
        }
        // 用户名称
        val isSelf = msg?.giftSend?.member?.id == UserSession.getMemberId()
        val nickname = if (isSelf) "我 " else "${msg?.giftSend?.member?.nickname ?: ""} "
        val nicknameSpan = SpannableString(nickname)
        nicknameSpan.setSpan(
            object : BaseClickableSpan(Color.parseColor("#FEDB7C")) {
                override fun onClick(widget: View) {
                    // When giftSend or member is null, fromMember still receives null. The empty
                    // nickname span then covers only the trailing space.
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
            builder.append(" x${member.gift_num ?: 1}")
            // Targets are joined with "、" and the last one is followed by a space, so the gift
            // name never sits directly against a nickname.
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
            // The wealth line starts on its own row under the gift text.
            builder.append("\n")
            // 财富值 = 礼物价格 × 各目标的礼物数之和

            val wealth = msg?.giftSend?.gift?.price ?: 0
            var nums = 0
            // Each target missing gift_num counts as 1, the same default shown in " x1". Example:
            // price 10 with targets x2 and x3 gives +50.
            targetList.forEachIndexed { index, member ->
                nums += member.gift_num ?: 1
            }
            // The sum is an Int product, so a very large price times count would overflow rather
            // than widen.
            val myWealth = "我的 财富值 +${wealth * nums}"
            val myWealthText = SpannableString(myWealth)
            // This span only colours the wealth line, because its onClick does nothing.
            myWealthText.setSpan(
                ColoredClickSpanG(Color.parseColor("#FEDB7C")),
                0,
                myWealth.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(myWealthText)
        }

        // LinkMovementMethod is required for the nickname spans to receive clicks. Without it,
        // onClick never fires.
        giftHolder.giftCountView.movementMethod = LinkMovementMethod.getInstance()
        giftHolder.giftCountView.setText(builder, TextView.BufferType.SPANNABLE)
    }

    class ColoredClickSpanG(
        private val color: Int
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
        }


    }

}
