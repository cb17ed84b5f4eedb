package com.cydanix.dranolor.dranolor_api.component.childcomponent

import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import app.live.room.DranoLorState

/**
 * 当前房间信息提供者，返回当前直播间的FriendLiveRoom实例
 */
internal class CurrentRoomSupplier : () -> DranoLorRoom? {
    /**
     * Reads DranoLorState.currentRoom on every call, so callers get the room at call time; may
     * return null.
     */
    override fun invoke(): DranoLorRoom? {
        return DranoLorState.currentRoom
    }
}
