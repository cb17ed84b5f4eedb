package core.live.track.data.helper.friend

import app.live.room.DranoLorState
import app.moment.tracking.MomentTracker
import app.services.ServiceLocator
import app.tracking3.TrackEvent

/** The room screens' click tracking. */
object FriendTrackerV2Helper {

    /** A follow tapped in the room ([title] its scene, [elementContent] the button) on [targetId]. */
    fun onClickAuditoriumFollow(title: String, elementContent: String, targetId: String?) {
        ServiceLocator.getService(MomentTracker::class.java)?.track(
            TrackEvent("mutual_click_template")
                .put("\$title", title)
                .put("\$element_content", elementContent)
                .put("mutual_object_id", targetId ?: "")
                .put("attachment_id", DranoLorState.getLiveRoom()?.id)
        )
    }
}
