/*
 * Base logger with a mutable minimum level: debug, info and error go through log, which calls the
 * subclass write only when the message level passes isLoggable.
 */
package app.log

abstract class Logger(var level: LogLevel) {

    fun debug(msg: String) {
        log(LogLevel.DEBUG, msg)
    }

    fun isLoggable(level: LogLevel): Boolean {
        // Enum order decides: with level INFO, DEBUG is dropped while INFO and ERROR pass; with
        // NONE, all three shortcut methods are dropped.
        return this.level <= level
    }

    fun isLevelEnabled(lvl: LogLevel) = level <= lvl

    fun info(msg: String) {
        log(LogLevel.INFO, msg)
    }

    fun log(level: LogLevel, msg: String) {
        if (isLoggable(level)) {
            write(level, msg)
        }
    }

    fun error(msg: String) {
        log(LogLevel.ERROR, msg)
    }

    abstract fun write(level: LogLevel, msg: String)
}
