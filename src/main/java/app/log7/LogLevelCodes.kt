package app.log7

/**
 * Plain top-level values; none of them is used by LogLevel.
 */
val VALUE_ZERO = 0
val VALUE_ONE = 1
val VALUE_TWO = 2
