package events

import app.base2.BaseEvent

/**
 * A friend sent emojis to the member (the friend-state emoji message); the open emoji page of that
 * friend plays them.
 */
class EmojiChangeEvent(val bean: Bean?) : BaseEvent() {

    /** The message body: who sent it, which emoji and how many times. */
    class Bean {
        var member_id: String? = null
        var emoticon_id: Int? = null
        var num: Int? = null

        val isLongClickEmoji: Boolean get() = (num ?: 0) > 1
    }
}
