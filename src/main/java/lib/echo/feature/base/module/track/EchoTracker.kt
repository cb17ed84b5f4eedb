package lib.echo.feature.base.module.track

import app.analytics2.AnalyticsTracker
import app.moment.tracking.MomentTracker
import app.services.ServiceLocator
import app.tracking3.TrackEvent

/**
 * Tracking for the echo (matching) screens: page views and clicks go out through the app's
 * tracker (AnalyticsTracker / MomentTracker), like the other tabs' events.
 */
object EchoTracker {

    val instance: EchoTracker get() = this

    /** The title of the page shown before the current one (the tracker's data store). */
    fun referPage(): String? = ServiceLocator.get(MomentTracker::class.java)?.getProfile()?.lastTitle

    /** A page view of [page], reached from [referPage]. */
    fun trackPageView(page: String, referPage: String? = null) {
        val event = TrackEvent("cydanix_page_view").put("\$title", page).put("\$referrer_title", referPage)
        ServiceLocator.get(MomentTracker::class.java)?.track(event)
        AnalyticsTracker.updateLastPageTitle(page)
    }

    /** The popup [page] was shown (the app's common popup exposure). */
    fun trackExpose(page: String) {
        ServiceLocator.get(MomentTracker::class.java)?.track(TrackEvent("common_popup_expose").put("\$title", page))
    }

    /** A click on [action] in the page [page]. */
    fun trackClick(page: String, action: String?) {
        AnalyticsTracker.trackAppClick(page, action)
    }

    /** A page view of the given echo page. */
    fun trackPage(page: String) {
        AnalyticsTracker.trackPageView(page, true)
    }

    /** A click on the page [page]; [action] is the element clicked, when there is one. */
    fun trackEvent(page: String, action: String? = null) {
        AnalyticsTracker.trackAppClick(page, action)
    }

    fun trackAction(page: String, action: String?) {
        AnalyticsTracker.trackAppClick(page, action)
    }

    /** A named event with the member's label attached. */
    fun sensorsTrackEvent(event: String, labId: String?) {
        ServiceLocator.get(MomentTracker::class.java)?.track(TrackEvent(event).put("lab_id", labId))
    }

    // The names the teen echo screens use for the same events.
    fun trackPageExpose(page: String) = trackPage(page)

    fun trackShow(page: String) = trackExpose(page)

    fun trackDialogExpose(page: String) = trackExpose(page)

    fun trackDialogClick(page: String, action: String?) = trackClick(page, action)

    /** A named event with the properties [props] puts. */
    fun track(event: String, props: HashMap<String, Any?>.() -> Unit) {
        val trackEvent = TrackEvent(event)
        HashMap<String, Any?>().apply(props).forEach { (key, value) -> trackEvent.put(key, value?.toString()) }
        ServiceLocator.get(MomentTracker::class.java)?.track(trackEvent)
    }
}
