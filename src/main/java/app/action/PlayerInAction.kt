package app.action

/**
 * A player joined (isIn = true) or left the Sud game; isReady is the player's ready state at that
 * moment.
 */
data class PlayerInAction(val userId: String?, val isIn: Boolean?, val isReady: Boolean?)
