package shared.core.feature.analytics.event.common

import app.tracking3.TrackEvent

/** A page shown, by its title: the app's page-view event (as TrackerFacade.trackPageView sends it). */
class PageEnterEvent(title: String?) : TrackEvent("cydanix_page_view") {
    init {
        put("\$title", title)
    }
}
