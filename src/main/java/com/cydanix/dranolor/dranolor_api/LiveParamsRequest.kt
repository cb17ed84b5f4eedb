/*
 * Opens the friend live route with a LiveParamsBean whose room_id is the fragment's backRoomId,
 * read at invoke time, and n_type 1.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.live.LiveParamsBean
import router.Router

internal class LiveParamsRequest(
    private val fragment: PublicLiveFragment
) : Function0<Unit> {
    override fun invoke() {
        Router.build("/friend/live")
            .addParameter("live_params", LiveParamsBean().apply {
                room_id = fragment.backRoomId
                n_type = 1
            })
            .execute()
    }
}
