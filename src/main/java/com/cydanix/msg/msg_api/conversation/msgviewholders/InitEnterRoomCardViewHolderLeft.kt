/*
 * Binds a room-invitation card, showing its logo, content and title theme from
 * getIntimateRoomChatCardMsg. On tap it logs a tracking event, then checks the message's age
 * against a configurable validity window. An expired card only shows a toast; a valid one routes
 * to "/live/join" with a LiveParamsBean built from the card. The conversation's member id is used
 * for tracking and as attachment_id.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.View
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.msg.msg_api.databinding.MsgItemHolderEnterRoomLeftBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.config6.ConfigManager
import app.image2.ImageLoader
import router.Router
import toast.showToast
import app.track.EventTracker
import app.util.dpToPx

class InitEnterRoomCardViewHolderLeft(view: View) : BaseMsgViewHolder(view) {
    var rootView: View = view
    var binding: MsgItemHolderEnterRoomLeftBinding? = null

    init {
        binding = MsgItemHolderEnterRoomLeftBinding.bind(itemView)
    }

    fun bindData(msg: MsgBeanImpl?, conversation: ConversationBean?) {
        var cardmsg = msg?.getIntimateRoomChatCardMsg()
        ImageLoader.loadImage(binding?.icon, cardmsg?.logo, isCircle = false, cornerRadius = dpToPx(8))
        binding?.nameText?.text = cardmsg?.content
        binding?.infoText?.text = cardmsg?.title_theme
        binding?.bodyLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Tracking fires before the expiry check, so taps on expired cards are logged too.
                // A null room_id becomes the string "null".
                EventTracker.trackPopupClick(
                    "msg_detail_page", "ai_recommend_card",
                    "go", cardmsg?.room_id.toString(), conversation?.user?.member_id?.toString()
                )
                // A missing createdAt gives 0, which makes dueTime equal to the window itself, so
                // such a card is treated as expired.
                val time = msg?.createdAt?.time ?: 0L
                //检查导入房邀请卡片是否过期
                val dueTime =
                    time + (ConfigManager.getConfigPref().get()?.tt_ab_switch?.ab_invite_join_room_card_invalid_time ?: 2 * 60 * 1000L)
                // The configured value is used whenever it is non-null; otherwise the window is
                // 120000 ms. For example, a card created at 1,000,000 ms stops working after
                // 1,120,000 ms.
                val currentTime = System.currentTimeMillis()
                if (dueTime < currentTime) {
                    // show_type 1 gets the shorter message; any other value, including null, gets
                    // the longer one.
                    if (cardmsg?.show_type == 1) {
                        "该传送门已失效".showToast()
                    } else {
                        "该传送门已失效，请重新敲门哦~".showToast()
                    }
                    return
                }
                // n_type is always 1, and come_from depends only on is_ai_reception being true.
                // attachment_id is null when the conversation has no member id.
                var bundle = LiveParamsBean().apply {
                    room_id = cardmsg?.room_id
                    n_type = 1
                    room_type = cardmsg?.room_type
                    token = cardmsg?.token
                    password = cardmsg?.password
                    come_from =
                        if (cardmsg?.is_ai_reception == true) "ai_reception" else "shortcut_door"
                    enter_type = "message_invite_card"
                    attachment_id = conversation?.user?.member_id?.toString()
                }
                Router.build("/live/join")
                    .addParameter("live_params", bundle)
                    .execute()
            }
        })
    }
}
