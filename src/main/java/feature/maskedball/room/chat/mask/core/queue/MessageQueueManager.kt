package feature.maskedball.room.chat.mask.core.queue

import android.content.Context
import android.os.Handler
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Hands the chat list its incoming messages one at a time on [handler]'s thread, at most one every
 * [INTERVAL] ms, so a burst of messages is shown in order without stalling the list. [endMessage]
 * stands for "no more messages": adding it stops the queue.
 */
class MessageQueueManager<T>(private val context: Context?, private val handler: Handler?, private val endMessage: T) {

    interface OnMessageListener<T> {
        fun onMessage(msg: T?)
    }

    private val queue = ConcurrentLinkedQueue<T>()
    private var listener: OnMessageListener<T>? = null
    @Volatile
    private var running = false

    private val drain = object : Runnable {
        override fun run() {
            if (!running) return
            val next = queue.poll()
            if (next != null) {
                if (next === endMessage) {
                    running = false
                    return
                }
                listener?.onMessage(next)
            }
            handler?.postDelayed(this, if (queue.isEmpty()) IDLE_INTERVAL else INTERVAL)
        }
    }

    fun setOnMessageListener(listener: OnMessageListener<T>?) {
        this.listener = listener
    }

    fun add(msg: T?) {
        if (msg != null) queue.add(msg)
    }

    fun start() {
        if (running) return
        running = true
        handler?.post(drain)
    }

    fun release() {
        running = false
        queue.clear()
        handler?.removeCallbacks(drain)
    }

    companion object {
        const val INTERVAL = 50L
        const val IDLE_INTERVAL = 100L
    }
}
