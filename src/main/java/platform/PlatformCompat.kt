package platform

/**
 * Base of the platform helpers (SuppressedCompat overrides it for API levels that have Throwable.addSuppressed).
 */
open class PlatformCompat {

    /**
     * Base form: calls Throwable.addSuppressed through reflection where the runtime has it, else does nothing.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        try {
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java).invoke(cause, exception)
        } catch (ignored: Throwable) {
        }
    }
}
