/*
 * Builds and sends analytics events for the room-recommendation dropdown popup: one when it is
 * shown and one when a button is clicked. Both functions fill a TrackEvent with the popup type and
 * room id, derive an optional room_type from pop_target and alert_type, and hand the event to the
 * MomentTracker from ServiceLocator.
 */
package com.cydanix.feature.echo.echo_api.ui.recommend

import app.services.ServiceLocator
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent
import com.cydanix.feature.echo.echo_api.bean.RecomRoomDialogInfo

object RecomRoomDialogTracker {

    fun trackExpose(info: RecomRoomDialogInfo?) {
        val trackEvent = TrackEvent("inviting_popup_expose")

        with(trackEvent) {

            put("popup_type", "room_dropdown_popup")
            // A null info still produces an event, with room_id 0.
            put("room_id", info?.room_id ?: 0)
            // room_type is only set for known room kinds
            (if (info?.pop_target == 4) "ktv_room" else when (info?.alert_type) {
                // pop_target 4 overrides alert_type, so pop_target 4 with alert_type 1 yields
                // "ktv_room"; any alert_type outside 0–4 leaves room_type absent.
                0 -> "ActivityTryst2CP"
                4 -> "AudioTrystTriadic"
                1 -> "public_audio_social"
                2 -> "public_audio_game"
                3 -> "MakeFriends9"
                else -> null
            })?.let { put("room_type", it) }

        }

        // If no MomentTracker is registered, the safe call drops the event silently.
        ServiceLocator.getService(MomentTracker::class.java)?.track(trackEvent)

    }

    fun trackClick(buttonContent: String, info: RecomRoomDialogInfo?) {
        val trackEvent = TrackEvent("inviting_popup_click")

        with(trackEvent) {
            put("popup_type", "room_dropdown_popup")
            put("button_content", buttonContent)
            put("room_id", info?.room_id ?: 0)
            (if (info?.pop_target == 4) "ktv_room" else when (info?.alert_type) {
                // This mapping duplicates the one in trackExpose, so both must change together or
                // exposure and click events will disagree.
                0 -> "ActivityTryst2CP"
                4 -> "AudioTrystTriadic"
                1 -> "public_audio_social"
                2 -> "public_audio_game"
                3 -> "MakeFriends9"
                else -> null
            })?.let { put("room_type", it) }
        }

        ServiceLocator.getService(MomentTracker::class.java)?.track(trackEvent)

    }

}
