package core

import app.core4.MessageQueue

/**
 * Runs a chat screen's sends one at a time, in the order they were queued: [execute] starts the next
 * queued send when none is in flight, and [onSendFinished] (called by the send's response callback)
 * lets the next one start.
 */
class ChatViewObserver {

    private val queue = MessageQueue()

    private var sending = false

    @Synchronized
    fun enqueue(send: Runnable) {
        queue.enqueue(send)
    }

    fun enqueue(send: () -> Unit) = enqueue(Runnable { send() })

    fun execute() {
        val next: Runnable
        synchronized(this) {
            if (sending || queue.queue.isEmpty()) return
            sending = true
            next = queue.queue.poll() ?: run { sending = false; return }
        }
        try {
            next.run()
        } catch (e: RuntimeException) {
            onSendFinished()
            throw e
        }
    }

    fun onSendFinished() {
        synchronized(this) { sending = false }
        execute()
    }

    @Synchronized
    fun clear() {
        queue.clear()
        sending = false
    }
}
