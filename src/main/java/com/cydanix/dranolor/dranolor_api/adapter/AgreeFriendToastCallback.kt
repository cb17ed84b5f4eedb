/*
 * Handles a successful agree-friend response as a (call, result) function, so it can be passed
 * wherever that callback shape is expected. It ignores both arguments and reads the session id,
 * member and room only when invoked.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import app.base2.EventBus
import app.charset.parseIntOrNull
import app.live.room.DranoLorState
import app.live.track.LiveEventReporter
import app.model.SenderReceiverBean
import com.cydanix.core.common.data.live.DranoLorMember
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/** Posts a SenderReceiverBean event, then reports agree_friend with isSuccess = true. */
class AgreeFriendToastCallback(
    private val adapter: ChatListAdapter,
    private val dranoLorMember: DranoLorMember?,
) : ((ApiCall<ResponseBaseBean<ApiResult>>, ApiResult) -> Unit) {
    override fun invoke(call: ApiCall<ResponseBaseBean<ApiResult>>, result: ApiResult) {
        // A missing session id or member id becomes an empty string; the event is still posted.
        EventBus.post(SenderReceiverBean(100, adapter.sessionId ?: "", dranoLorMember?.id.orEmpty()))
        val targetUserId2 = dranoLorMember?.id.orEmpty()
        // When no live room is set, roomId is null.
        val roomId2 = DranoLorState.instance.liveRoom?.id?.parseIntOrNull()
        LiveEventReporter.reportMutualClickResult(
            title = "AudioTrystTriadic",
            element_content = "agree_friend",
            targetId = targetUserId2,
            roomId = roomId2,
            success = true
        )
    }
}
