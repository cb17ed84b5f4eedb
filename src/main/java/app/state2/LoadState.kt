/*
 * Names whether a game is loading or loaded, plus a catch-all.
 */
package app.state2

enum class LoadState {
    GameLoading,
    GameLoaded,
    OtherLoadState
}
