/*
 * Reports a failed agree-friend attempt. It has the same (call, result) shape as
 * AgreeFriendToastCallback, so the two can be passed as a pair, and it ignores the call and result
 * it receives.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import app.charset.parseIntOrNull
import app.live.room.DranoLorState
import app.live.track.LiveEventReporter
import com.cydanix.core.common.data.live.DranoLorMember
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/** Reports agree_friend with isSuccess = false. */
class AgreeFriendTrackCallback(
    private val dranoLorMember: DranoLorMember?,
) : ((ApiCall<ResponseBaseBean<ApiResult>>, ApiResult) -> Unit) {
    override fun invoke(call: ApiCall<ResponseBaseBean<ApiResult>>, result: ApiResult) {
        // A null member gives an empty targetId rather than skipping the report.
        val targetUserId = dranoLorMember?.id.orEmpty()
        // Read when invoked; with no live room set, roomId is null.
        val roomId = DranoLorState.instance.liveRoom?.id?.parseIntOrNull()
        LiveEventReporter.reportMutualClickResult(
            title = "AudioTrystTriadic",
            element_content = "agree_friend",
            targetId = targetUserId,
            roomId = roomId,
            success = false
        )
    }
}
