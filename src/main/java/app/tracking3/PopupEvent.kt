/*
 * Base for common popup events, adding position and type properties; setters write straight into
 * properties, bypassing TrackEvent.put's blank-value checks.
 */
package app.tracking3

import popup.Alignment

open class PopupEvent(event: String?): TrackEvent(event) {

    fun setPosition(position: String) = apply {
        properties.put("common_popup_position", position)
    }

    /**
     * Stores the alignment's value string under the same key.
     */
    fun setPosition(position: Alignment) = apply {
        setPosition(position.value)
    }

    fun setType(type: String?) = apply {
        properties.put("common_popup_type", type)
    }

}
