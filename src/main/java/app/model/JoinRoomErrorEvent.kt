package app.model

/** Posted on the EventBus when the server refuses a room join with an error code. */
class JoinRoomErrorEvent : JoinRoomFailedEvent()
