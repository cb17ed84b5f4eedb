package dranolor.room2

import android.content.Context
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent

/**
 * The room manager's tracking calls: a click on a page element, and the soulmate search shown
 * after a double game, each as one event with its properties.
 */
fun MomentTracker.click(pageId: String?, element: String, properties: Map<String, String>, title: String?) {
    val event = TrackEvent("click")
    event.put("\$title", title)
    event.put("page_id", pageId)
    event.put("\$element_id", element)
    properties.forEach { (key, value) -> event.put(key, value) }
    track(event)
}

fun MomentTracker.trackSoulmateSearch(
    context: Context?,
    fromTo: String?,
    sourcePageId: String?,
    sourceModule: String?,
    roomId: String?,
    soulMateId: String?
) {
    val event = TrackEvent("soulmate_search")
    event.put("from_to", fromTo)
    event.put("source_page_id", sourcePageId)
    event.put("source_module", sourceModule)
    event.put("room_id", roomId)
    event.put("soulmate_id", soulMateId)
    track(event)
}
