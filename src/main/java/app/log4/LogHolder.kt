package app.log4

import app.log4.Logger2.createLogger

/**
 * Shared top-level instance created once with the module name "log".
 */
object LogHolder {
    @JvmStatic
    val logger: Logger = createLogger("log")
}

fun info(tag: String, msg: String?) = LogHolder.logger.i(tag, msg)

/** Logs msg at info level with the receiver as the tag ("Tag".log("message")). */
fun String.log(msg: String?) = LogHolder.logger.i(this, msg)

/** The same, with the message built only when it is logged ("Tag".log { "message" }). */
inline fun String.log(msg: () -> String?) = log(msg())
