/*
 * Builds tracking events and hands each to the MomentTracker found through ServiceLocator; when
 * none is registered, the event is dropped.
 */
package app.garden.anim

import app.services.ServiceLocator
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent

object GardenGuideTracker {

    fun reportGuideStep(step: String, roomId: Int = 0, roomType: Int = 0) {
        val event = TrackEvent("garden_new_guide")
        event.put("step", step)
        // Non-positive ids and types are left out, so a call with the defaults sends only the
        // step.
        if (roomId > 0) {
            event.put("room_id", roomId)
        }
        if (roomType > 0) {
            event.put("room_type", toRoomTypeName(roomType))
        }
        ServiceLocator.get(MomentTracker::class.java)?.track(event)
    }

    /**
     * For example, 24 becomes AudioTrystTriadic, and any unlisted value falls back to
     * public_audio.
     */
    fun toRoomTypeName(roomType: Int): String {
        return when (roomType) {
            26 -> "league_room"
            24 -> "AudioTrystTriadic"
            22 -> "MakeFriends9"
            else -> "public_audio"
        }
    }

    fun reportMutualClick() {
        val event = TrackEvent("mutual_click_template")
        // The escaped dollar sign keeps the literal $title key instead of a string template.
        event.put("\$title", "cydanix_garden")
        event.put("\$element_content", "garden_onmic")
        event.put("mutual_click_is_success", true)
        ServiceLocator.get(MomentTracker::class.java)?.track(event)
    }
}
