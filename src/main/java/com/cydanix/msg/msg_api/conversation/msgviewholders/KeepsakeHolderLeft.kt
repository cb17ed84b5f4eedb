/*
 * Fills an incoming gift message row from the gift inside a MsgBeanImpl. It shows the gift
 * container, loads the gift icon and writes the gift name. It then writes a price line whose unit
 * suffix depends on the gift type.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.annotation.SuppressLint
import android.view.View
import app.image2.ImageLoader
import com.cydanix.msg.msg_api.databinding.MsgItemHolderKeepsakeLeftBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class KeepsakeHolderLeft(var rootView: View) : BaseMsgViewHolder(rootView) {
    var binding: MsgItemHolderKeepsakeLeftBinding? = MsgItemHolderKeepsakeLeftBinding.bind(itemView)

    @SuppressLint("SetTextI18n")
    fun bindGiftSend(impl: MsgBeanImpl?) {
        val giftSend = impl?.getGiftSend()
        // When the message has no gift nothing is written, so a reused row keeps the views and
        // visibility left by its previous bind.
        if (impl?.getGiftSend() != null) {
            binding?.tertiaryView?.visibility = View.VISIBLE
            ImageLoader.loadImage(binding?.secondaryView, giftSend?.gift?.icon_url)
            binding?.senaryView?.setText("送你" + giftSend?.gift?.name)
            // Type 0 gives the 金币 suffix, type 1 gives 小猪券, and any other type or a missing gift
            // gives no suffix. For example, price 100 with type 1 reads 价值100小猪券.
            val isKb: Boolean =  giftSend?.gift?.gift_type == 0//礼物是金币
            val isRose = giftSend != null && giftSend?.gift != null && giftSend?.gift?.gift_type == 1//礼物是小猪券
            val valueImpl =
                if (isKb) "金币" else if (isRose) "小猪券" else ""
            if (binding?.quinaryView != null) {
                binding?.quinaryView?.setText("价值" + giftSend?.gift?.price + valueImpl)
            }
        }
    }
}
