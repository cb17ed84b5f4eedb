/*
 * Exposes the COROUTINE_SUSPENDED marker through a static, Java-callable accessor.
 */
package app.coroutine

open class CoroutineIntrinsics : FileUtils() {
    companion object {
        @JvmStatic
        fun getSuspendedMarker(): Any = CoroutineSingletons.COROUTINE_SUSPENDED
    }
}
