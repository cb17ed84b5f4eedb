package events

import app.tracking3.TrackEvent

/**
 * A page-view event: the page or sheet named [title] was opened (Sensors' $AppViewScreen with
 * its $title).
 */
class AppBrowseEvent(title: String?) : TrackEvent("\$AppViewScreen") {
    init {
        title?.let { put("\$title", it) }
    }
}
