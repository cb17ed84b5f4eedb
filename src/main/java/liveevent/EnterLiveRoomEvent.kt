package liveevent

import app.base2.BaseEvent

/**
 * Posted when a live room is entered; top banners are hidden.
 */
class EnterLiveRoomEvent : BaseEvent()
