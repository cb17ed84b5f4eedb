/*
 * Immutable data class carrying a single nullable score string.
 */
package app.action

data class SudActionGamePlayerScore(val value: String?)
