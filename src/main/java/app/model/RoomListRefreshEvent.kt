package app.model

/** Asks the room list on screen to load its current page again. */
class RoomListRefreshEvent
