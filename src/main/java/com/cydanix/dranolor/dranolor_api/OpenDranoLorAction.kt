/*
 * Navigates to the /friend/live route with live parameters whose room_id is taken from the
 * fragment's backRoomId and whose n_type is set to 1.
 */
package com.cydanix.dranolor.dranolor_api

import app.router.Router2
import com.cydanix.core.common.data.live.LiveParamsBean

class OpenDranoLorAction(private val fragment: PublicLiveFragment) : () -> Unit {
    override fun invoke() {
        Router2.build3("/friend/live")
            .addParameter("live_params", LiveParamsBean().apply {
                room_id = fragment.backRoomId
                n_type = 1
            })
            .execute()
    }
}
