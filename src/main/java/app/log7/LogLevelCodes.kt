package app.log7

/**
 * Plain top-level values; none of them is used by LogLevel.
 */
val VALUE_ZERO = 0
val VALUE_ONE = 1
val VALUE_TWO = 2

/**
 * Output modes of the logging router: OFF prints nothing, ALL filters by level only, MODULE also
 * requires the logger's module to be listed.
 */
object LogLevelCodes {
    val OFF = VALUE_ZERO
    val ALL = VALUE_ONE
    val MODULE = VALUE_TWO
}
