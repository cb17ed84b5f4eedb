/*
 * Levels ordered by declaration, from DEBUG lowest to NONE highest; Logger compares them by that
 * order.
 */
package app.log

enum class LogLevel {
    DEBUG,
    INFO,
    ERROR,
    NONE
}
