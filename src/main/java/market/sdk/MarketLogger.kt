/*
 * Holds one shared logger, created under the name "core:market".
 */
package market.sdk

import app.log4.Logger
import app.log4.Logger2 as LoggerFactory

object MarketLogger {
    @JvmStatic
    val logger: Logger = LoggerFactory.createLogger("core:market")
}
