/*
 * Singleton callback that tags a tracking event as the prologue button on the message detail page.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import app.tracking3.TrackEvent

/**
 * 埋点事件
 */
object PrologueEventConfigurator : Function1<TrackEvent, Unit> {
    override fun invoke(event: TrackEvent) {
        event.put("\$element_content", "prologue_button")
        event.put("\$title", "msg_detail_page")
    }
}
