package app.ws.event

import app.tracking3.TrackEvent
import login.realname.RealNameText

/** Tracked when the real-name form was shown; titled with the real-name page's title. */
class RealNameAuthEvent : TrackEvent("real_name_auth") {
    init {
        put("\$title", RealNameText.title)
    }
}
