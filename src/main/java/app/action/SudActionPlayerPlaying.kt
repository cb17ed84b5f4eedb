/*
 * Holds a nullable user id paired with a nullable playing flag.
 */
package app.action

data class SudActionPlayerPlaying(
    val userId: String?,
    val isPlaying: Boolean?,
)
