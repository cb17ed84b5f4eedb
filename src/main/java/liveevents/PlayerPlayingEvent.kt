package liveevents

import app.base2.BaseEvent

/**
 * Posted on the EventBus when a player of the room's SUD game starts playing in a room of show type 17.
 */
class PlayerPlayingEvent : BaseEvent()
