package app.live.friend.api.grab.event

/** Posted when the room's grab-song game starts or stops playing (isPlaying). */
class GrabStateEvent(val isPlaying: Boolean)
