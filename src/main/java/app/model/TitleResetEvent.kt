package app.model

import app.base2.BaseEvent

/** Posted on the EventBus after joining a room whose title the server has reset. */
class TitleResetEvent : BaseEvent()
