package lib.core.security

import app.log4.Logger2

/**
 * The security layer's log: `SecurityLog.logger.i(tag, msg)` as com.daltavia.rs.codec.AESCipher writes it; the app's
 * logger (Logger2) does the logging.
 */
object SecurityLog {
    val logger: Logger2 = Logger2
}
