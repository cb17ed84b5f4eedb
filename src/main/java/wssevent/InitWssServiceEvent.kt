package wssevent

import app.base2.BaseEvent

/**
 * Asks for the websocket client to be started.
 */
class InitWssServiceEvent : BaseEvent()
