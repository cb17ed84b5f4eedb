/*
 * Shares one login logger through three static accessors that all return the same instance.
 */
package login

import app.log4.Logger
import app.log4.Logger2

object LoginTag {
    private val LOGIN_TAG = Logger2.createLogger("feature:login")

    /**
     * JvmName renames the property getter, which would otherwise clash on the JVM with
     * getLoginTag().
     */
    @JvmStatic
    @get:JvmName("loginTagProperty")
    val loginTag: Logger
        get() = LOGIN_TAG

    @JvmStatic
    fun getLoginTag(): Logger = LOGIN_TAG

    @JvmStatic
    fun getLogger(): Logger = LOGIN_TAG
}
