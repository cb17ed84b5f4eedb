/*
 * Builds analytics events that carry a title property and hands them to the MomentTracker found
 * through ServiceLocator. Page views record whether a login id is present. Click events add the
 * element content, and personal clicks also add the target user id.
 */
package app.track2

import analytics.ClickEvent
import app.services.ServiceLocator
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent

object TrackerFacade {

    fun trackPageView(title: String, present: Boolean) {
        val event = TrackEvent("cydanix_page_view")
            .put("\$title", title)
            .put("\$is_login_id", present)
        // If no MomentTracker is registered, the safe call skips it and the event is dropped
        // without error.
        ServiceLocator.getService(MomentTracker::class.java)?.setListener(event)
    }

    fun trackClick(title: String, elementContent: String) {
        val event = TrackEvent("app_click")
            .put("\$title", title)
            .put("\$element_content", elementContent)
        ServiceLocator.getService(MomentTracker::class.java)?.setListener(event)
    }

    fun trackPersonalClick(title: String, elementContent: String, targetUserId: String?) {
        val event = TrackEvent("personal_click")
            .put("\$title", title)
            .put("\$element_content", elementContent)
            .put("target_user_id", targetUserId)
        ServiceLocator.getService(MomentTracker::class.java)?.setListener(event)
    }

    /**
     * Event name and str go to ClickEvent unchanged, so either may be null.
     */
    fun trackTitledEvent(title: String, str: String?, eventName: String?) {
        ServiceLocator.getService(MomentTracker::class.java)?.setListener(
            ClickEvent(eventName, null, null, null, null, str)
                .put("\$title", title)
        )
    }

}
