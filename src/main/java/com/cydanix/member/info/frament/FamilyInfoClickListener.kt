/*
 * On click, opens the live room of the member's family, with double clicks filtered by the base
 * listener.
 */
package com.cydanix.member.info.frament

import android.view.View
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.common.utils.NoDoubleClickListener
import router.Router

class FamilyInfoClickListener(private val member: Member?) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        Router.build("/friend/live").apply {
            // The family id becomes the room id and the family room type the room type; with a
            // null member or family both are set to null. n_type is always 1 and enter_type is
            // always member_info.
            withParam("live_params", LiveParamsBean().apply {
                room_id = member?.family?.id
                n_type = 1
                room_type = member?.family?.room_type
                enter_type = "member_info"
            })
        }.navigate()
    }
}
