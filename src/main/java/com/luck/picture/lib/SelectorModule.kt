/*
 * Holds a shared logger, tagged core-uikit:selector, for selector code.
 */
package com.luck.picture.lib

import app.log4.Logger
import app.log4.Logger2

object SelectorModule {
    @JvmField
    val logger: Logger = Logger2.createLogger("core-uikit:selector")
}
