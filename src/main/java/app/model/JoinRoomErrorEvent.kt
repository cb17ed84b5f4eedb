package app.model

import app.base2.BaseEvent

/** Posted on the EventBus when the server refuses a room join with an error code. */
class JoinRoomErrorEvent : BaseEvent()
