/*
 * Confirmation callback for a group join card. It tracks the click. On confirmation it sets
 * accept_type "1", rebinds the newer holder type and updates the cache. It then plays a fly
 * animation from the clicked view and opens a refresh route.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core4.MessageCacheManager
import app.chat.FlyAnimator
import com.cydanix.msg.msg_api.conversation.msgviewholders.MemberGroupInviteOrJoinHolderLeftNew
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import kotlin.jvm.internal.Ref
import app.router.Router2
import app.track.EventTracker

/**
 * 群聊加入卡片的行为配置
 */
class GroupJoinCardAction(
    val msgId: String,
    val msgRef: Ref.ObjectRef<MsgBeanImpl>,
    val holder: RecyclerView.ViewHolder,
    val adapter: NewMsgAdapter,
    val view: View?
) : Function1<Boolean, Unit> {
    override fun invoke(confirmed: Boolean) {
        // This event is tracked before the confirmed check, so declined dialogs are counted too.
        EventTracker.trackAppClick("message_detail", "group_join_card", msgId)
        if (!confirmed)
            return

        EventTracker.trackAppClick("message_detail", "group_join_card_success", msgId)

        val msgInfo = msgRef.element?.getGroupInviteCardMsg()

        msgInfo?.let {
            msgInfo.accept_type = "1"
        }
        // The content must be rewritten before bindData, which reads the message to redraw the
        // card.
        msgRef.element?.data?.content = "$msgInfo"

        (holder as MemberGroupInviteOrJoinHolderLeftNew).bindData(
            msgRef.element,
            adapter.conversation
        )
        MessageCacheManager.updateGroupInviteAcceptType(msgRef.element?.msgId, "1")
        // Without the clicked view, root view or parent group, the card is still updated, but no
        // animation or refresh runs.
        if (view == null || adapter.rootView == null || adapter.parentGroup == null) {
            return
        }
        if (adapter.context != null) {
            FlyAnimator.playFlyAnimation(
                view,
                adapter.rootView!!,
                adapter.context,
                adapter.parentGroup!!
            )

            // This navigation sits inside the context check, so it runs only when the animation
            // runs.
            Router2.build3("/notify/refresh/red_package").navigate()
        }
    }
}
