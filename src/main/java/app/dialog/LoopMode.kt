/*
 * Two-state enum marking whether a loop is idle or running.
 */
package app.dialog

enum class LoopMode {
    IDLE,
    LOOPING
}
