/*
 * Reads Router.logger on each access, so it is null until that is set.
 */
package app.router

import app.router.log.Logger

/**
 * 日志工具类
 */
object LogFacade {

    @JvmStatic
    val logger: Logger?
        get() = Router.logger
}
