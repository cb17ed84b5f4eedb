package events

import app.base2.BaseEvent

/** Posted once the member's role in the red-packet rain's boss fight has been revived. */
class ReliveSuccessEvent : BaseEvent()
