package app.live.friend.api.grab.event

/** Posted when the help-singing phase of a grab-song round is over. */
class HelpFinishedEvent
