package app.action

/**
 * The Sud game's player score report, as the game sent it.
 */
data class PlayerScoreAction(val value: String?)
