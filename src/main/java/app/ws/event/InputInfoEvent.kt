package app.ws.event

import app.tracking3.TrackEvent
import login.realname.RealNameText

/** Tracked when the name or ID field of the real-name form got focus; titled with the real-name page's title. */
class InputInfoEvent : TrackEvent("input_info") {
    init {
        put("\$title", RealNameText.title)
    }
}
