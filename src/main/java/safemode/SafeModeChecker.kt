package safemode

import app.config7.ServerConfig
import app.coroutine2.Globals.AppContext

/**
 * Safe mode: the app runs as the review ("credentials") package, where the echo module already
 * shows none of its reward dialogs. The home page then asks for no permissions or location, shows
 * no teen reminder and ignores clicks on the party tab.
 */
object SafeModeChecker {

    fun isSafeMode(): Boolean =
        runCatching { AppContext.applicationContext.packageName == ServerConfig.packageNames.credentials }
            .getOrDefault(false)

    fun isClickBlocked(): Boolean = isSafeMode()
}
