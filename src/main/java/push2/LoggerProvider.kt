package push2

import app.log4.Logger
import app.log4.Logger2

/**
 * Logger for push .
 *
 */
val logger: Logger = Logger2.createLogger("base:push")
