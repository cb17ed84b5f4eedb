package app.event

/**
 * Posted on the event bus when the websocket has opened.
 */
class WssConnectedEvent
