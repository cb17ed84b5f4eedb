/*
 * Renders an outgoing gift message in a conversation row and picks one of two layouts based on the
 * gift's category. bindData reads the gift payload from the message. Ring-category gifts get an
 * info panel with name and price, plus a tap handler that opens the ring-receive route. Other
 * gifts get a bubble with icon, name and count. Every exit path ends with updateLockIcon, which
 * toggles the cover overlay from the message's lock flag.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import com.cydanix.core.common.data.gift.DataWrapper
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.msg.msg_api.databinding.MsgItemHolderSendGiftRightBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.image2.ImageLoader
import app.param.ParamType
import router.Router
import session.UserSession
import app.storage4.KvStoreManager

class SendGiftHolderRight(private val rootView: View) : BaseMsgViewHolder(rootView) {

    private var binding: MsgItemHolderSendGiftRightBinding? =
        MsgItemHolderSendGiftRightBinding.bind(itemView)

    fun updateLockIcon(message: MsgBeanImpl?) {
        // Only a lock value of exactly 2 shows the overlay; a null message or any other value,
        // e.g. 1, hides it.
        val isLocked = message?.lock == 2
        binding?.coverImage?.visibility = if (isLocked) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun bindData(message: MsgBeanImpl?, conversation: ConversationBean?) {
        val giftSend = message?.getGiftSend()

        // Without a message or gift payload, the content views are left as an earlier bind set
        // them and only the lock overlay is refreshed.
        if (message == null || giftSend == null) {
            updateLockIcon(message)
            return
        }

        binding?.contentFrame?.visibility = View.VISIBLE
        val gift = giftSend.gift

        // Ring gifts show price and name; other gifts show the sent count
        if (gift != null && gift.category == Gift.getGiftTypeRing()) {
            // Each branch sets both layout visibilities, so a holder bound again never shows both
            // panels.
            binding?.contentLayout?.visibility = View.GONE
            binding?.infoLayout?.visibility = View.VISIBLE
            ImageLoader.load(binding?.badgeImage, gift.icon_url)
            binding?.priceText?.text = gift.name ?: ""

            // Shows the price followed by a currency label chosen by gift_type: 0 and 1 map to
            // their labels, and any other type leaves the bare price, e.g. price 520 with
            // gift_type 5 shows "520".
            binding?.statusText?.text = "${gift.price}${
                when (gift.gift_type) {
                    0 -> "金币"
                    1 -> "小猪券"
                    else -> ""
                }
            }"

            binding?.messageText?.text = gift.name ?: ""
            binding?.effectImage?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The key joins msgId and selfMemberId, e.g. 7 and 42 give "742"; if no true
                    // value is stored under it, the route is asked to play the effect. Here the
                    // current user is the sender and the conversation's user is the target.
                    val hasShown =
                        KvStoreManager.getStore().getBoolean("${message.msgId}${message.selfMemberId}", false)
                    val needShowEffect = !hasShown
                    val wrapper = DataWrapper()
                    wrapper.gift = giftSend.gift
                    wrapper.member =
                        DranoLorMember.fromMember(UserSession.getInstance().currentMember)
                    wrapper.target =
                        DranoLorMember.fromMember(conversation?.user?.toMember())
                    wrapper.saying = giftSend.gift?.saying

                    Router.build("/gift/ring/receive_ring")
                        .addParameter("gift_info", wrapper, ParamType.JSON)
                        .withParameter("need_show_effect", needShowEffect)
                        .withParameter("msg_id", "${message.msgId}${message.selfMemberId}")
                        .execute()
                }
            })
            // Returns early so the non-ring layout below is not applied over the ring panel.
            updateLockIcon(message)
            return
        }

        binding?.contentLayout?.visibility = View.VISIBLE
        binding?.infoLayout?.visibility = View.GONE
        ImageLoader.load(binding?.bubbleImage, giftSend.gift?.icon_url)
        // Unlike the ring branch, a null name is not replaced with an empty string here.
        binding?.giftNameText?.text = giftSend.gift?.name
        // Prefixes the sent count with x, e.g. count 3 becomes "x3"; the next line falls back to a
        // fixed caption when content is null.
        binding?.countText?.text = "x${giftSend.count}"
        binding?.timeText?.text = giftSend.content ?: "送给Ta"
        updateLockIcon(message)
    }
}
