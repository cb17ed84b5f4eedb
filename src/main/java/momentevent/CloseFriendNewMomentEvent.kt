package momentevent

import app.base2.BaseEvent

/**
 * A close friend published a new moment (the "CLOSE_FRIEND_NEW_MOMENT" push). It carries nothing;
 * it only tells listeners to act.
 */
class CloseFriendNewMomentEvent : BaseEvent()
