/*
 * A single-method listener, usable as a lambda, that reports an active flag with a frame count.
 */
package app.listener2

fun interface StateListener {
    fun onStateChanged(isActive: Boolean, frameCount: Long)
}
