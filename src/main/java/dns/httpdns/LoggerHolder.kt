@file:JvmName("LoggerHolder")

package dns.httpdns

import app.log4.Logger

/**
 * Top-level alias so Java callers reach the logger through the LoggerHolder class.
 */
val logger: Logger = AliyunDns.logger
