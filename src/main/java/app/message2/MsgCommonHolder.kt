/*
 * Singleton holding one shared Logger, created when the object is first loaded.
 */
package app.message2

import app.log4.Logger
import app.log4.Logger2

object MsgCommonHolder {
    val msg: Logger = Logger2.createLogger("msg:msg-common")
}
