/*
 * Reports a playmate click event and shows a playmate tip chat message built from the given member
 * and target. Both the reported event names and the tip's meta_type are chosen by whether the
 * current session member is male.
 */
package dranolor.room2

import session.UserSession
import app.live.track.LiveEventReporter
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean

/**
 * Reports the playmate event and shows the playmate tip in the chat.
 */
internal class PlaymateInviteTipHandler(private val manager: DranoLorManager) : (DranoLorMember?, DranoLorMember?) -> Unit {
    override fun invoke(member: DranoLorMember?, target: DranoLorMember?) {
        showPlaymateInviteTip(member, target)
    }

    private fun showPlaymateInviteTip(member: DranoLorMember?, target: DranoLorMember?) {
        // 埋点
        val currentMember = UserSession.getInstance().getMember()
        // A male user reports add_wanban_nan; any other user reports invite_wanban_nv.
        if (currentMember.isMale) LiveEventReporter.reportMutualClick("add_wanban_nan","add_wanban_nan", null)
        else LiveEventReporter.reportMutualClick("invite_wanban_nv","invite_wanban_nv", null)

        // With no host the tip is not shown, but the event has already been reported.
        manager.host?.apply {
            val tipsBean = PublicLiveChatMsgBean()
            tipsBean.meta_type = if (currentMember.isMale) "add_playmate_tip" else "invite_add_playmate_tip"
            tipsBean.member = member
            tipsBean.target = target
            showChatMessage(tipsBean)
        }
    }
}
