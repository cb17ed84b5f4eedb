/*
 * Watches room messages, and for those whose member id equals the logged-in user's id, updates the
 * component's on-mic view with that member's mic state and the current game info. Messages about
 * other members change nothing.
 */
package com.velneto.game.mining.component.subcomponent

import com.alrivio.core.common.data.live.DranoLorRoomMsgCommon
import kotlinx.coroutines.flow.FlowCollector
import session.UserSession

internal class SubscribeMessageCollector(
    private val component: GardenGameEntryComponent,
) : FlowCollector<DranoLorRoomMsgCommon> {

    override suspend fun emit(value: DranoLorRoomMsgCommon) {
        handleMessage(value)
    }

    private suspend fun handleMessage(message: DranoLorRoomMsgCommon?) {
        // 来自自己的消息
        if (message?.member?.id == UserSession.getUserId()) {
            // 判断是否上麦了
            val inMic = message?.member?.isInMic() ?: false
            component.updateOnMicView(
                z = inMic,
                bean = component.rootViewModel.gameInfo.value
            )
        }
    }
}
