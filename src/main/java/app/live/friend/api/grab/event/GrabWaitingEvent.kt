package app.live.friend.api.grab.event

/** Posted when a grab-song round enters its waiting phase (a song is being drawn). */
class GrabWaitingEvent
