/*
 * Builds a login_register_click event with a title and element content, then sends it through the
 * MomentTracker from the service locator when one is registered.
 */
package app.tracking.store

import app.services.ServiceLocator
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent as AnalyticsEvent

object LoginRegisterTracker {

    fun trackLoginRegisterClick(title: String, element_content: String) {
        val event = AnalyticsEvent("login_register_click")
            .put("\$title", title)
            .put("\$element_content", element_content)

        (ServiceLocator.get(MomentTracker::class.java))?.track(event)
    }
}
