package com.cydanix.dranolor.dranolor_api

import app.api.service.DranoLorApi
import app.live.room.DranoLorState
import app.net.request.CallbackBuilder
import app.net.request.request
import com.cydanix.dranolor.dranolor_api.family.bean.MidAutumnInfoBean

/**
 * The room's activity scene requests: the mid-autumn (star league) scene of the current room.
 */
class MythoAction {

    companion object {
        @JvmField
        val intance = MythoAction()
    }

    /** Loads the current room's mid-autumn scene; the answer goes to the request callbacks of init. */
    fun getMidAutumnScene(init: CallbackBuilder<MidAutumnInfoBean?>.() -> Unit) {
        DranoLorApi.getInstance().getStarLeagueInfo(DranoLorState.liveRoom?.id ?: "").request(init = init)
    }
}
