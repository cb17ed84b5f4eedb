package app.dialog

/**
 * Two-state enum telling an idle loop from a running one.
 */
enum class LoopState {
    IDLE,
    LOOPING
}
