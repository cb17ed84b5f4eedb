/*
 * Marks a WssState as having left a room, with connectState 6 and the room id and leave result in
 * the message.
 */
package com.daltavia.core.wss.service

import app.wss.model.WssState

/**
 * Wss连接状态
 * 退出房间
 */
class LeaveRoomState(
    private val roomId: String,
    private val result: Boolean
) : (WssState) -> Unit {
    override fun invoke(changeWssState: WssState) {
        changeWssState.serviceCreated = true
        changeWssState.connectState = 6
        changeWssState.message = "leaveRoom::roomId:$roomId,result:$result"
    }
}
