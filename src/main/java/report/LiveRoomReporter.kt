package report

import app.live.track.LiveRoomTracker

/**
 * Room reports of the route handler: a join that was refused before any request (no room id) and
 * an exit that found the room in an unexpected state.
 */
object LiveRoomReporter {

    fun reportJoinInvalidRoom(roomId: String?, comeFrom: String?) {
        LiveRoomTracker.trackEnterRoom(
            room_id = roomId,
            is_success = false,
            failure_reason = "invalid_room",
            come_from = comeFrom
        )
    }

    fun reportExitError(roomId: String?, reason: String?) {
        LiveRoomTracker.trackLeaveRoom(false, null, false, reason, null, roomId)
    }
}
