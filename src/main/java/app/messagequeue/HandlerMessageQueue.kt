package app.messagequeue

import android.content.Context
import android.os.Handler

/**
 * A MessageQueue on an Android Handler: each message is handed to the listener on the handler's
 * thread, after its delay. After shutdown (and for the exit message itself) nothing is delivered
 * until start runs again.
 */
class HandlerMessageQueue<T>(
    private val context: Context,
    private val handler: Handler,
    private val exitMessage: T,
) : MessageQueue<T> {
    private var listener: MessageListener<T>? = null

    @Volatile
    private var running = false

    override fun setListener(listener: MessageListener<T>) {
        this.listener = listener
    }

    override fun start() {
        running = true
    }

    override fun shutdown() {
        running = false
        handler.post { deliver(exitMessage) }
    }

    override fun addMessage(message: T, delayMillis: Long) {
        if (!running) return
        handler.postDelayed({ deliver(message) }, delayMillis)
    }

    private fun deliver(message: T) {
        if (running && message !== exitMessage) {
            listener?.onMessage(message)
        }
    }
}
