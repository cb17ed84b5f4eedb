package teen

import app.base2.BaseEvent

/** Posted once teen mode has been turned off with the password; it has no payload. */
class TeenModeClosedEvent : BaseEvent()
