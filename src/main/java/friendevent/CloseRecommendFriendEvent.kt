package friendevent

import app.base2.BaseEvent

/** Asks the close-friend list to drop its friend-recommendation row. */
class CloseRecommendFriendEvent : BaseEvent()
