/*
 * On click, opens the CP space dialog route for a member, with double clicks filtered by the base
 * listener.
 */
package com.cydanix.member.info.frament

import android.view.View
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.common.utils.NoDoubleClickListener
import router.Router

class IntimacyClickListener(private val member: Member) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        Router.build("/open/dialog/cp/space").apply {
            // This is null when the member has no cp or the cp has no member.
            withParam("target_id", member.cp?.member?.id)
            withParam("member_id", member.id)
        }.navigate()
    }
}
