/*
 * Handles a transport failure of the join-room call. It broadcasts a JoinRoomFailedEvent and logs
 * the room id and exception message. It then reports and tracks the failed entry and records an
 * API event with code 10030. Finally it shows the exception to the user and clears the joining
 * flag in DranoLorRouteHandler.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.common.api.ResponseBaseBean
import app.coroutine2.Globals.AppContext as Globals
import app.base2.EventBus as EventBusManager
import app.model.JoinRoomFailedEvent
import retrofit2.Call
import core.log.LogManager
import app.logging2.LogWriter
import app.net.request.ApiErrorHandler
import app.live.room.DranoLorState
import app.live.track.LiveEventReporter
import app.live.track.LiveRoomTracker

internal class RealJoinRoomFailureHandler(private val liveParams: LiveParamsBean?) :
    (Call<ResponseBaseBean<DranoLorRoom>>, Throwable?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<DranoLorRoom>>, e: Throwable?) {
        EventBusManager.post(JoinRoomFailedEvent())
        // The log writer is looked up on every call and may be absent, in which case the log line
        // is skipped.
        val logger2 = LogManager.instance.findService(LogWriter::class.java)
        logger2?.i(
            DranoLorRouteHandler.TAG,
            "realJoinRoom::id=${liveParams?.room_id},onFailure::exp=${e?.message}"
        )
        // Report the failed entry unless the current room is already the requested one
        val previousLiveInfo = DranoLorState.instance?.liveRoom
        // Ids are compared as strings, and a missing room_id becomes the text "null", so the
        // report runs unless the current room id equals that text.
        if (previousLiveInfo == null || previousLiveInfo.id != liveParams?.room_id.toString()) {
            LiveEventReporter.reportEnterLiveRoom(
                liveParams?.room_id.toString(),
                null,
                liveParams?.enter_type,
                liveParams?.attachment_id ?: liveParams?.refer_room_id,
                false,
                nType = liveParams?.n_type,
                code = 10030
            )
        }
        // Tracking runs whether or not the report above was sent.
        LiveRoomTracker.trackEnterRoom(
            roomId = liveParams?.room_id.toString(),
            mode = liveParams?.mode,
            roomType = liveParams?.room_type?.toString(),
            fail = false,
            failMessage = e.toString(),
            enterType = liveParams?.come_from ?: liveParams?.enter_type
        )
        DranoLorRouteHandler.logApiEventWith(
            liveParams?.room_id.toString(),
            "joinRoom",
            false,
            e.toString(),
            10030
        )
        ApiErrorHandler.showException(Globals.applicationContext, e)
        // The joining flag is cleared after the user-facing error is shown, as the last step of
        // every run of this handler.
        DranoLorRouteHandler.setJoiningRoom(false)
    }
}
