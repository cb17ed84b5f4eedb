/*
 * Routes a tap on a moment member. A member who is live and is not the signed-in user opens the
 * live join route with that member's room, while anyone else, including a null member, opens the
 * member info route. The object is itself the click callback.
 */
package com.daltavia.business.moment.ui.adapter

import com.cydanix.core.common.data.live.LiveParamsBean
import com.daltavia.feature.moment.common.bean.MomentMember
import app.router.Router2
import session.UserSession

/**
 * 用户点击事件
 */
object MemberClickAction : (MomentMember?) -> Unit {

    private fun onMemberClick(member: MomentMember?) {
        // Both checks must pass for the live branch; your own live profile, or a member with no id
        // match against the session, still shows member info.
        if ((null != member && member.memberIsLiving) && member?.id != UserSession.getUserId()){
            // 直播状态
            Router2.build("/live/join")
                .addParameter("live_params", LiveParamsBean().apply { room_id = member?.member_in_room?.in_room_id; n_type = 1; room_type = 20001; enter_type = "moment_preview" })
                .execute()
        } else {
            // 用户信息
            Router2.build("/member/info")
                .addParameter("id", member?.id)
                .execute()
        }
    }

    override fun invoke(member: MomentMember?) {
        onMemberClick(member)
    }
}
