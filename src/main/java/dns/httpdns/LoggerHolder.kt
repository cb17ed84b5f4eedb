package dns.httpdns

import app.log4.Logger

/**
 * Holder so callers reach the DNS/network logger through the LoggerHolder class.
 */
object LoggerHolder {
    @JvmStatic
    @get:JvmName("loggerProperty")
    val logger: Logger = AliyunDns.logger

    @JvmStatic
    fun getLogger(): Logger = logger
}
