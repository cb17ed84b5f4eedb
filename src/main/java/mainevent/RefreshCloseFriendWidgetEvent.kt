package mainevent

import app.base2.BaseEvent

/**
 * Asks for the close-friend widget to be refreshed; from names the sender.
 */
class RefreshCloseFriendWidgetEvent(val from: String? = null) : BaseEvent()
