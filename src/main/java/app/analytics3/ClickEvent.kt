/*
 * Builds a click tracking event that always records the element and adds a title only when it is
 * non-null and not blank.
 */
package app.analytics3

import app.tracking3.TrackEvent

class ClickEvent(title: String?, element: String) : TrackEvent("AppClickEvent") {

    init {
        title?.takeIf { it.isNotBlank() }?.let {
            put("\$title", it)
        }
        put("AppClickEvent", element)
    }
}
