package refresh

import app.base2.BaseEvent

/** Posted on the app event bus after a member's profile changed; no payload. */
class MemberRefreshEvent : BaseEvent()
