/*
 * Outgoing counterpart of the incoming card holder: it shows the payload's logo and content but
 * sets no subtitle.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.image2.ImageLoader
import com.cydanix.msg.msg_api.databinding.MsgItemHolderEchoRightBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class EchoViewHolderRight(view: View) : BaseMsgViewHolder(view) {

    val rootView: View = view

    var binding: MsgItemHolderEchoRightBinding? = null

    init {
        binding = MsgItemHolderEchoRightBinding.bind(itemView)
    }

    fun bindMessage(bean: MsgBeanImpl?) {
        binding?.bodyLayout?.visibility = View.VISIBLE

        val buletCardMsg = bean?.getBuletCardMsg()
        // The logo loads as a non-circular image.
        ImageLoader.loadImage(binding?.icon, buletCardMsg?.logo, isCircle = false)
        binding?.titleText?.text = buletCardMsg?.content
    }

}
