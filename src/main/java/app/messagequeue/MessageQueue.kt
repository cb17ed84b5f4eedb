/*
 * Contract for a startable queue that passes added messages to a listener.
 */
package app.messagequeue

interface MessageQueue<T> {
    fun setListener(listener: MessageListener<T>)
    fun start()
    fun shutdown()
    fun addMessage(message: T, delayMillis: Long = 0L)
}
