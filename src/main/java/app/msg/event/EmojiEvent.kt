/*
 * BaseEvent carrying a read-only emoji URL string that may be null.
 */
package app.msg.event

import app.base2.BaseEvent

class EmojiEvent(val emojiUrl: String?) : BaseEvent()
