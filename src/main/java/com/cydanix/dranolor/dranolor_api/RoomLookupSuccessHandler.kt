/*
 * Decides where to go after a room lookup succeeds. It first copies the room id and type into the
 * shared params. It then does one of four things: opens the live screen, shows the host agreement
 * before room creation, asks for confirmation when someone holds a mic, or enters by mode when the
 * room is live in another mode.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.component.HintDialogFactory
import kotlin.jvm.internal.Ref
import app.live.cpgift.NavManager
import retrofit2.Call
import app.router.Router2

internal class RoomLookupSuccessHandler(
        private val params: Ref.ObjectRef<LiveParamsBean>
) : Function2<Call<ResponseBaseBean<DranoLorRoom>>, DranoLorRoom?, Unit> {

    override fun invoke(call: Call<ResponseBaseBean<DranoLorRoom>>, room: DranoLorRoom?) {
        // 保存roomId
        params.element?.room_id = room?.id?.toInt()

        // 保留房型类型缓存数据
        if (room?.room_type != null) {
            params.element?.room_type = room.room_type
        }

        // A null room or a missing game card ends here: mode 21 joins directly, and any other mode
        // shows the host agreement with room creation as the follow-up.
        if (room?.ext?.game_card == null) {
            if (params.element?.mode != null && params.element?.mode == 21) {
                val livePath = "/friend/live"
                Router2.build(livePath)
                        .addParameter("live_params", params.element)
                        .execute()
            } else {
                DranoLorRouteHandler.showHostAgreementWith(CreateLiveRoomRequest)
            }
            return
        }

        val isSingleModel = params.element?.mode != null && params.element?.mode == 21

        // From here on, room is non-null, because the game_card check above returned for a null
        // room.
        if (isSingleModel && room.mode != params.element?.mode) {
            // 持有话筒的成员
            val userFounded = room.member_list?.find { it.isInMic() }
            if (userFounded != null) {
                NavManager.instance.showDialog(HintDialogFactory.createTextHintDialog(init = SwitchRoomDialog(room, params)))
                return
            }
        }

        // A live room in a different mode, for example params mode 21 and room mode 5 with no mic
        // holder, enters by mode and then joins.
        if (params.element?.mode != room.mode && room.isLiving()) {
            val roomId = room.id?.toIntOrNull()
            DranoLorRouteHandler.enterRoomByModeWith(roomId, params.element?.mode, JoinLiveRequest(params))
            return
        }

        val livePath = "/friend/live"
        Router2.build(livePath)
                .addParameter("live_params", params.element)
                .execute()
    }
}
