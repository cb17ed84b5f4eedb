package emojievent

import app.base2.BaseEvent

/** The emojis of the friend [data] (his uid) were read: his unread count on the friends' list goes to 0. */
class ClearEmojiReadCountEvent(val data: String?) : BaseEvent()
