/*
 * Immutable settings for a chat call: chat id defaulting to "0", a source string, three optional
 * callbacks, and auto-refresh defaulting to true.
 */
package app.core4

import app.msg.callback.MsgExtra
import app.msg.callback.MsgFilter
import app.msg.callback.MsgListCallback

class ChatCallParams(
    val chatId: String = "0",
    val from: String = "",
    val endCallback: MsgListCallback? = null,
    val pageCallback: MsgFilter? = null,
    val netCallback: MsgExtra? = null,
    val needAutoRefresh: Boolean = true,
)
