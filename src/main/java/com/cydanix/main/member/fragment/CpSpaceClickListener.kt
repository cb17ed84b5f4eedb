/*
 * On click, routes to a CP space screen for the shown member and their CP partner, unless the
 * signed-in user is in minor mode.
 */
package com.cydanix.main.member.fragment

import android.view.View
import app.router.Router2
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.common.utils.NoDoubleClickListener
import session.UserSession
import app.coroutine2.Globals.ToastUtils

class CpSpaceClickListener(
    private val isDebug: Boolean,
    private val memberDetail: Member
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        // Checks the session's own member, not memberDetail, so a minor-mode viewer is blocked
        // even on another member's page; they get a toast and nothing opens.
        if (UserSession.getMember().is_young == true) {
            ToastUtils.showToast("未成年人模式下，该功能禁用")
            return
        }

        // Null when the member has no CP or the CP has no member, and is still passed on as
        // target_id.
        val targetId = memberDetail.cp?.member?.id
        // isDebug picks the route: the CP space page when true, the CP space dialog route
        // otherwise, each with the same two parameters.
        if (isDebug) {
            Router2.build3("/space/cp/main")
                .addParameter("member_id", memberDetail.id)
                .addParameter("target_id", targetId)
                .execute()
        } else {
            Router2.build3("/open/dialog/cp/space")
                .addParameter("target_id", targetId)
                .addParameter("member_id", memberDetail.id)
                .execute()
        }
    }
}
