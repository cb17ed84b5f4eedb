package msgevent

import app.base2.BaseEvent

/**
 * Asks for the go-to-CP-room banner to be queued.
 */
class ShowGotoCpRoomEvent : BaseEvent()
