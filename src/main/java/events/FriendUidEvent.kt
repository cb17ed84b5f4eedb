package events

import app.base2.BaseEvent

/** The friend-state emoji page of friend [uid] was closed. */
class FriendUidEvent(val uid: String?) : BaseEvent()
