/*
 * Opens the cp space of the given member on click, but shows a toast and stops when the current
 * member's is_young flag is true.
 */
package com.cydanix.member.api.fragment

import android.view.View
import toast.showToast
import app.router.Router2
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.common.utils.NoDoubleClickListener
import session.UserSession

class CpSpaceClickListener(private val debug: Boolean, private val member: Member) :
    NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        // A null flag counts as not young.
        if (UserSession.getInstance().getCurrentMember().is_young == true) {
            // 未成年人模式下不能进入cp空间
            "未成年人模式下，该功能禁用".showToast()
            return
        }
        val userId = member.cp?.member?.id
        // Debug picks the space page route and otherwise a dialog route, both with the same two
        // ids.
        if (debug) {
            Router2.build3("/space/cp/main")
                .withJson2Fragment("member_id", member.id)
                .withJson2Fragment("target_id", userId)
                .execute()
        } else {
            Router2.build3("/open/dialog/cp/space")
                .withJson2Fragment("target_id", userId)
                .withJson2Fragment("member_id", member.id)
                .execute()
        }
    }
}
