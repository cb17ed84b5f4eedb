/*
 * Reads Router.logger live; the JvmName stops its getter clashing with getLogger() on the JVM.
 */
package app.router

import app.router.log.Logger

/**
 * Router日志访问入口
 */
object LogHolder {

    @JvmStatic
    @get:JvmName("loggerProperty")
    val logger: Logger?
        get() = Router.logger

    @JvmStatic
    fun getLogger(): Logger? = logger
}
