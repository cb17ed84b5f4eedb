package relation

import app.base2.BaseEvent

/** Posted on the app event bus after the relation with a member changed; no payload. */
class RelationRefreshEvent : BaseEvent()
