package emojievent

import app.base2.BaseEvent
import com.daltavia.business.moment.bean.IMEmojiChangeBean

/** A friend's emoji on the friends' list changed ([data]: whose, and to which emoticon). */
class EmojiChangedEvent(val data: IMEmojiChangeBean?) : BaseEvent()
