package app.model

import app.base2.BaseEvent

/** Posted on the EventBus when joining a live room fails. */
open class JoinRoomFailedEvent : BaseEvent()
