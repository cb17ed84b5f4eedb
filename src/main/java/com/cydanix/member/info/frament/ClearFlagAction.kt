/*
 * When invoked, posts FlagEvent(false) to the event bus channel for FlagEvent, for whoever
 * observes that channel.
 */
package com.cydanix.member.info.frament

import app.core.base.common.event.state.FlagEvent
import app.core.bus.EventBus

object ClearFlagAction : Function0<Unit> {
    override fun invoke() {
        EventBus.get().channel(FlagEvent::class.java).postValue(FlagEvent(false))
    }
}
