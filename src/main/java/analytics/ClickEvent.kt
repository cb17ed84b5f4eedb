package analytics

import app.tracking3.TrackEvent

/**
 * A click event named [eventName] whose $element_content is [elementContent] (TrackerFacade.trackTitledEvent).
 * The four middle slots are given by no caller and carry nothing.
 */
class ClickEvent(
    eventName: String?,
    @Suppress("UNUSED_PARAMETER") secondValue: String?,
    @Suppress("UNUSED_PARAMETER") thirdValue: String?,
    @Suppress("UNUSED_PARAMETER") fourthValue: String?,
    @Suppress("UNUSED_PARAMETER") fifthValue: String?,
    elementContent: String?,
) : TrackEvent(eventName) {
    init {
        if (elementContent != null) put("\$element_content", elementContent)
    }
}
