/*
 * Records a cancel event for auto_greeting_popup through EventTracker on every invocation.
 */
package com.cydanix.msg.msg_api.conversation

import app.track.EventTracker

object AutoGreetingCancelAction : Function0<Unit> {
    override fun invoke() {
        EventTracker.trackWithContent("auto_greeting_popup", "cancel")
    }
}
