/*
 * Right-side version of the farewell gift row, binding its own layout: the gift icon loads into
 * the image, and the content text fills the text view.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.annotation.SuppressLint
import android.view.View
import app.image2.ImageLoader
import com.cydanix.msg.msg_api.databinding.MsgItemHolderCpFarewellRightBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class CpFarewellHolderRight(view: View) : BaseMsgViewHolder(view){
    private var rootView: View = view
    private var binding: MsgItemHolderCpFarewellRightBinding? = MsgItemHolderCpFarewellRightBinding.bind(itemView)

    @SuppressLint("SetTextI18n")
    fun bindData(impl: MsgBeanImpl?) {
        val giftSend = impl?.getGiftSend()
        if(impl?.getGiftSend() != null){
            binding?.layout?.visibility = View.VISIBLE
            ImageLoader.loadImage(binding?.image, giftSend?.gift?.icon_url)
            binding?.contentText?.let {
                // A null gift content shows as empty text rather than leaving the previous row's
                // text in place.
                it.text = giftSend?.content ?: ""
            }
        }
    }
}
