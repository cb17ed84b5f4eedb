/*
 * On a click, builds live parameters from the given family and routes to the live room screen,
 * unless the current live room already has that family's id.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.view.View
import app.live.room.DranoLorState
import app.router.Router2
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.Family
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * 家族榜点击处理
 */
class FamilyRankClickListener(
    private val family: Family?
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        val id = DranoLorState.instance?.liveRoom?.id
        // Ids are compared as strings, so a null family becomes the string "null"; navigation then
        // still happens unless the room id is also that string.
        if (id == family?.id.toString()) return
        // The room id and room type come from the family, and n_type is fixed at 1, so a null
        // family sends null ids into the route.
        val params = LiveParamsBean().apply {
            room_id = family?.id
            n_type = 1
            room_type = family?.room_type
            enter_type = "member_card"
        }
        Router2.build3("/friend/live")
            .addParameter("live_params", params)
            .execute()
    }
}
