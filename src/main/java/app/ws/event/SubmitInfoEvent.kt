package app.ws.event

import app.tracking3.TrackEvent
import login.realname.RealNameText

/** Tracked when the real-name form was submitted; titled with the real-name page's title. */
class SubmitInfoEvent : TrackEvent("submit_info") {
    init {
        put("\$title", RealNameText.title)
    }
}
