/*
 * Exposure event for a common popup, with popup type and title setters.
 */
package app.tracking3

class PopupExposeEvent: PopupEvent("common_popup_expose") {

    fun setPopupType(event: String?) = apply {
        properties.put("popup_type", event)
    }

    fun setTitle(event: String?) = apply {
        properties.put("\$title", event)
    }

}
