/*
 * On each tick, reads the end time stored as the state layout's tag and refreshes the view with
 * it.
 */
package com.cydanix.msg.msg_api.view

import kotlinx.coroutines.flow.FlowCollector

class ShituTaskTickCollector(private val view: ConversationHeaderCardView) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // A missing binding or layout, or a tag that isn't a Long, gives 0.
        val updateEndTime: Long = view.shituTaskBinding?.stateLayout?.tag as? Long ?: 0
        view.refreshEndTime(endTimeMylis = updateEndTime)
    }
}
