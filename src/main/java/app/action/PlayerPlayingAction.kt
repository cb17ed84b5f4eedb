package app.action

/**
 * A Sud game player started (isPlaying = true) or stopped playing.
 */
data class PlayerPlayingAction(val userId: String?, val isPlaying: Boolean?)
