/*
 * Click event for a common popup, whose setters write button, title and type properties and return
 * the event for chaining.
 */
package app.tracking3

class PopupClickEvent: PopupEvent("common_popup_click") {

    fun setButtonContent(content: String?) = apply {
        properties.put("popup_button_content", content)
    }

    fun setTitle(event: String?) = apply {
        // The escaped dollar makes the key literally $title.
        properties.put("\$title", event)
    }

    fun setPopupType(event: String?) = apply {
        properties.put("popup_type", event)
    }

    fun setCommonButtonContent(content: String?) = apply {
        properties.put("common_popup_button_content", content)
    }

}
