package event

import app.base2.BaseEvent

/** Posted once a knock-door invitation has been answered (the top float views' accept/reject). */
class KnockDoorReplyEvent : BaseEvent()
