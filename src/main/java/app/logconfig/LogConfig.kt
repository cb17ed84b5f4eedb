package app.logconfig

import app.log7.LogLevel
import app.log7.LogLevelCodes

/**
 * Settings of the logging router: the output mode (LogLevelCodes), the lowest level printed and
 * the modules printed in MODULE mode.
 */
class LogConfig(
    var mode: Int = LogLevelCodes.OFF,
    var level: LogLevel = LogLevel.VERBOSE,
    var tag: MutableList<String> = ArrayList(),
)
