/*
 * Marks a behavior event as a gift click in the live room and copies in the current room's id,
 * mode and title, each of which is null when no room is set.
 */
package com.cydanix.dranolor.dranolor_api

import app.live.room.DranoLorState
import com.daltavia.core.analysis.behavior.BehaviorEventDto

object ClickGiftTracker : (BehaviorEventDto) -> Unit {
    override fun invoke(dto: BehaviorEventDto) {
        dto.event = "click-gift"
        dto.name = "直播间"
        dto.roomId = DranoLorState.instance.liveRoom?.id
        dto.roomType = DranoLorState.instance.liveRoom?.mode?.toString()
        dto.title = DranoLorState.instance.liveRoom?.getLiveTitle()
    }
}
