/*
 * Wraps one shared logger created for the module named "shot", reached through get(), and forwards
 * info, verbose and exception logs to it.
 */
package com.daltavia.feature.moment.shot

import app.log4.Logger
import app.log4.Logger2

/** The shot screens' log (module "shot"). */
class ShotLogger private constructor(private val logger: Logger) {

    fun i(tag: String, msg: String?) = logger.i(tag, msg)

    fun v(tag: String, msg: String?) = logger.v(tag, msg)

    fun e(tag: String, e: Throwable?, msg: String?) = logger.exception(tag, e, msg)

    companion object {
        private val shared = ShotLogger(Logger2.createLogger("shot"))

        @JvmStatic
        fun get(): ShotLogger = shared
    }
}
