/*
 * Sends a login_register_click event carrying title and element-content properties to the
 * MomentTracker from ServiceLocator. Nothing is tracked if no tracker is returned.
 */
package app.tracking6

import app.services.ServiceLocator
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent

object LoginClickTracker {

    fun trackLoginClick(title: String, element_content: String) {
        TrackEvent("login_register_click")
            .put("\$title", title)
            .put("\$element_content", element_content)
            .let { ServiceLocator.get(MomentTracker::class.java)?.track(it) }
    }
}
