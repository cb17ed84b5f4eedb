/*
 * Renders an incoming room-invite card from the conversation partner, showing their avatar with an
 * optional frame animation, two looping effect animations and a lock icon. Tapping the status text
 * first sends a tracking event, then checks whether the invite is still fresh. A fresh invite
 * opens the live room join route with parameters copied from the card message. An expired one only
 * shows a toast. The card payload, the partner member and the click handler all come from the same
 * bindData call.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import app.services.ServiceLocator
import android.view.View
import app.chat.MemberConverter
import app.coroutine2.Globals.ToastUtils
import app.gift2.FenraRiaUtil
import app.moment.tracking.MomentTracker
import app.router.Router2
import app.text.isNullish
import app.tracking3.TrackEvent
import app.util.dpToPx
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.msg.msg_api.databinding.MsgItemHolderHeartMatchLeftBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.core.common.listeners.NoDoubleClickListener

class HeartMatchHolderLeft(
    private val view: View
) : BaseMsgViewHolder(view) {
    private var binding: MsgItemHolderHeartMatchLeftBinding? = MsgItemHolderHeartMatchLeftBinding.bind(itemView)

    fun bindData(msg: MsgBeanImpl?, conversation: ConversationBean?, memberBeanExt: MemberStateExtModel?) {
        val cardmsg = msg?.getIntimateRoomChatCardMsg()
        val member = MemberConverter.toMember(conversation?.user)
        binding?.nameText?.setText("${member?.nickname}正在房间")

        // The frame name may be null; the resolved path is handed to the avatar view together with
        // the avatar URL.
        val svgaName = memberBeanExt?.avatar_frame?.svga_name
        val resSvga = FenraRiaUtil.resolveSvgaPath(view.context, svgaName)

        binding?.partnerAvatarView?.apply {
            setPadding(0.dpToPx(), 0.dpToPx())
            setMargin(9.dpToPx(), 0)
            showAvatarWithPath(member?.avatar, resSvga)
        }
        binding?.effectAnimView?.apply {
            setmLoops(-1)
            showEffect("msg_invite_love_icon.svga", null)
        }
        binding?.heartAnimView?.apply {
            setmLoops(-1)
            showEffect("msg_invite_love_flying.svga", null)
        }
        binding?.statusText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Tracking runs before the expiry check, so taps on expired invites are still
                // recorded.
                trackMutualClick(conversation?.user_id, cardmsg?.room_id)
                // A missing creation time becomes 0, which always fails the freshness check. For
                // example, a message sent at T is accepted until T plus 600000 ms; a tap at T plus
                // 11 minutes shows the expiry toast.
                val timeStamp = msg?.createdAt?.time ?: 0L
                // The invitation expires ten minutes after it was sent
                if ((timeStamp + 10 * 60 * 1000) < System.currentTimeMillis()) {
                    ToastUtils.showToast("邀请已失效")
                    return
                }
                // The live parameters copy the room id, room type, token and password from the
                // card, plus a fixed n_type of 1 and a fixed come_from value.
                Router2.build("/live/join")
                    .addParameter("live_params", LiveParamsBean().apply {
                        room_id = cardmsg?.room_id
                        n_type = 1
                        room_type = cardmsg?.room_type
                        token = cardmsg?.token
                        password = cardmsg?.password
                        come_from = "shortcut_door"
                    })
                    .execute()
            }
        })

        // Runs on every bind, so the lock icon always reflects the current message.
        updateLockVisibility(msg)
    }

    /**
     * If no MomentTracker is registered, nothing is tracked.
     */
    private fun trackMutualClick(userId: String?, attachmentId: Int?) {
        ServiceLocator.get(MomentTracker::class.java)?.let { tracker ->
            val event = TrackEvent("mutual_click_template").apply {
                put("\$title", "msg_detail_page")
                put("\$element_content", "enter_by_card")
                // The user id is added only when it is not nullish.
                if (userId.isNullish().not()) put("mutual_object_id", userId)
                // The room id from the card is recorded as attachment_id; it is omitted when null.
                attachmentId?.let { put("attachment_id", it) }
            }
            tracker.track(event)
        }
    }

    private fun updateLockVisibility(msgData: MsgBeanImpl?) {
        // Only lock value 2 shows the icon; any other value, including a null message, hides it.
        val isLocked = msgData?.lock == 2
        binding?.iconImage?.let {
            if (isLocked) it.visibility = View.VISIBLE else it.visibility = View.GONE
        }
    }
}
