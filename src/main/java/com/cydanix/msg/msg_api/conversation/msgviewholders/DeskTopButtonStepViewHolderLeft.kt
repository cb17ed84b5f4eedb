/*
 * Renders an incoming step-card message whose action area depends on the message type. Each bind
 * first hides the body and icon and shows the button area, then fills the subtitle from the
 * message text. It then reveals the body with a fixed label for steps 1, 3 and 4. Tapping the body
 * reports that step number to the listener.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.text.TextUtils
import android.view.View
import com.cydanix.msg.msg_api.databinding.MsgItemHolderDeskTopButtonStepLeftBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class DeskTopButtonStepViewHolderLeft(view: View) : BaseMsgViewHolder(view) {

    val rootView: View = view

    var binding: MsgItemHolderDeskTopButtonStepLeftBinding? = null
    var listener: DeskTopButtonStepListener? = null

    init {
        // The binding is created once per holder and reused across binds.
        binding = MsgItemHolderDeskTopButtonStepLeftBinding.bind(itemView)
    }

    fun bindMessage(bean: MsgBeanImpl?) {
        // Resetting visibility first matters because holders are recycled: a holder that last
        // showed step 4 would otherwise keep its body and icon visible.
        binding?.buttonLayout?.visibility = View.VISIBLE
        binding?.bodyLayout?.visibility = View.GONE
        binding?.icon?.visibility = View.GONE
        // The subtitle is only written when the content is non-empty, so an empty or null text
        // leaves whatever the view already held.
        if (!TextUtils.isEmpty(bean?.getText()?.content)) {
            binding?.subtitleText?.text = bean?.getText()?.content
        }
        // For example, "DeskTopButtonStep3" shows the body, and a tap calls onStepClick(3); any
        // other type, including null, keeps the body hidden.
        when (bean?.msgType) {
            "DeskTopButtonStep1" -> {
                binding?.bodyLayout?.visibility = View.VISIBLE
                binding?.actionText?.visibility = View.VISIBLE
                binding?.actionText?.text = "把密友放在桌面"
                // The lambda reads listener when tapped, so assigning it after binding still
                // works; if it is null, the tap does nothing.
                binding?.bodyLayout?.setOnClickListener {
                    listener?.onStepClick(1)
                }
            }

            "DeskTopButtonStep3" -> {
                binding?.bodyLayout?.visibility = View.VISIBLE
                binding?.actionText?.visibility = View.VISIBLE
                binding?.actionText?.text = "邀请密友一起贴贴"
                binding?.bodyLayout?.setOnClickListener {
                    listener?.onStepClick(3)
                }
            }

            "DeskTopButtonStep4" -> {
                binding?.bodyLayout?.visibility = View.VISIBLE
                binding?.actionText?.visibility = View.VISIBLE
                // Only step 4 shows the icon.
                binding?.icon?.visibility = View.VISIBLE
                binding?.actionText?.text = "咔嚓拍一张"
                binding?.bodyLayout?.setOnClickListener {
                    listener?.onStepClick(4)
                }
            }
        }
    }

    interface DeskTopButtonStepListener {
        fun onStepClick(step: Int)
    }

}
