package core.live.friend.common.event.sing

import app.base2.BaseEvent

/** Posted when the grab-song round's score list is to close; it closes the room's dialogs. */
class CloseSingScoreListEvent : BaseEvent()
