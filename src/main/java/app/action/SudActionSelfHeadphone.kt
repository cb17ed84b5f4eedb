/*
 * Data class with one nullable on flag, compared by value.
 */
package app.action

data class SudActionSelfHeadphone(
    val isOn: Boolean?,
)
