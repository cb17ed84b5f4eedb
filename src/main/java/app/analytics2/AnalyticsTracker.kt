/*
 * Builds analytics events with fixed event names and property keys, then hands each one to the
 * MomentTracker found through ServiceLocator. When no tracker is registered, the event is dropped
 * without error. Page views also update the tracker's data store so that it keeps both the current
 * and the previous page title.
 */
package app.analytics2

import app.tracking3.TrackEvent
import app.services.ServiceLocator
import app.moment.tracking.MomentTracker

object AnalyticsTracker {
    fun trackPageView(title: String, isLoggedIn: Boolean) {
        val event = TrackEvent("cydanix_page_view")
            .put("\$title", title)
            .put("\$is_login_id", isLoggedIn)
        ServiceLocator.get(MomentTracker::class.java)?.track(event)
        // Runs after the event is tracked and looks the tracker up again.
        updateLastPageTitle(title)
    }

    /**
     * Every property defaults to null, and nulls are passed to put unchanged.
     */
    fun trackMutualClick(title: String? = null, elementContent: String? = null, mutualObjectId: String? = null, attachmentId: String? = null) {
        val event = TrackEvent("mutual_click_template")
            .put("\$title", title)
            .put("\$element_content", elementContent)
            .put("mutual_object_id", mutualObjectId)
            .put("attachment_id", attachmentId)
        ServiceLocator.get(MomentTracker::class.java)?.track(event)
    }

    fun trackAppClick(title: String, elementContent: String?) {
        val event = TrackEvent("app_click")
            .put("\$title", title)
            .put("\$element_content", elementContent)
        ServiceLocator.get(MomentTracker::class.java)?.track(event)
    }

    /** A together-play tab click: the element, the game type it starts and the click time (ms). */
    fun trackClick(elementContent: String, gameType: String, timestamp: String) {
        // Uses the same app_click event name as trackAppClick, but fixes the title to public_tab
        // and adds game_type and click_time.
        val event = TrackEvent("app_click")
            .put("\$title", "public_tab")
            .put("\$element_content", elementContent)
            .put("game_type", gameType)
            .put("click_time", timestamp)
        ServiceLocator.get(MomentTracker::class.java)?.track(event)
    }

    // Maps a room mode to the room type name reported in analytics.
    fun resolveRoomType(mode: Int): String = when (mode) {
        24 -> "AudioTrystTriadic"
        // Modes not listed here, such as 21, fall to else and report public_audio, the same name
        // as mode 20.
        20 -> "public_audio"
        22 -> "MakeFriends9"
        26 -> "league_room"
        else -> "public_audio"
    }

    // Keeps the previous page title when the current one changes.
    fun updateLastPageTitle(title: String) {
        val tracker = ServiceLocator.get(MomentTracker::class.java) ?: return
        tracker.updateDataStore {
            // Viewing A and then B sets lastTitle to A and currentTitle to B. Viewing B again
            // leaves both unchanged.
            if (currentTitle != title) {
                lastTitle = currentTitle
                currentTitle = title
            }
        }
    }
}
