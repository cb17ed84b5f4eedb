/*
 * Handles a click by asking the room-invite API to cancel the invite for the live room held in
 * DranoLorState, and hands the result to EndLiveCallback.
 */
package com.cydanix.dranolor.dranolor_api.pk.view

import android.view.View
import com.cydanix.member.common.utils.NoDoubleClickListener
import app.live.room.DranoLorState
import roominvite.RoomInviteApiProvider

/**
 * [ResetTopCountDownEndListener] 结束请求的点击监听器。
 * 点击后以当前房间 id 发起结束请求。
 */
class ResetTopCountDownEndListener : NoDoubleClickListener() {
    /**
     * [onNoDoubleClick] 发起结束请求，结果交给 [EndLiveCallback] 处理。
     */
    override fun onNoDoubleClick(view: View?) {
        // The room id is read at click time, so a missing live room sends a null id and the
        // request is still made.
        RoomInviteApiProvider.instance.api()
            .cancelInvite(DranoLorState.instance.liveRoom?.id, EndLiveCallback)
    }
}
