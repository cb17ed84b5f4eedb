package com.cydanix.msg.msg_api.view

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

class CountdownTickerFlow(private val delayMillis: Long) {

    // Emits right away, then again after every delayMillis, until the collector stops.
    fun create() = flow {
        // Never ends on its own; it stops only when the collecting coroutine is cancelled.
        while (true) {
            emit(Unit)
            delay(delayMillis)
        }
    }


}
