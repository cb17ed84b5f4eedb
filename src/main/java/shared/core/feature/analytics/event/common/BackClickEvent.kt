package shared.core.feature.analytics.event.common

import app.tracking3.TrackEvent

/** A tap on a page's back button: the app's click event with "back" as its element. */
class BackClickEvent : TrackEvent("app_click") {
    init {
        put("\$element_content", "back")
    }
}
