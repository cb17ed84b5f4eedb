/*
 * Click listener that opens the cp space dialog route, passing the id under member.cp as target_id
 * and the member's own id as member_id.
 */
package com.cydanix.member.tt.fragment

import android.view.View
import app.router.Router2
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.common.utils.NoDoubleClickListener

class NotifyIntimacyInfoClickListener(private val member: Member) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        // target_id is passed as null when member.cp or its member is null.
        Router2.build("/open/dialog/cp/space")
            .addParameter("target_id", member.cp?.member?.id)
            .addParameter("member_id", member.id)
            .execute()
    }
}
