package com.cydanix.dranolor.dranolor_api.component.childcomponent

import app.live.room.DranoLorState
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom

/**
 * Reads the current room from DranoLorState on every call, so callers always see the latest
 * value.
 */
object RoomGetter : () -> DranoLorRoom? {
    override fun invoke(): DranoLorRoom? = DranoLorState.liveRoom
}
