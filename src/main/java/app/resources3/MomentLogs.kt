package app.resources3

import app.log4.Logger
import app.log4.Logger2

/**
 * Shared logger tagged business-moment, exposed to Java as a static field.
 */
object MomentLogs {
  @JvmField
  val logger: Logger = Logger2.createLogger("business-moment")
}
