/*
 * Success callback for switchMic that logs a successful event with an empty error message; the
 * returned string body is not read.
 */
package com.cydanix.dranolor.dranolor_api.view

import retrofit2.Call as ApiCall
import app.live.room.DranoLorState
import com.daltavia.core.common.api.ResponseBaseBean

class SwitchMicSuccessCallback(
    val view: PublicLiveHeartQuickMatchView
) : Function2<ApiCall<ResponseBaseBean<String>>, String?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<String>>,
        bean: String?
    ) {
        val room = DranoLorState.instance.liveRoom
        // The room id falls back to empty when no live room exists.
        view.sensorApiEvent(room?.id ?: "", "switchMic", true, "", "targetId:self,type:0")
    }
}
