/*
 * Holds a single logger shared by the payment module's code.
 */
package app.pay3

import app.log4.Logger
import app.log4.Logger2

/**
 * 支付模块日志持有者
 */
object PayLogHolder {
    val logger: Logger = Logger2.createLogger("core-pay")
}
