/*
 * Shows the notice row for a recalled message. When the user recalled it, a tappable view appears;
 * a tap posts the recalled text on the EventBus as a RetreatEvent and reports the click to Sensors
 * Data tracking. When someone else recalled it, the row names that member instead.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.text.TextUtils
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.msg.msg_api.databinding.MsgItemHolderRetreatBinding
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import app.msg.event.RetreatEvent
import app.base2.EventBus

class RetreatViewHolder(view: View) : BaseMsgViewHolder(view) {

    private var rootView: View? = view
    private var binding: MsgItemHolderRetreatBinding? = MsgItemHolderRetreatBinding.bind(itemView)


    fun bind(
        msg: MsgBeanImpl?,
        isSelf: Boolean
    ) {
        binding?.mainView?.visibility = View.VISIBLE
        if (isSelf) {
            binding?.tertiaryView?.visibility = View.VISIBLE
            binding?.quaternaryView?.text = "你撤回了一条消息"
            // The lambda captures msg, so a tap posts the content of the message bound to the row
            // at that moment.
            binding?.tertiaryView?.setOnClickListener { v: View? ->
                copyRetreatText(
                    msg,
                    v
                )
            }
        } else {
            // Hidden for other people's recalls, so only the user's own recalls can be tapped to
            // copy.
            binding?.tertiaryView?.visibility = View.GONE

            // Prefers getOtherMember's nick_name and falls back to getMember when that name is
            // null or empty. A null member becomes the literal text "null", and so does a member
            // whose nick_name is null, via toString.
            if (TextUtils.isEmpty(msg?.getOtherMember()?.nick_name)) binding?.quaternaryView?.text = ((if (msg?.getMember() == null) "null" else msg.getMember()
                ?.nick_name).toString() + "撤回了一条消息") else
                binding?.quaternaryView?.text =
                    ((if (msg?.getOtherMember() == null) "null" else msg.getOtherMember()?.nick_name).toString()
                            + "撤回了一条消息"
                            )
        }
    }

    companion object {
        /**
         * Lets Java callers invoke it directly on the class.
         */
        @JvmStatic
        @SensorsDataInstrumented
        fun copyRetreatText(
            msg: MsgBeanImpl?,
            view: View?
        ) {
            // Nothing is posted when the message, its text or its content is null or empty, but
            // the click is still tracked on the next line.
            if (!TextUtils.isEmpty(msg?.getText()?.getContent()))
                EventBus.post(RetreatEvent(if (msg == null) null else msg.getText()?.getContent()))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
