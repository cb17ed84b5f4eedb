package app.logging4

import app.log4.Logger
import app.log4.Logger2

/**
 * Logger of the domain managers (API, WSS, webview and resource domains).
 */
object MixTransmit {
    private val log: Logger = Logger2.createLogger("MixTransmit")

    @JvmStatic
    fun getLog(): Logger = log
}
