package teen

import mainevent.TeenModelControlEvent

/** Posted once teen mode has been turned off with the password; it has no payload. */
class TeenModeClosedEvent : TeenModelControlEvent()
