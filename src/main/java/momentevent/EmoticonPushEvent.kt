package momentevent

import app.base2.BaseEvent
import com.daltavia.business.moment.bean.IMEmojiChangeBean

/**
 * An emoticon push ("EMOTICON_PUSH"); data is the push_emoticon of the message and may be null.
 */
class EmoticonPushEvent(val data: IMEmojiChangeBean?) : BaseEvent()
