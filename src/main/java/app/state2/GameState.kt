/*
 * Names six game phases plus a catch-all for other states.
 */
package app.state2

enum class GameState {
    GameIdle,
    GamePreparing,
    GamePlaying,
    GameStopping,
    GameOver,
    GameOtherState
}
