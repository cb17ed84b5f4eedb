package app.model

import app.base2.BaseEvent

/** Posted when the fleet room the member is in changes (joined, switched or quit). */
class FleetRoomChangedEvent : BaseEvent()
