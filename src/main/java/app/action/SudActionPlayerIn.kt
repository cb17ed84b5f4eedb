/*
 * Holds a nullable user id plus nullable in-state and click-button flags.
 */
package app.action

data class SudActionPlayerIn(
    val userId: String?,
    val isIn: Boolean?,
    val isFromClickButton: Boolean?,
)
