package app.event

import app.base2.BaseEvent

/**
 * Posted when a teen-mode time limit is lifted with the password (the 40-minute use limit); the
 * limit page closes on it. It has no payload.
 */
class WelvoMexCloseEvent : BaseEvent()
