/*
 * Forwards every playing-song update from the KTV room to RoomInfoHelp.updateRoomInfo, including a
 * null RoomInfo.
 */
package com.fennevik.ktv

import im.zego.ktv.chorus.ktvroom.RoomInfoHelp
import im.zego.ktv.chorus.ktvroom.callback.IPlayingSongUpdateCallback
import im.zego.ktv.chorus.model.RoomInfo

object PlayingSongUpdateListener : IPlayingSongUpdateCallback {
    override fun onPlayingSongUpdateCallback(info: RoomInfo?) {
        RoomInfoHelp.updateRoomInfo(info)
    }
}
