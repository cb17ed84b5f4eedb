/*
 * Failure callback for a switchMic call that reports an unsuccessful event through the view's
 * sensorApiEvent, with the current room id and the throwable's text.
 */
package com.cydanix.dranolor.dranolor_api.view

import retrofit2.Call as ApiCall
import app.live.room.DranoLorState
import com.daltavia.core.common.api.ResponseBaseBean

class SwitchMicErrorCallback(
    val view: PublicLiveHeartQuickMatchView
) : Function2<ApiCall<ResponseBaseBean<String>>, Throwable?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<String>>,
        throwable: Throwable?
    ) {
        val room = DranoLorState.instance.liveRoom
        // Falls back to an empty id when no live room is set.
        val roomId = room?.id ?: ""
        // A null throwable is reported as the text "null".
        view.sensorApiEvent(roomId, "switchMic", false, throwable.toString(), "targetId:self,type:0")
    }
}
