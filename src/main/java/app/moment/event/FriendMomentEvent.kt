package app.moment.event

import app.base2.BaseEvent

/**
 * A push opened the friends' moments: [id] is the pushed id (possibly null), for the friend moment
 * screen.
 */
class FriendMomentEvent(val id: String?) : BaseEvent()
