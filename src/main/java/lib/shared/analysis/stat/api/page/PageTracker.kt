package lib.shared.analysis.stat.api.page

import app.track2.TrackerFacade

/** A page's view and its taps, sent as the app's page-view and click events (TrackerFacade). */
class PageTracker private constructor() {

    /** The page [page] shown; [loggedIn] whether a member is logged in. */
    fun trackEnter(page: String, loggedIn: Boolean) = TrackerFacade.trackPageView(page, loggedIn)

    /** A tap on [element] of the page [page]. */
    fun trackEvent(page: String, element: String) = TrackerFacade.trackClick(page, element)

    companion object {
        @JvmStatic
        val instance = PageTracker()
    }
}
