/*
 * Success handler for the member-state lookup. It takes the first member's room and, when that
 * room id is usable, opens the live room with the shared params. Otherwise it shows a not-in-room
 * toast. In both cases it then reports the click.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import router.Router
import toast.showToast
import kotlin.jvm.internal.Ref

class MemberStateSuccessCallback(private val paramsRef: Ref.ObjectRef<LiveParamsBean>) :
    (ApiCall<ResponseBaseBean<List<MemberStateExtModel>>>, List<MemberStateExtModel>?) -> Unit {

    // 处理接口成功的回调
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") apiCall: ApiCall<ResponseBaseBean<List<MemberStateExtModel>>>,
        extModelList: List<MemberStateExtModel>?
    ) {
        // A null or empty list returns here, so no navigation, toast or click report happens.
        if (extModelList.isNullOrEmpty()) return

        val extModel = extModelList.firstOrNull()
        val roomId = extModel?.room?.room_id

        // Both null and 0 count as no room. For a room_id of 5, the params are updated to 5 and
        // passed to /friend/live. For 0, the toast shows and the params keep their old room_id.
        if (roomId != null && roomId != 0) {
            paramsRef.element?.room_id = roomId
            Router.build("/friend/live")
                .addParameter("live_params", paramsRef.element)
                .execute()
        } else {
            showToast("对方未在直播间")
        }

        // This runs after either branch. The reported roomId is therefore the updated one after a
        // jump, and the original one after the toast.
        DranoLorRouteHandler.reportMutualClickWith(
            trackId = paramsRef.element?.title,
            trackType = "enter_room",
            traceId = paramsRef.element?.target_id,
            roomId = paramsRef.element?.room_id,
            autoJumpLive = false
        )
    }
}
