/*
 * Names a player starting or stopping play, plus a catch-all.
 */
package app.state2

enum class PlayerState {
    PlayerStartPlay,
    PlayerStopPlay,
    PlayerOtherState
}
