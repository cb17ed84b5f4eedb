/*
 * Opens the report center for the current live room, naming the room's other member as the one
 * being reported.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import app.router.Router2
import com.daltavia.core.common.listeners.NoDoubleClickListener
import session.UserSession
import app.live.room.DranoLorState

class ReportClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View) {
        val roomSettings = DranoLorState.instance.liveRoom
        // Takes the first member_list entry whose id is not the logged-in user's; with no such
        // member or no room, member_id is null.
        val otherMember = roomSettings?.member_list?.firstOrNull { it.id != UserSession.getUserId() }
        // The room id goes into both report_source_id and report_meta_id, and report_source is the
        // fixed string 10.
        Router2.build("/feedback/report_center")
            .addParameter("member_id", otherMember?.id)
            .addParameter("report_source", "10")
            .addParameter("report_source_id", DranoLorState.instance.liveRoom?.id)
            .addParameter("report_content_category", "room")
            .addParameter("report_meta_id", DranoLorState.instance.liveRoom?.id)
            .execute()
    }
}
