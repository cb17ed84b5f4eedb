/*
 * Tags a behavior event in place with fixed live-room labels and the current room's id and mode.
 */
package com.cydanix.dranolor.dranolor_api

import app.live.room.DranoLorState
import com.daltavia.core.analysis.behavior.BehaviorEventDto

/**
 * 上报直播间数据
 */
class LiveRoomTrackAction : Function1<BehaviorEventDto, Unit> {
    override fun invoke(track: BehaviorEventDto) {
        track.event = "live-mini"
        track.name = "直播间"
        // With no live room set, roomId and roomType both become null.
        track.roomId = DranoLorState.liveRoom?.id
        track.roomType = DranoLorState.liveRoom?.mode?.toString()
        track.title = "直播间"
    }
}
