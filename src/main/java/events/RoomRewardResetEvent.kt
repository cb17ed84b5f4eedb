package events

import app.base2.BaseEvent

/** Posted when the room reward's round is over: the next state update fixes the new round's end. */
class RoomRewardResetEvent : BaseEvent()
