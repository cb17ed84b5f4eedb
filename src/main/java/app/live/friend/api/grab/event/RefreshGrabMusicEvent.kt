package app.live.friend.api.grab.event

/** Asks the grab-song view to fetch the room's grab state again. */
class RefreshGrabMusicEvent
