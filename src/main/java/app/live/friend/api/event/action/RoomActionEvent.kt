package app.live.friend.api.event.action

/** Asks the room screen to run an action by name (e.g. "change_type"). */
class RoomActionEvent(val action: String?)
