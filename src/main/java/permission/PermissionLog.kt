package permission

import app.log4.Logger
import app.log4.Logger2

/**
 * The logger of the permission screens.
 */
object PermissionLog {
    private val logger: Logger = Logger2.createLogger("core:permission")

    @JvmStatic
    fun getLogger(): Logger = logger
}
