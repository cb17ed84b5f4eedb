/*
 * Writes a reduced set of properties (title, moment, target user, same-city flag) onto a supplied
 * DurationEvent at construction. It has no recommendation, first-moment or real-user keys.
 */
package app.moment.track

import app.tracking3.DurationEvent

internal class MomentTrackLite(
        val durationEvent: DurationEvent,
        private val title: String?,
        private val momentId: String?,
        private val targetUserId: String?,
        private var isSameCity: Boolean,
) {

    /**
     * isSameCity is read only here, so changing the var afterwards does not update the event.
     */
    init {
        durationEvent.put("\$title",title)
        durationEvent.put("moment_id",momentId)
        durationEvent.put("target_user_id",targetUserId)
        durationEvent.put("is_same_city",isSameCity)
    }

}
