package app.base.core.analysis.model

import app.tracking3.TrackEvent

/** A page or panel shown to the member (its exposure), by the page's name. */
class ExposeEvent : TrackEvent("page_expose") {
    fun setPageName(name: String?) = apply { put("\$title", name) }
}
