/*
 * Handles a failed join-room API call for the room in the given params. It broadcasts the failure,
 * sends two specific error codes to their own follow-ups, reports and tracks the failed entry,
 * logs the API event, and finally clears DranoLorRouteHandler's shared joining flag.
 */
package com.cydanix.dranolor.dranolor_api

import app.base2.EventBus
import app.live.room.DranoLorState
import app.live.track.LiveEventReporter
import app.live.track.LiveRoomTracker
import app.logging2.LogWriter
import app.model.CodeBean
import app.model.JoinRoomErrorEvent
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import core.log.LogManager
import retrofit2.Call as ApiCall

/**
 * 加入房间错误
 */
internal class JoinRoomErrorHandler(private val bean: LiveParamsBean?) :
    Function2<ApiCall<ResponseBaseBean<DranoLorRoom>>, ApiResult?, Unit> {
    /**
     * Each report reads the room id through a string template, so a null bean or room_id is sent
     * as the text "null". Where a default is given, a null apiResult gives code 0 and an empty
     * error.
     */
    override fun invoke(apiCall: ApiCall<ResponseBaseBean<DranoLorRoom>>, apiResult: ApiResult?) {
        EventBus.post(JoinRoomErrorEvent())

        LogManager.instance.findService(LogWriter::class.java)?.i(
                DranoLorRouteHandler.TAG,
                "realJoinRoom::id=${bean?.room_id},onError::code=${apiResult?.code}"
        )

        // Codes 8011 and 10011 are the only ones with their own follow-up; 8011 hands the same
        // params to DranoLorRouteHandler.showInputPwdOrQmDialog.
        if (apiResult?.code == 8011) {
            DranoLorRouteHandler.showInputPwdOrQmDialog(bean)
        }

        if (apiResult?.code == 10011) {
            EventBus.post(CodeBean(10011))
        }

        DranoLorState.instance.apply {
            // The entry report is skipped when the shared state already holds a room with this id;
            // for example, a failed retry of room 42 while in room 42 sends nothing. The tracker
            // call below runs either way.
            if (liveRoom == null || liveRoom?.id != "${bean?.room_id}") {
                LiveEventReporter.reportEnterLiveRoom(
                        "${bean?.room_id}",
                        null,
                        bean?.enter_type,
                        bean?.attachment_id ?: bean?.refer_room_id,
                        false,
                        bean?.n_type,
                        apiResult?.code ?: 0
                )
            }
        }
        // failure_reason prefers the server error text and falls back to the code as text. A null
        // error with code 8011 sends "8011", and both null sends null.
        LiveRoomTracker.trackEnterRoom(
                room_id = "${bean?.room_id}",
                mode = bean?.mode,
                room_type = bean?.room_type?.toString(),
                is_success = false,
                failure_reason = apiResult?.error ?: apiResult?.code?.toString(),
                come_from = bean?.come_from ?: bean?.enter_type
        )
        DranoLorRouteHandler.logApiEventWith(
                id = "${bean?.room_id}",
                api = "joinRoom",
                success = false,
                error = apiResult?.error ?: "",
                code = apiResult?.code ?: 0
        )

        // Reset last, after all reporting, on every path through this method.
        DranoLorRouteHandler.joiningRoom = false
    }

}
