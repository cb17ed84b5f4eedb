/*
 * Callback that receives each message a queue delivers to it.
 */
package app.messagequeue

interface MessageListener<T> {
    fun onMessage(message: T)
}
