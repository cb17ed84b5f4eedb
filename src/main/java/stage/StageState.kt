package stage

/**
 * Where a RouteStage is: waiting, being consumed, or done and cleaned up.
 */
enum class StageState {
    PENDING,
    EXECUTION,
    CLEANUP,
}
