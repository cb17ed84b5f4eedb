/*
 * Offers a Nothing-returning helper that throws IllegalStateException with the given or default
 * message.
 */
package common.internal

import java.util.concurrent.ConcurrentHashMap

internal object FailFast {
    private val registry = ConcurrentHashMap<Function0<*>, Any>()

    @JvmStatic
    fun fail(message: String = "should not be called"): Nothing {
        throw IllegalStateException(message)
    }
}
