/*
 * Holds the shared logger used by the QQ share provider and service.
 */
package qqshare

import app.log4.Logger
import app.log4.Logger2.createLogger

object QQShareModule {

    @JvmStatic
    val logger: Logger = createLogger("core:share:share-qq")

}
