package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import app.base2.EventBus
import com.cydanix.core.common.data.live.DranoLorMember
import event.LiveEvent

/** A tap on a seat's member (the three-person room's host) asks the room screen for that member's card. */
internal class MemberClickListener(private val member: DranoLorMember?) : View.OnClickListener {
    override fun onClick(v: View?) {
        member ?: return
        EventBus.post(LiveEvent("member_info", member))
    }
}
