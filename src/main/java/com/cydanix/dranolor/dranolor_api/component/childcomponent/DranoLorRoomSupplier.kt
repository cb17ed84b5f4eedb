/*
 * Supplies DranoLorState.liveRoom, read anew on each invoke, so the result may be null.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import app.live.room.DranoLorState

/**
 * 直播间信息提供者，返回当前直播间的FriendLiveRoom实例
 */
internal class DranoLorRoomSupplier : () -> DranoLorRoom? {
    override fun invoke(): DranoLorRoom? {
        return DranoLorState.liveRoom
    }
}
