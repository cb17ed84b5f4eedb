/*
 * Callback for a switchMic response carrying an ApiResult that logs the call as unsuccessful
 * through sensorApiEvent, using the result's error text.
 */
package com.cydanix.dranolor.dranolor_api.view

import retrofit2.Call as ApiCall
import app.live.room.DranoLorState
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

class SwitchMicResultCallback(
    val view: PublicLiveHeartQuickMatchView
) : Function2<ApiCall<ResponseBaseBean<String>>, ApiResult?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<String>>,
        bean: ApiResult?
    ) {
        val room = DranoLorState.instance.liveRoom
        // An empty id is used when no live room exists.
        val roomId = room?.id ?: ""
        // A missing result or a null error field is logged as an empty message.
        val errorMsg = bean?.error ?: ""
        view.sensorApiEvent(roomId, "switchMic", false, errorMsg, "targetId:self,type:0")
    }
}
