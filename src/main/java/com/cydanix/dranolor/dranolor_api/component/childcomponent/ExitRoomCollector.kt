/*
 * On every room-exit event, passes null to both CaptainCardComponent setters, for the
 * ask-captain-card and ask-first-pay values, and ignores the event's contents.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import com.daltavia.core.common.event.dranolor.EventExitRoom
import kotlinx.coroutines.flow.FlowCollector

/**
 * 退出房间收集器
 */
object ExitRoomCollector : FlowCollector<EventExitRoom> {
    override suspend fun emit(value: EventExitRoom) {
        handleExitRoom(value)
    }

    private suspend fun handleExitRoom(data: EventExitRoom) {
        CaptainCardComponent.setAskCaptainCardBean(null)
        CaptainCardComponent.setAskFirstPayBean(null)
    }
}
