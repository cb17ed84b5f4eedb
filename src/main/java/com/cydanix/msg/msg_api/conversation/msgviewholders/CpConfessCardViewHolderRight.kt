/*
 * Right-side twin of the left confession-card holder, bound through its own layout binding:
 * bindData loads the card icon into the image view and routes a tap on it to the card's h5_url via
 * DeepLinkRouter.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import app.deeplink.DeepLinkRouter
import app.image2.ImageLoader
import app.text.isNullish
import com.cydanix.msg.msg_api.databinding.MsgItemHolderCpConfessCardRightBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener

class CpConfessCardViewHolderRight(view: View) : BaseMsgViewHolder(view) {
    private var rootView: View = view
    private var binding: MsgItemHolderCpConfessCardRightBinding? = MsgItemHolderCpConfessCardRightBinding.bind(itemView)

    fun bindData(impl: MsgBeanImpl?) {
        val confessionCardMsg = impl?.getConfessionCardMsg()
        binding?.let {
            if (confessionCardMsg == null || isNullish(confessionCardMsg?.icon)) {
                it.image.setImageResource(0)
            } else {
                ImageLoader.loadImage(it.image, confessionCardMsg?.icon)
            }
            // The listener is set on every bind so it always holds the current card; when the card
            // is null, the router receives a null path.
            it.image.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    DeepLinkRouter.handleJumpPath(confessionCardMsg?.h5_url)
                }
            })
        }
    }

}
