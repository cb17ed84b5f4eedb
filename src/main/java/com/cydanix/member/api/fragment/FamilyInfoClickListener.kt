/*
 * Enters the member's family live room on click, passing a LiveParamsBean with the family id and
 * room type as live_params.
 */
package com.cydanix.member.api.fragment

import android.view.View
import app.router.Router2
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.common.utils.NoDoubleClickListener

internal class FamilyInfoClickListener(private val member: Member?) : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        val builder = Router2.build3("/friend/live")
            .withJson2Fragment("live_params",
                LiveParamsBean().apply {
                    // A null member or family leaves room_id and room_type null, and the route is
                    // still executed.
                    room_id = member?.family?.id
                    n_type = 1
                    room_type = member?.family?.room_type
                    enter_type = "member_mine"
                }
            )
        builder.execute()
    }
}
