/*
 * On each exit-room event, tells the component to show the off-mic state with the root view
 * model's current game info. The event's contents are never read.
 */
package com.velneto.game.mining.component.subcomponent

import com.daltavia.core.common.event.dranolor.EventExitRoom
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理退出直播间事件
 */
internal class ExitRoomCollector(
    private val component: GardenGameEntryComponent,
) : FlowCollector<EventExitRoom> {
    override suspend fun emit(value: EventExitRoom) {
        handleExitRoom(value)
    }

    private suspend fun handleExitRoom(room: EventExitRoom) {
        component.updateOnMicView(
            z = false,
            bean = component.rootViewModel.gameInfo.value
        )
    }
}
