/*
 * Adapts an optional no-argument callback to a Boolean callback: it ignores the result and skips a
 * null callback.
 */
package dranolor.room2

internal class OptionalCallbackInvoker(private val callback: (() -> Unit)?) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        invokeIfPresent(result)
    }

    private fun invokeIfPresent(result: Boolean) {
        callback?.invoke()
    }
}
