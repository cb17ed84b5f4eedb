/*
 * Opens the cp space dialog route when a click gets past the double-click guard, passing the
 * member's cp partner id as target_id and the member's own id as member_id.
 */
package com.cydanix.member.tt.fragment

import app.router.init
import android.view.View
import app.router.Router2
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.common.utils.NoDoubleClickListener

internal class CpSpaceClickListener(
    private val member: Member,
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        Router2.build("/open/dialog/cp/space")
            .init("target_id", member.cp?.member?.id)
            .init("member_id", member.id)
            .execute()
    }
}
