/*
 * Fills an outgoing gift message row the same way as the incoming gift row, but the name line uses
 * the 送出 prefix. It shows the gift container, loads the icon, then writes the name and a price
 * line with a type-based unit.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.annotation.SuppressLint
import android.view.View
import app.image2.ImageLoader
import com.cydanix.msg.msg_api.databinding.MsgItemHolderKeepsakeRightBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class KeepsakeHolderRight(var rootView: View) : BaseMsgViewHolder(rootView) {
    var binding: MsgItemHolderKeepsakeRightBinding? =
        MsgItemHolderKeepsakeRightBinding.bind(itemView)

    @SuppressLint("SetTextI18n")
    fun bindGiftSend(impl: MsgBeanImpl?) {
        val giftSend = impl?.getGiftSend()
        if (impl?.getGiftSend() != null) {
            binding?.tertiaryView?.visibility = View.VISIBLE
            ImageLoader.loadImage(binding?.secondaryView, giftSend?.gift?.icon_url)
            binding?.senaryView?.text = "送出" + giftSend?.gift?.name
            // The suffix is 金币 only for gift_type 0 and 小猪券 only for gift_type 1. A null gift or
            // any other type leaves the price with no unit, for example 价值50.
            val isKb: Boolean =  giftSend?.gift?.gift_type == 0//礼物是金币
            val isRose = giftSend != null && giftSend?.gift != null && giftSend?.gift?.gift_type == 1//礼物是小猪券
            val valueImpl =
                if (isKb) "金币" else if (isRose) "小猪券" else ""
            if (binding?.quinaryView != null) {
                binding?.quinaryView?.text = "价值" + giftSend?.gift?.price + valueImpl
            }
        }
    }
}
