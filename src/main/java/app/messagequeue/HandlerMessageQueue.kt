package app.messagequeue

import android.content.Context
import android.os.Handler
import android.os.SystemClock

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

    /** The least time between two deliveries (the room's danmaku lanes take one every 2 s); 0 for none. */
    private var delayMs = 0L
    private var nextDeliveryAt = 0L

    fun setDelayMs(delayMs: Long) {
        this.delayMs = delayMs
    }

    override fun addMessage(message: T, delayMillis: Long) {
        if (!running) return
        if (delayMs <= 0) {
            handler.postDelayed({ deliver(message) }, delayMillis)
            return
        }
        val at = maxOf(SystemClock.uptimeMillis() + delayMillis, nextDeliveryAt)
        nextDeliveryAt = at + delayMs
        handler.postAtTime({ deliver(message) }, at)
    }

    private fun deliver(message: T) {
        if (running && message !== exitMessage) {
            listener?.onMessage(message)
        }
    }
}
