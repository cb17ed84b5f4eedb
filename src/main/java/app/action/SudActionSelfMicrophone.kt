/*
 * Single nullable on flag; equality and copy come from the data class.
 */
package app.action

data class SudActionSelfMicrophone(
    val isOn: Boolean?,
)
