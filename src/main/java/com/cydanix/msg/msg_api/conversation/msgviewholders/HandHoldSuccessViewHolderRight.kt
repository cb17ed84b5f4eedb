/*
 * Renders the sender's own hand-hold success bubble, with the same binding steps as the left-hand
 * version. Content and benefit text are written only when non-empty, so null or empty values keep
 * the view's current text. The content area gets a click listener whose handler does nothing.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import com.cydanix.msg.msg_api.databinding.MsgItemHolderHandHoldSuccessRightBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener

class HandHoldSuccessViewHolderRight(view: View) : BaseMsgViewHolder(view) {
    private var binding: MsgItemHolderHandHoldSuccessRightBinding? = MsgItemHolderHandHoldSuccessRightBinding.bind(itemView)

    fun bindData(msgBean: MsgBeanImpl?) {
        val handHoldMsg = msgBean?.getHandHoldSuccessMsg()
        binding?.apply {
            handHoldMsg?.content?.let {
                if (it.isNotEmpty()) {
                    contentText.text = it
                }
            }
            // The benefit text goes into timeText, not a time value.
            handHoldMsg?.benefit_text?.let {
                if (it.isNotEmpty()) {
                    timeText.text = it
                }
            }
            // The handler is empty.
            contentLayout.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                }
            })
        }
    }
}
