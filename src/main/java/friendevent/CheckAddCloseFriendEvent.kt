package friendevent

import app.base2.BaseEvent

/**
 * Asks the home screen to check for close-friend suggestions.
 */
class CheckAddCloseFriendEvent : BaseEvent()
