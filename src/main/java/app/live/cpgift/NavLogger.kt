package app.live.cpgift

import app.log4.Logger
import app.log4.Logger2

/**
 * Shared by NavManager for its error and info logs.
 */
val logger: Logger = Logger2.createLogger("core:navigation")

/**
 * The same logger, under the name FragmentNavigator uses.
 */
object NavLogger {
    val logger: Logger get() = app.live.cpgift.logger
}
