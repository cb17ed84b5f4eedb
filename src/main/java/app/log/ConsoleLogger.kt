/*
 * Logger that starts at level NONE and whose write discards every message.
 */
package app.log

class ConsoleLogger : Logger(LogLevel.NONE) {

    override fun write(level: LogLevel, msg: String) {
        // always none
    }
}
