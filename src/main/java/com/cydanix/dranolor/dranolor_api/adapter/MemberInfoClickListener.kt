/*
 * Opens the captured member's profile through the router on click.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.view.View
import router.Router
import com.cydanix.core.common.data.live.DranoLorMember
import com.daltavia.core.common.listeners.NoDoubleClickListener

/** 跳会员资料 */
class MemberInfoClickListener(
    private val member: DranoLorMember?,
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        // A null member sends a null id, and the route still runs.
        Router.build("/member/info").addParameter("id", member?.id).execute()
    }
}
