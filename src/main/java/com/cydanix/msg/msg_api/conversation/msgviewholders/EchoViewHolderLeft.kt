/*
 * Shows an incoming card whose logo and content come from the message's card payload, with a
 * subtitle built from the app name.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.coroutine2.Globals.AppContext
import app.image2.ImageLoader
import com.cydanix.msg.msg_api.databinding.MsgItemHolderEchoLeftBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class EchoViewHolderLeft(view: View) : BaseMsgViewHolder(view) {

    val rootView: View = view

    var binding: MsgItemHolderEchoLeftBinding? = null

    init {
        binding = MsgItemHolderEchoLeftBinding.bind(itemView)
    }

    fun bindMessage(bean: MsgBeanImpl?) {
        binding?.bodyLayout?.visibility = View.VISIBLE
        // This subtitle depends only on the app name, never on the message.
        binding?.subtitleText?.text = "来自${AppContext.computeAppName()}墙"

        // If the bean or its payload is null, null is passed for both the logo and the text.
        val buletCardMsg = bean?.getBuletCardMsg()
        ImageLoader.loadImage(binding?.icon, buletCardMsg?.logo, isCircle = false)
        binding?.titleText?.text = buletCardMsg?.content
    }

}
