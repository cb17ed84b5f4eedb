/*
 * Handles a click by opening the /friend/live route with a LiveParamsBean that targets the PK
 * opponent's room. The current room is recorded as the referring room.
 */
package com.cydanix.dranolor.dranolor_api.pk.view

import android.view.View
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.member.common.utils.NoDoubleClickListener
import app.live.room.DranoLorState
import app.router.Router2
import app.charset.parseIntOrNull

/**
 * [ResetTopCountDownParamsListener] 进入 PK 对方房间的点击监听器。
 */
class ResetTopCountDownParamsListener : NoDoubleClickListener() {
    /**
     * [onNoDoubleClick] 拼装直播间参数并跳转到 PK 对方房间，当前房间作为来源房间。
     */
    override fun onNoDoubleClick(view: View?) {
        Router2.build3("/friend/live")
            .withParam("live_params", LiveParamsBean().apply {
                // A missing live room or pk_room ends the safe-call chain early, leaving room_id
                // null.
                room_id = DranoLorState.instance.liveRoom?.pk_room?.id?.parseIntOrNull()
                n_type = 1
                come_from = "pk_room"
                // This reads DranoLorState again, separately from room_id, so it is null when no
                // room is loaded.
                refer_room_id = DranoLorState.instance.liveRoom?.id
            }).execute()
    }
}
