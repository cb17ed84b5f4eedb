/*
 * Renders an incoming ring gift in a conversation row: icon, name, and price with a currency
 * label, plus a lock badge driven by the message's lock flag. Tapping the bubble opens the
 * ring-receive route with the gift, the conversation's user as sender and the current user as
 * target. It also passes a flag telling whether to play the effect. After the first tap, a
 * key-value entry per message and member marks the effect as played, so later taps pass false.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.annotation.SuppressLint
import android.view.View
import com.cydanix.core.common.data.gift.DataWrapper
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.msg.msg_api.databinding.MsgItemHolderSendRingLeftBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.image2.ImageLoader
import app.param.ParamType
import router.Router
import session.UserSession
import app.storage4.KvStoreManager

class SendRingHolderLeft(private val rootView: View) : BaseMsgViewHolder(rootView) {

    private var binding: MsgItemHolderSendRingLeftBinding? =
        MsgItemHolderSendRingLeftBinding.bind(itemView)

    fun updateLockIcon(message: MsgBeanImpl?) {
        // Lock value 2 shows the badge; anything else, or a null message, hides it.
        val isLocked = message?.lock == 2
        binding?.badgeImage?.visibility = if (isLocked) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindData(message: MsgBeanImpl?, conversation: ConversationBean?) {
        val giftSend = message?.getGiftSend()

        // Without a message or gift payload, only the lock badge is rebound.
        if (message == null || giftSend == null) {
            updateLockIcon(message)
            return
        }

        binding?.ringLayout?.visibility = View.VISIBLE
        ImageLoader.load(binding?.effectImage, giftSend.gift?.icon_url)
        binding?.subtitleText?.text = giftSend.gift?.name ?: ""

        // Gift_type 0 or 1 appends its currency label, e.g. price 300 with type 1 gives 300 plus
        // the second label. A null gift prints "null" because the price is interpolated directly.
        binding?.contentText?.text = "${giftSend.gift?.price}${
            when (giftSend.gift?.gift_type) {
                0 -> "金币"
                1 -> "小猪券"
                else -> ""
            }
        }"

        binding?.timeText?.text = giftSend.gift?.name ?: ""
        binding?.bubbleImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The key is msgId followed by selfMemberId, e.g. 7 and 42 give "742"; the same
                // key is written after the route is opened.
                val hasShown =
                    KvStoreManager.getStore().getBoolean("${message.msgId}${message.selfMemberId}", false)
                val needShowEffect = !hasShown
                val wrapper = DataWrapper()
                wrapper.gift = giftSend.gift
                wrapper.member =
                    DranoLorMember.fromMember(conversation?.user?.toMember())
                wrapper.target =
                    DranoLorMember.fromMember(UserSession.getInstance().currentMember)
                wrapper.saying = giftSend.gift?.saying
                Router.build("/gift/ring/receive_ring")
                    .addParameter("gift_info", wrapper, ParamType.JSON)
                    .withParameter("need_show_effect", needShowEffect)
                    .withParameter("msg_id", "${message.msgId}${message.selfMemberId}")
                    .execute()

                // Remember that the effect was played for this message
                if (!hasShown) {
                    KvStoreManager.getStore().put("${message.msgId}${message.selfMemberId}", true)
                }
            }
        })
        // Runs on both exit paths, so the badge always tracks the bound message.
        updateLockIcon(message)
    }
}
