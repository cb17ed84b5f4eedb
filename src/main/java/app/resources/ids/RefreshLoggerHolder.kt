package app.resources.ids

import app.log4.Logger

/**
 * Shares the same logger instance as SmartRefreshHelper.
 */
val refreshLogger: Logger
    get() = SmartRefreshHelper.logger
