/*
 * Handles the response to the room lookup. If needCheckInRoom is set, it first checks that the
 * target user is a member of the room. It then either routes to the live page with updated
 * parameters or reports the room as unavailable. On each failure path it shows a dialog or toast
 * and posts JoinRoomFailedEvent so listeners can react.
 */
package com.cydanix.dranolor.dranolor_api

import android.text.TextUtils
import app.base2.EventBus
import callback.ResultCallback
import toast.showToast
import app.log4.Logger2
import app.model.JoinRoomFailedEvent
import app.model.TitleResetEvent
import app.router.Router2
import app.text.isNullish
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.common.api.ResponseBaseBean
import kotlin.jvm.internal.Ref
import retrofit2.Call

class JoinPublicLiveCallback(
  private val liveParams: Ref.ObjectRef<LiveParamsBean>,
  private val fromPage: String,
  private val roomIdCallback: ResultCallback<Int>
) :
  Function2<Call<ResponseBaseBean<DranoLorRoom>>, DranoLorRoom?, Unit> {

  override fun invoke(
    call: Call<ResponseBaseBean<DranoLorRoom>>,
    roomInfo: DranoLorRoom?
  ) {
    Logger2.info(DranoLorRouteHandler.TAG, "joinPublicLive :: targetId -> ${liveParams.element?.target_id}")

    if (liveParams.element?.needCheckInRoom == true) {
      // The target user has to be a member of the room, otherwise joining is cancelled
      if (!liveParams.element?.target_id.isNullish) {
        // A null roomInfo or member_list gives null here, so the join is cancelled as if the
        // target were missing.
        val existTarget =
          roomInfo?.let { room ->
            room.member_list?.find { liveParams.element?.target_id == it.id }
          }
        if (existTarget == null) {
          DranoLorRouteHandler.showPushNoRoomDialog(liveParams.element)
          EventBus.post(JoinRoomFailedEvent())
          return
        }
      }
    }
    // A null roomInfo and isLiving() returning false both fall through to the closed-room branch.
    if (roomInfo?.isLiving() == true) {
      Router2.build("/friend/live").apply {
        // Writes the server room id into the shared params before they are passed as a route
        // parameter; a null id sets room_id to null.
        liveParams.element?.let { params ->
          params.room_id = roomInfo?.id?.toInt()
        }
        addParameter("live_params", liveParams.element)
        addParameter("from_page", fromPage)
      }.execute()
      if (!TextUtils.isEmpty(roomInfo?.reset_title_toast)) {
        roomInfo?.reset_title_toast?.showToast()
        EventBus.post(TitleResetEvent())
      }
    } else {
      "该房间已关闭~".showToast()
      EventBus.post(JoinRoomFailedEvent())
      // Passes back the requested room id, or 0 when none was set.
      roomIdCallback.onResult(liveParams.element?.room_id ?: 0)
    }
  }
}
