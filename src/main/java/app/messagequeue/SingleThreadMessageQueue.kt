/*
 * Delivers messages to the listener in arrival order on one background thread. start must run
 * before addMessage, because added messages are dropped without error when there is no executor.
 * shutdown lets tasks already queued finish, then clears the executor so a later start builds a
 * new one.
 */
package app.messagequeue

import app.log4.Logger2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor

class SingleThreadMessageQueue<T> : MessageQueue<T> {
    private var executor: ExecutorService? = null
    private var listener: MessageListener<T>? = null
    private var tag = this::class.java.simpleName

    override fun setListener(listener: MessageListener<T>) {
        this.listener = listener
    }

    override fun shutdown() {
        executor?.let { exec ->
            try {
                if (!exec.isShutdown) {
                    exec.shutdown()
                }
            } catch (e: Exception) {
                // Ignore
            }
        }
        executor = null
    }

    // delayMillis is not applied; messages are delivered in the order they arrive.
    override fun addMessage(message: T, delayMillis: Long) {
        Logger2.info(tag, "addMessage")
        executor?.execute {
            // The listener is read when the task runs, so a listener set after addMessage still
            // receives the message.
            listener?.onMessage(message)
        }
    }

    override fun start() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor { Thread(it, "MessageQueue") }
            (executor as? ThreadPoolExecutor)?.allowCoreThreadTimeOut(true)
        }
    }
}
