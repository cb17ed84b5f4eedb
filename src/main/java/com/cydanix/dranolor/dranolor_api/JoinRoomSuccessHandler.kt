/*
 * Handles a successful join-room API call. When the returned room exists and is of the public live
 * type, it reports and tracks the entry, stamps the response time, records the join, makes sure
 * the room manager holds the room, and navigates to PublicLiveFragment. Any other result shows a
 * toast and reports a failed entry instead. Both branches then log the API call as successful,
 * because the request itself succeeded, and clear DranoLorRouteHandler's shared joining flag.
 */
package com.cydanix.dranolor.dranolor_api

import android.os.SystemClock
import app.base2.EventBus
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import app.live.room.DranoLorState
import app.live.track.LiveEventReporter
import app.live.track.LiveLoadTiming
import app.live.track.LiveRoomTracker
import app.logging2.LogWriter
import app.model.CodeBean
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.common.api.ResponseBaseBean
import core.log.LogManager
import dranolor.room2.DoubleGameHandler
import retrofit2.Call as ApiCall

/**
 * 加入房间成功
 */
internal class JoinRoomSuccessHandler(private val bean: LiveParamsBean?, private val fromPage: String?) :
    Function2<ApiCall<ResponseBaseBean<DranoLorRoom>>, DranoLorRoom?, Unit> {
    override fun invoke(apiCall: ApiCall<ResponseBaseBean<DranoLorRoom>>, dranoLorRoom: DranoLorRoom?) {
        // CodeBean() is posted before the room is checked, so listeners receive it even for a null
        // or unsupported room.
        EventBus.post(CodeBean())

        // A null room falls into the else branch, just like an unsupported type, and there every
        // room field is reported as null or as the text "null".
        if (dranoLorRoom != null && dranoLorRoom.isPublicLiveRoomType()) {
            DranoLorState.instance.apply {
                // The guard compares the shared room with the requested bean room id, while the
                // report uses the returned room's id. recordStartTime runs only when this guard
                // passes, that is, when entering a room the state does not already hold.
                if (liveRoom == null || liveRoom?.id != "${bean?.room_id}") {
                    recordStartTime()
                    LiveEventReporter.reportEnterLiveRoom(
                            "${dranoLorRoom.id}",
                            dranoLorRoom.sensorRoomType,
                            bean?.enter_type,
                            bean?.attachment_id ?: bean?.refer_room_id,
                            true,
                            bean?.n_type
                    )
                }
            }
            LiveRoomTracker.trackEnterRoom(
                    room_id = "${dranoLorRoom.id}",
                    mode = dranoLorRoom.mode,
                    room_type = dranoLorRoom.room_type?.toString(),
                    is_success = true,
                    come_from = bean?.come_from ?: bean?.enter_type
            )

            // elapsedRealtime is the monotonic clock since boot, so the stamp is unaffected by
            // wall-clock changes.
            LiveLoadTiming.recordTimestamps(responseAt = SystemClock.elapsedRealtime())

            // The join is logged only when a bean is present; a missing recom_id is logged as an
            // empty string.
            if (bean != null) {
                DranoLorRouteHandler.logJoinRoom(dranoLorRoom, bean.recom_id ?: "", bean.chat_source)
            }

            // If a PublicLiveFragment is already on the back stack, the stack is popped back to it
            // by class name before the new one is configured.
            if (NavManager.instance.hasFragmentOfType(null, PublicLiveFragment::class.java)) {
                NavManager.instance.popBackStackTo(PublicLiveFragment::class.java.name)
            }
            // The room's manager (made on the first join) holds the joined room for the in-room parts.
            (DranoLorState.getRoomManager() ?: DoubleGameHandler().also { DranoLorState.setRoomManager(it) }).updateRoom(dranoLorRoom)
            // The fragment and its arguments are built from the returned room rather than from the
            // requested id.
            NavManager.instance.configure(NavigatePublicLiveFragment(dranoLorRoom, bean, fromPage))

            LogManager.instance.findService(LogWriter::class.java)?.i(DranoLorRouteHandler.TAG,
                    "realJoinRoom::id=${bean?.room_id}::onResponse::success")
        } else {
            ToastUtils.showText("暂不支持新房型，请下载最新版本进行体验")
            // Unlike the success branch, here the tracking call sits inside the same guard as the
            // report. Nothing is tracked when the state already holds this id, and the failure
            // reason carries the room's mode.
            DranoLorState.instance.apply {
                if (liveRoom == null || liveRoom?.id != "${bean?.room_id}") {
                    recordStartTime()
                    LiveEventReporter.reportEnterLiveRoom(
                            "${dranoLorRoom?.id}",
                            dranoLorRoom?.sensorRoomType,
                            bean?.enter_type,
                            bean?.attachment_id ?: bean?.refer_room_id,
                            false,
                            bean?.n_type
                    )
                    LiveRoomTracker.trackEnterRoom(
                            room_id = "${dranoLorRoom?.id}",
                            mode = dranoLorRoom?.mode,
                            room_type = dranoLorRoom?.room_type?.toString(),
                            is_success = false,
                            failure_reason = "不支持的房型${dranoLorRoom?.mode}"
                    )
                }
            }

            LogManager.instance.findService(LogWriter::class.java)?.i(DranoLorRouteHandler.TAG,
                    "realJoinRoom::id=${bean?.room_id}::onResponse::false::toast::暂不支持新房型，请下载最新版本进行体验")
        }

        // success is true on both branches, because an unsupported room type still comes from a
        // successful API call. The id is the text "null" when no room came back.
        DranoLorRouteHandler.logApiEventWith(
                id = "${dranoLorRoom?.id}",
                api = "joinRoom",
                success = true,
                error = ""
        )

        // Reset on both branches, after all logging.
        DranoLorRouteHandler.joiningRoom = false
    }

}
