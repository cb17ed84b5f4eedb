package liveevent

import app.base2.BaseEvent

/**
 * Posted when the member leaves a live room: [roomId] the room left, [skipPopup] true when the
 * home page should not offer its room-exit image popup.
 */
class CloseLiveRoomEvent(val roomId: Int? = null, val skipPopup: Boolean = false) : BaseEvent()
