/*
 * Lifecycle steps whose declaration order ActivityRecord uses to trim repeated steps.
 */
package app.startup2

enum class LifecycleOp {
    NONE,
    INIT,
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
