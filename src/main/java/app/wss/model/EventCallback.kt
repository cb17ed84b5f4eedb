/*
 * Single-method callback that receives one non-null payload of type T.
 */
package app.wss.model

fun interface EventCallback<T : Any> {
    fun onEvent(data: T)
}
