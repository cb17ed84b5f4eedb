package event

import app.base2.BaseEvent

/** Posted on the EventBus when a room request of the friend-live module fails. */
class FriendLiveRoomErrorEvent : BaseEvent()
