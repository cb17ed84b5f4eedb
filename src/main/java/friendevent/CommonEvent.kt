package friendevent

import app.base2.BaseEvent

/** A friend-list change named by [type] (e.g. "refresh_close_friend_list"): the friend pages reload. */
class CommonEvent(val type: String?) : BaseEvent()
